/*
 * Shows one nota dinas passed in the launching intent under "IntentData", loads its details from
 * the server and lets the user approve or reject it. onCreate sets up the toolbar, then
 * setUpAppereance binds the views and four RecyclerViews to the activity's shared lists, and only
 * then does datadetailnotadinas fetch the details and refill those lists and text fields. The
 * pengikut adapter reports checked entries through onPushData into dataFromAdapter, which
 * setujuispt and tolakspt read to say whom the decision covers. Each decision opens a dialog,
 * enqueues a Retrofit call and finishes the activity on success, while connection or HTTP failures
 * surface through alertResponButton.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.DetailNDActivityAsnBatalRiwayatAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.DokumenPendukungAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.PengikutSPTAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.TrackingNotaDinasRecyclerViewAdapter;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityAsnBatalModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityLampiranModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityPegawaiModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityTrackingModel;
import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.belretra.monajuwitas.suratapl.Request.PersetujuanNotaDinasRequest;
import com.belretra.monajuwitas.suratapl.Request.RejectRequest;
import com.belretra.monajuwitas.suratapl.Response.BaseResponseApprove;
import com.belretra.monajuwitas.suratapl.Response.DetailNotaDinasResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.RecyclerTouchListener;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DetailNDActivity extends AppCompatActivity implements PengikutSPTAdapter.PushDataAdapter{
    /**
     * The k-prefixed labels (kasnbatall, klampirann, kpengikutt) are only ever set to VISIBLE
     * here, when their matching list comes back empty.
     */
    TextView nosurat, statusperiksa, tglsurat, dari, maksud, kasnbatall, klampirann, kpengikutt;
    /**
     * Model from the launching intent; it supplies the number, date, year, category and id used by
     * the load, approve and reject requests.
     */
    NotaDinasModel detail;
    PrefManager prefManager;
    /**
     * Set only when the detail call returns a body; the content button reads isi_nota from it.
     */
    DetailNotaDinasResponse responseData;
    /**
     * These four lists back the tracking, pengikut, dokumen pendukung and ASN batal adapters. They
     * are cleared and refilled in place, then the adapter is notified, so the adapters keep seeing
     * the same list objects.
     */
    List<DetailNDActivityTrackingModel> listdata = new ArrayList<>();
    List<DetailNDActivityPegawaiModel> listdata2 = new ArrayList<>();
    List<DetailNDActivityLampiranModel> listdata3 = new ArrayList<>();
    List<DetailNDActivityAsnBatalModel> listdata4 = new ArrayList<>();
    /**
     * Filled in setujuispt from preferences and the intent model; the approve callback reads
     * username, group, id, category and year back from it.
     */
    PersetujuanNotaDinasRequest request;
    Button tampilisi, testt, tampiltracking;
    RecyclerView asnbatalRecyclerView, pengikutRecyclerView, dokumenpendukungRecyclerView;
    ProgressBar progress;
    /**
     * Prefixes pair up: m with tracking, n with pengikut, o with dokumen pendukung and p with ASN
     * batal. Opening the tracking sheet reassigns dasarRecyclerView, mLayoutManager and mAdapter
     * to the sheet's copies.
     */
    RecyclerView.LayoutManager mLayoutManager, nLayoutManager, oLayoutManager, pLayoutManager;
    RecyclerView.Adapter mAdapter, nAdapter, oAdapter, pAdapter;
    RecyclerView dasarRecyclerView;
    NestedScrollView scc;
    LinearLayout garis33, ln22;
    String tahun, kategori, token;
    /**
     * Selected entries pushed by the pengikut adapter. The approve dialog refuses to open while
     * this is empty, and both decisions send its contents.
     */
    ArrayList<String> dataFromAdapter = new ArrayList<>();
    /**
     * Hold the signer and have_tte values from the detail response so setujuispt can read them
     * back; the passkey input is shown only when have_ttee holds exactly "TRUE".
     */
    EditText updatesignerr, have_ttee;
    /**
     * Shared by the approve and reject flows for their in-flight dialog; each callback dismisses
     * whichever instance was created last.
     */
    ProgressDialog progresss;


    /**
     * Order matters: views and adapters must exist and detail must be read before
     * datadetailnotadinas, whose callback writes into those views and reads from detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_spt);
        Toolbar myChildToolbar =
                findViewById(R.id.my_awesome_toolbar_white);
        setSupportActionBar(myChildToolbar);
        // getSupportActionBar returns the toolbar just installed, so hiding its title leaves only
        // the back icon on the bar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        myChildToolbar.setNavigationIcon(R.drawable.ic_action_back_primary);
        // The back arrow simply finishes the activity, with no confirmation.
        myChildToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once here so setujuispt can fill it each time the approve dialog is built.
        request = new PersetujuanNotaDinasRequest();
        setUpAppereance();
        prefManager = new PrefManager(this);
        // Must be set before datadetailnotadinas, which reads its year, category and id.
        detail = getIntent().getParcelableExtra("IntentData");
        datadetailnotadinas();
    }

    /**
     * Binds every view, wires the content and tracking buttons, and attaches adapters to the four
     * page lists so that later refreshes only need notifyDataSetChanged.
     */
    public void setUpAppereance() {
        nosurat = findViewById(R.id.nosurat);
        statusperiksa = findViewById(R.id.statusperiksa);
        tglsurat = findViewById(R.id.tglsurat);
        dari = findViewById(R.id.dari);
        maksud = findViewById(R.id.maksud);
        kasnbatall = findViewById(R.id.kasnbatal);
        klampirann = findViewById(R.id.klampiran);
        kpengikutt = findViewById(R.id.kpengikut);
        updatesignerr = findViewById(R.id.updatesigner);
        have_ttee = findViewById(R.id.have_tte);
        tampiltracking = findViewById(R.id.bstrackingsurat);
        tampilisi = findViewById(R.id.bsisisurat);
        scc = findViewById(R.id.sc);
        garis33 = findViewById(R.id.garis3);
        ln22 = findViewById(R.id.ln2);

        tampilisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh WebView is built on every tap, so each dialog renders the stored HTML
                // isi_nota from scratch.
                final WebView wv = new WebView(DetailNDActivity.this);
                wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                wv.loadData(responseData.getResult().getIsi_nota(), "text/html", "utf-8");
                Log.e("isi nota ", responseData.getResult().getIsi_nota());
                AlertDialog.Builder alert = new AlertDialog.Builder(DetailNDActivity.this);
                alert
                        .setTitle("Isi Surat")
                        .setView(wv)
                        .setNeutralButton("OK", null)
                        .show();
            }
        });

        // Opens the tracking history in a bottom sheet backed by the same listdata the page list
        // uses, so it shows whatever the last load produced.
        tampiltracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog bsheet = new BottomSheetDialog(DetailNDActivity.this, R.style.BottomSheetDialog);
                // Inflated with a null parent because the bottom sheet supplies its own container
                // through setContentView.
                View sheetview = getLayoutInflater().inflate(R.layout.bsheet_tracking_nota_dinas, null);
                dasarRecyclerView = sheetview.findViewById(R.id.rcdasarsheet);
                dasarRecyclerView.setHasFixedSize(true);
                mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                dasarRecyclerView.setLayoutManager(mLayoutManager);
                mAdapter = new TrackingNotaDinasRecyclerViewAdapter(listdata);
                dasarRecyclerView.setAdapter(mAdapter);
                dasarRecyclerView.setHasFixedSize(true);
                dasarRecyclerView.setNestedScrollingEnabled(true);
                bsheet.setContentView(sheetview);
                // Tapping outside does not close the sheet, so it is left through other means such
                // as the back key.
                bsheet.setCanceledOnTouchOutside(false);
                bsheet.show();
            }
        });


        // Page-level tracking list; filled in place by the detail callback through mAdapter.
        dasarRecyclerView = findViewById(R.id.rcdasar);
        dasarRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 1);
        dasarRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new TrackingNotaDinasRecyclerViewAdapter(listdata);
        dasarRecyclerView.setAdapter(mAdapter);
        dasarRecyclerView.setHasFixedSize(true);
        dasarRecyclerView.setNestedScrollingEnabled(true);


        pengikutRecyclerView = findViewById(R.id.rcpengikut);
        pengikutRecyclerView.setHasFixedSize(true);
        nLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        pengikutRecyclerView.setLayoutManager(nLayoutManager);
        // The activity is passed as the adapter's PushDataAdapter, which is how checked entries
        // reach onPushData and dataFromAdapter.
        nAdapter = new PengikutSPTAdapter(listdata2,this);
        pengikutRecyclerView.setAdapter(nAdapter);
        pengikutRecyclerView.setHasFixedSize(true);
        pengikutRecyclerView.setNestedScrollingEnabled(true);

        dokumenpendukungRecyclerView = findViewById(R.id.rcdokumenpendukung);
        dokumenpendukungRecyclerView.setHasFixedSize(true);
        oLayoutManager = new GridLayoutManager(this, 1);
        dokumenpendukungRecyclerView.setLayoutManager(oLayoutManager);
        oAdapter = new DokumenPendukungAdapter(listdata3);
        dokumenpendukungRecyclerView.setAdapter(oAdapter);
        dokumenpendukungRecyclerView.setHasFixedSize(true);
        dokumenpendukungRecyclerView.setNestedScrollingEnabled(true);

        // A tap opens the attachment at that position in PDFndActivity, passing the URL and its
        // extension as separate extras.
        dokumenpendukungRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, dokumenpendukungRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                String imgurl = listdata3.get(position).getUrl_file();
                // The extension keeps the leading dot, e.g. "docs/lampiran.pdf" gives ".pdf".
                String ext = imgurl.substring(imgurl.lastIndexOf("."));
                Intent intent = new Intent(DetailNDActivity.this, PDFndActivity.class);
                intent.putExtra("file_url", imgurl);
                intent.putExtra("format_data", ext);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // The ASN batal list is set up like the others and refilled from the detail response's
        // asnbatal entries.
        asnbatalRecyclerView = findViewById(R.id.rcasnbatal);
        asnbatalRecyclerView.setHasFixedSize(true);
        pLayoutManager = new GridLayoutManager(this, 1);
        asnbatalRecyclerView.setLayoutManager(pLayoutManager);
        pAdapter = new DetailNDActivityAsnBatalRiwayatAdapter(listdata4);
        asnbatalRecyclerView.setAdapter(pAdapter);
        asnbatalRecyclerView.setHasFixedSize(true);
        asnbatalRecyclerView.setNestedScrollingEnabled(true);
    }

    /**
     * Shows a non-cancelable progress dialog, requests the detail with pegawai and group from
     * preferences plus year, category and id from the intent model, then fills the page in the
     * callback. The dialog closes only in one of the two callbacks.
     */
    public void datadetailnotadinas() {
        // Kept local and captured by both callbacks so each can dismiss it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage("Loading ...");
        progress.show();
        String pegawai = prefManager.getPEGAWAI();
        String group = prefManager.getGROUP();
        // Year, category and id are kept in fields as well as passed to the call.
        tahun = detail.getTahun();
        kategori = detail.getKategori();
        token = detail.getIdnota();
        // No custom OkHttpClient is set here, so this call uses Retrofit's default client and
        // timeouts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://surat.example/api/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI api = retrofit.create(MobileAPI.class);
        // Argument order is pegawai, year, group, category, id; it must follow
        // MobileAPI.detailnotadinas.
        Call<DetailNotaDinasResponse> responseCall = api.detailnotadinas(pegawai, tahun, group, kategori, token);
        responseCall.enqueue(new Callback<DetailNotaDinasResponse>() {
            @Override
            public void onResponse(Call<DetailNotaDinasResponse> call, Response<DetailNotaDinasResponse> response) {
                // An error status has no body and is handled as a failed load.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                responseData = response.body();
                // Number and date come from the intent model, while the remaining fields come from
                // the server's result.
                nosurat.setText(detail.getNumnota());
                statusperiksa.setText("Nota Dinas " + response.body().getResult().getNm_kategori());
                dari.setText(response.body().getResult().getDari());
                // Composes the purpose line from the result's category name and perihal.
                maksud.setText("Mohon Persetujuan Melaksanakan Perjalanan Dinas " + response.body().getResult().getNm_kategori() + " dalam Rangka " + response.body().getResult().getPerihal());
                tglsurat.setText(detail.getTglnota());
                // Written into EditTexts so the approve dialog can read the signer and have_tte
                // values later.
                updatesignerr.setText(response.body().getResult().getSigner());
                have_ttee.setText(response.body().getResult().getHave_tte());
                Log.e("tte",response.body().getResult().getHave_tte());
                // Clearing before addAll keeps a repeated load from duplicating rows.
                listdata.clear();
                listdata.addAll(response.body().getTracking());
                mAdapter.notifyDataSetChanged();
                listdata2.clear();
                listdata2.addAll(response.body().getPegawai());
                // When status_acc equals exactly "MSB", the garis3 layout is hidden; no branch
                // here shows it again.
                if (response.body().getResult().getStatus_acc().equals("MSB")){
                    garis33.setVisibility(View.GONE);
                }
                if (listdata2.size() == 0) {
                    kpengikutt.setVisibility(View.VISIBLE);
                }
                nAdapter.notifyDataSetChanged();
                listdata3.clear();
                listdata3.addAll(response.body().getLampiran());
                if (listdata3.size() == 0) {
                    klampirann.setVisibility(View.VISIBLE);
                }
                oAdapter.notifyDataSetChanged();
                listdata4.clear();
                listdata4.addAll(response.body().getAsnbatal());
                if (listdata4.size() == 0) {
                    kasnbatall.setVisibility(View.VISIBLE);
                }
                pAdapter.notifyDataSetChanged();
                // Dismissed only after every list and field is filled.
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<DetailNotaDinasResponse> call, Throwable t) {
                // On any failure, including the wrapped HTTP error above, the scroll content and
                // garis3 are hidden so only the alert remains.
                scc.setVisibility(View.GONE);
                garis33.setVisibility(View.GONE);
                alertResponButton("Gagal terhubung, koneksi terputus");
                progress.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancelable information dialog whose single button only dismisses it; used for
     * every failure and passkey message.
     */
    private void alertResponButton(String s) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Informasi");
        alertDialogBuilder.setMessage(s)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Builds the approve dialog and fills the shared request before deciding whether to show it.
     * The dialog opens only when at least one entry has been pushed into dataFromAdapter;
     * otherwise a toast asks for a selection.
     */
    public void setujuispt(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_setuju_spt, null);
        TextInputLayout inputLayout = dialogView.findViewById(R.id.ikonmata);
        EditText text_inputtxt = dialogView.findViewById(R.id.ket_setujui);
        EditText text_inputpasskey = dialogView.findViewById(R.id.passkey);
        TextView judulpsskey = dialogView.findViewById(R.id.judulpasskey);
        Button batalispt = dialogView.findViewById(R.id.batalspt);
        Button setujuispt = dialogView.findViewById(R.id.setujuispt);

        // Identity fields come from stored preferences and are refreshed every time the dialog is
        // built.
        request.setUsername(prefManager.getUSERNAME());
        request.setGroup(prefManager.getGROUP());
        request.setPegawai(prefManager.getPEGAWAI());
        request.setSub_opd(prefManager.getSUBOPD());

        String gsigner = updatesignerr.getText().toString();
        String istte = have_ttee.getText().toString();
        String kettt = text_inputtxt.getText().toString();

        Log.e("update signer", gsigner);
        Log.e("update signer pref", prefManager.getSUBOPD());
        Log.e("update signer status ", istte);

        request.setTahun(detail.getTahun());
        request.setIdnota(detail.getIdnota());
        request.setKategori(detail.getKategori());

        // The comparison is case-sensitive, so any value other than exactly "TRUE" hides the
        // passkey label, layout and field.
        if (istte.equals("TRUE")){
            text_inputpasskey.getText().toString();
        }else{
            inputLayout.setVisibility(View.GONE);
            text_inputpasskey.setVisibility(View.GONE);
            judulpsskey.setVisibility(View.GONE);
        }
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        batalispt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        setujuispt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at tap time, not when the dialog was built, so edits made while
                // it is open are sent.
                String passkeyy = text_inputpasskey.getText().toString();
                String signer = updatesignerr.getText().toString();
                String status_tte = have_ttee.getText().toString();
                String ket_acc = text_inputtxt.getText().toString();
                // An empty approval note blocks the request and leaves the dialog open.
                if (ket_acc.isEmpty()) {
                    Toast.makeText(DetailNDActivity.this, "Konfirmasi ACC tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    String passkey;
                    // An empty passkey, which includes the hidden-field case, is sent as "-".
                    if (passkeyy.isEmpty()){
                        passkey="-";
                    }else{
                        passkey=passkeyy;
                    }
                    // pegawai is read from preferences again, while the other identifiers come
                    // back from the request filled when the dialog was built.
                    String pegawai = prefManager.getPEGAWAI();
                    String usr = request.getUsername();
                    String grp = request.getGroup();
                    String token = request.getIdnota();
                    String tipe = request.getKategori();
                    String thn = request.getTahun();
                    // Joins the selection with commas and no trailing comma, e.g. ["12","34","56"]
                    // gives "12,34,56", one entry gives "12", and an empty list gives "".
                    String penerima="";
                    if (dataFromAdapter.size()>0){
                        for (int i=0;i<dataFromAdapter.size();i++){
                            penerima +=dataFromAdapter.get(i);
                            if (i!=dataFromAdapter.size()-1){
                                penerima +=",";
                            }
                        }
                    }
                    progresss = new ProgressDialog(DetailNDActivity.this);
                    progresss.setCancelable(false);
                    progresss.setMessage("Loading ...");
                    progresss.show();
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                    // the request carries the TTE passkey, so its contents are not logged
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    // Allows up to 120 seconds for connecting, reading and writing.
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(logInterceptor)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Utils.server("https://surat.example/api/spj/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(httpClient)
                            .build();
                    MobileAPI api = retrofit.create(MobileAPI.class);
                    // The argument order must match MobileAPI.approve. The device value from
                    // getIMEIHP() is the ninth argument.
                    Call<BaseResponseApprove> responseApproveCall = api.approve(pegawai,usr,grp,token,tipe,thn,ket_acc,passkey,prefManager.getIMEIHP(),penerima);
                    responseApproveCall.enqueue(new Callback<BaseResponseApprove>() {
                        @Override
                        public void onResponse(Call<BaseResponseApprove> call, Response<BaseResponseApprove> response) {
                            progresss.dismiss();
                            // An error status has no body and is handled as a failed call. Only a
                            // response of "0" is treated as a passkey mismatch and keeps the screen
                            // open. Any other value counts as approved and closes the activity.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                            } else if(response.body().getResponse().equals("0")){
                                alertResponButton("Password TTE Tidak Cocok");
                            }else{
                                Toast.makeText(DetailNDActivity.this, "Nota Dinas Berhasil Disetujui", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponseApprove> call, Throwable t) {
                            progresss.dismiss();
                            alertResponButton("Koneksi Terputus");
                            Log.e("Error nodin", "Printout default");
                            Log.e("dri trow : ", ""+t.getMessage());
                            Log.e("dri trow det : ", t.toString());
                            onError(t);
                        }
                    });
                    // The dialog closes as soon as the call is enqueued; the progress dialog
                    // covers the wait for the result.
                    alertDialog.dismiss();
                }
            }
        });
        // The dialog is built and the request filled either way, but it is shown only with a
        // non-empty selection.
        if (dataFromAdapter.size()<=0){
            Toast.makeText(this, "Silahkan centang pegawai atau pengikut yang di setujui", Toast.LENGTH_SHORT).show();
        }else{
            alertDialog.show();
        }
    }
    /**
     * Only HttpException is handled: it parses the error body as JSON and logs its "message"
     * field. Other throwables are ignored. The approve failure path calls it, including when a
     * body-less response was wrapped as an HttpException.
     */
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            retrofit2.Response response = exception.response();
            try {
                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                String message = jsonObject.optString("message");
                Log.e("Error ", message+"");
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
    /**
     * Builds and always shows the reject dialog, without the selection check that approve uses.
     */
    public void tolakspt(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_tolak_spt, null);
        EditText text_inputtxt = dialogView.findViewById(R.id.ket_tolak);
        Button batalspt = dialogView.findViewById(R.id.batalspt);
        Button tolakspt = dialogView.findViewById(R.id.tolakspt);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        if (dataFromAdapter.size()>0){
            String hasil="";
            for (int i=0;i<dataFromAdapter.size();i++){
                hasil +=dataFromAdapter.get(i);
                if (i!=dataFromAdapter.size()-1){
                    hasil +=",";
                }
            }
        }
        batalspt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tolakspt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A note is required; an empty one shows a toast and keeps the dialog open.
                String catatan = text_inputtxt.getText().toString();
                if (catatan.isEmpty()){
                    Toast.makeText(DetailNDActivity.this, "Konfirmasi Penolakan Nota Dinas Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                }else{
                    // This local RejectRequest shadows the activity's request field, so the
                    // approve request is left untouched.
                    RejectRequest request = new RejectRequest();
                    request.setId(prefManager.getPEGAWAI());
                    request.setUser(prefManager.getUSERNAME());
                    request.setGroup(prefManager.getGROUP());
                    request.setDeviceImei(prefManager.getIMEIHP());
                    request.setToken(detail.getIdnota());
                    request.setTipe(detail.getKategori());
                    request.setTahun(detail.getTahun());
                    // The selection goes over as the list itself, unlike approve, which sends a
                    // comma-joined string.
                    request.setPegawai(dataFromAdapter);
                    request.setCatatan(catatan);
                    Log.d("hasil",""+request.getPegawai());
                    progresss = new ProgressDialog(DetailNDActivity.this);
                    progresss.setCancelable(false);
                    progresss.setMessage("Loading ...");
                    progresss.show();
                    // This client logs full request and response bodies through the network
                    // interceptor.
                    HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                    logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(logInterceptor)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .build();
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Utils.server("https://surat.example/api/spj/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(httpClient)
                            .build();
                    MobileAPI api = retrofit.create(MobileAPI.class);
                    // The whole RejectRequest is passed as one argument, so its shape is decided
                    // by MobileAPI.reject and the Gson converter.
                    Call<BaseResponseApprove> responseCall = api.reject(request);
                    responseCall.enqueue(new Callback<BaseResponseApprove>() {
                        @Override
                        public void onResponse(Call<BaseResponseApprove> call, Response<BaseResponseApprove> response) {
                            progresss.dismiss();
                            // An error status has no body and is handled as a failed call.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // Any body counts as success: its result text is shown and the
                            // activity closes.
                            Toast.makeText(DetailNDActivity.this, ""+response.body().getResult(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseResponseApprove> call, Throwable t) {
                            progresss.dismiss();
                            alertResponButton("Koneksi Terputus");
                            Log.e("xxxxx",""+t.getMessage());
                            Log.e("Error nodin", "Printout default");
                            Log.e("dri trow : ", ""+t.getMessage());
                            Log.e("dri trow det : ", t.toString());
                        }
                    });
                    // As with approve, the dialog closes right after enqueueing while the progress
                    // dialog stays up.
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Selections pushed as a map are ignored; only the list form from onPushData is kept.
     */
    @Override
    public void pushDataHashMap(HashMap<String, String> dataFromAdapter2) {

    }

    /**
     * Replaces the stored selection with the adapter's list instead of merging it, so the last
     * push decides what approve and reject send.
     */
    @Override
    public void onPushData(ArrayList<String> dataFromAdapter) {
        this.dataFromAdapter = dataFromAdapter;
    }

    /**
     * The text includes only the current selection list.
     */
    @Override
    public String toString() {
        return "DetailNDActivity{" +
                "dataFromAdapter=" + dataFromAdapter +
                '}';
    }
}
