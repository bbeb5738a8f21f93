/*
 * Shows one letter's detail for the current employee and lets them approve or reject it. onCreate
 * reads an SPTNewModel from the intent, binds the views and sets up three lists. detaildata then
 * fetches the letter, fills the text fields and lists, and shows the accept/reject panel only for
 * status "ND". accsptnew and tolakspt each open a dialog that collects a note (for approval,
 * possibly also a passkey). They post it with the letter's year, category and id plus stored
 * employee, username and device values, and close the screen when the server answers "1". All
 * three requests share the progress field, which is replaced each time one starts.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.DasarAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.DetailSPTNEWPegawaiAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.TrackingSPTRecyclerViewAdapter;
import com.belretra.monajuwitas.suratapl.Model.DetailSPTPegawaiNEWModel;
import com.belretra.monajuwitas.suratapl.Model.RiwayatSPTNEWModel;
import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;
import com.belretra.monajuwitas.suratapl.Response.BaseResponseApprove;
import com.belretra.monajuwitas.suratapl.Response.DetailSPTNEWResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener for the tabb button only; its click reloads the detail.
 */
public class DetailSPTActivity extends AppCompatActivity implements View.OnClickListener{
    Toolbar toolbar;
    TextView isisuratt,statusperiksa,berangkatt, kendaraann, kpengikutt,kriwayatt,kdasarr,pembiayaann, pemeriksaa, nosurat,tglsurat,dari,kepada,maksud,melalui1,melalui2, have_ttee;
    Button accsptt, tolaksptt;
    TextInputLayout aa;
    /**
     * Shared by detaildata, accsptnew and tolakspt. Each assigns a new dialog before its request,
     * and the callbacks dismiss whatever dialog the field holds when they run.
     */
    ProgressDialog progress;
    LinearLayout ln11, ln22;
    /**
     * Letter passed in by the caller. Its year, category and id key the detail, approve and reject
     * requests.
     */
    SPTNewModel detail;
    PrefManager prefManager;
    Button tabb;
    ScrollView scc;

    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView pengikutRecyclerView;

    RecyclerView.Adapter oAdapter;
    RecyclerView.LayoutManager oLayoutManager;
    RecyclerView rcdasarsptRecyclerView;


    RecyclerView.Adapter nAdapter;
    RecyclerView.LayoutManager nLayoutManager;
    RecyclerView trackingRecyclerView;


    /**
     * These list objects are kept for the activity's life. onResponse clears and refills them,
     * then notifies the adapter constructed over each, so a repeated load replaces rows instead of
     * appending them.
     */
    List<DetailSPTPegawaiNEWModel> listdata = new ArrayList<>();
    List<RiwayatSPTNEWModel> listdata1 = new ArrayList<>();
    List<String> listdatadasar = new ArrayList<>();


    @Override
    protected void onCreate (Bundle savedInstanceState){


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_sptnew);

        //Toolbar
        toolbar = findViewById(R.id.my_awesome_toolbar_white);


        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_primary);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //        Pemanggilan PrefManager
        prefManager = new PrefManager(DetailSPTActivity.this);

        //        Pemanggilan model SPTNewModel dari Intent
        detail = getIntent().getParcelableExtra("IntentData");
        // Precondition: the caller must put an SPTNewModel under "IntentData". These calls
        // dereference it at once, so a missing extra fails here before any view is bound.
        Log.d("datadetail", detail.getTahun());
        Log.d("datadetail", detail.getSptid());
        Log.d("datadetail", detail.getKategori());

        //        pemanggilan idView
        have_ttee  = findViewById(R.id.have_tte);
        nosurat = findViewById(R.id.nosurat);
        statusperiksa = findViewById(R.id.statusperiksa);
        tglsurat  = findViewById(R.id.tglsurat);
        dari = findViewById(R.id.dari);
        maksud = findViewById(R.id.maksud);
        melalui1 = findViewById(R.id.melalui1);
        berangkatt  = findViewById(R.id.berangkat);
        kendaraann  = findViewById(R.id.kendaraan);
        pembiayaann  = findViewById(R.id.pembiayaan);
        pemeriksaa  = findViewById(R.id.pemeriksa);
        kdasarr = findViewById(R.id.kdasar);
        kpengikutt  = findViewById(R.id.kpengikut);
        kriwayatt = findViewById(R.id.kriwayat);
        ln11 = findViewById(R.id.ln1);
        ln22 = findViewById(R.id.ln2);
        accsptt = findViewById(R.id.accspt);
        tolaksptt = findViewById(R.id.tolakspt);
        scc = findViewById(R.id.sc);
        tabb = findViewById(R.id.tab);
        // The activity itself handles this click, so pressing tabb runs detaildata again.
        tabb.setOnClickListener(this);






        //        Show Data Dasar Surat
        rcdasarsptRecyclerView = findViewById(R.id.rcdasarspt);
        rcdasarsptRecyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one span lays items out in a single column. The other two lists
        // use the same setup.
        oLayoutManager = new GridLayoutManager(DetailSPTActivity.this,1);
        rcdasarsptRecyclerView.setLayoutManager(oLayoutManager);
        oAdapter = new DasarAdapter(listdatadasar);
        rcdasarsptRecyclerView.setAdapter(oAdapter);
        // Nested scrolling is turned off for this list and the next one, but turned on for the
        // tracking list below.
        rcdasarsptRecyclerView.setNestedScrollingEnabled(false);


        //        Show Data Pengikut Surat
        pengikutRecyclerView = findViewById(R.id.rcpengikut);
        pengikutRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(DetailSPTActivity.this, 1);
        pengikutRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new DetailSPTNEWPegawaiAdapter(listdata);
        pengikutRecyclerView.setAdapter(mAdapter);
        pengikutRecyclerView.setNestedScrollingEnabled(false);

        //        Show Data Riwayat Surat
        trackingRecyclerView = findViewById(R.id.rcriwayat);
        trackingRecyclerView.setHasFixedSize(true);
        nLayoutManager = new GridLayoutManager(DetailSPTActivity.this,1);
        trackingRecyclerView.setLayoutManager(nLayoutManager);
        nAdapter = new TrackingSPTRecyclerViewAdapter(listdata1);
        trackingRecyclerView.setAdapter(nAdapter);
        trackingRecyclerView.setNestedScrollingEnabled(true);

        // The first load starts as soon as the views and adapters exist, because onResponse writes
        // into all of them.
        detaildata();
    }

    /**
     * Loads the letter detail and fills the screen. It runs from onCreate and again from onClick,
     * and each run opens its own progress dialog.
     */
    public void detaildata(){

        //        Pemanggilan Progress Dialog
        progress = new ProgressDialog(DetailSPTActivity.this);
        // Not cancelable, so the user waits until onResponse or onFailure dismisses it.
        progress.setCancelable(false);
        progress.setMessage("Proses ...");
        progress.show();



        //        Pemanggilan API
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://letters.example/api/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        MobileAPI service = retrofit.create(MobileAPI.class);
        // Each argument is concatenated with "", so a null value goes out as the text "null"
        // rather than as a null parameter.
        Call<DetailSPTNEWResponse> call = service.detailsptnew(prefManager.getPEGAWAI()+"", detail.getTahun()+"", detail.getKategori()+"", detail.getSptid()+"");
        call.enqueue(new Callback<DetailSPTNEWResponse>() {
            @Override
            public void onResponse(Call<DetailSPTNEWResponse> call, Response<DetailSPTNEWResponse> response) {
                // An error status has no body and is handled as a failed load.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // A successful load shows the content and hides ln22, which reverses what
                // onFailure did after an earlier failed attempt.
                scc.setVisibility(View.VISIBLE);
                // ln11 is made visible here, but the status check at the end of this method
                // decides its final visibility.
                ln11.setVisibility(View.VISIBLE);
                ln22.setVisibility(View.GONE);
                progress.dismiss();

//                        get data surat spt
                nosurat.setText(response.body().getResult().getNo_spt()+"");
                statusperiksa.setText(response.body().getResult().getNmstatus()+"");
                tglsurat.setText(response.body().getResult().getTgl_spt()+"");
                maksud.setText(response.body().getResult().getMaksud_spt()+"");
                dari.setText(response.body().getResult().getNm_opd()+"");
                melalui1.setText(response.body().getResult().getNm_kategori()+"");
                berangkatt.setText(response.body().getResult().getTgl_dinas()+"");
                kendaraann.setText(response.body().getResult().getKendaraan()+"");
                pembiayaann.setText(response.body().getResult().getPembiayaan()+"");
                pemeriksaa.setText(response.body().getResult().getPemeriksa()+"");
                // accsptnew reads this text back to decide whether a passkey is required. Only the
                // exact values "TRUE" and "FALSE" select those branches, and a null field shows as
                // "null".
                have_ttee.setText(response.body().getResult().getHave_tte()+"");



//                        get Data Dasar spt
                listdatadasar.clear();
                listdatadasar.addAll(response.body().getDasar());
                // An empty list shows the kdasarr label in place of rows. The pegawai and riwayat
                // lists below use the same pattern.
                if (listdatadasar.size() == 0){
                    kdasarr.setVisibility(View.VISIBLE);
                }
                oAdapter.notifyDataSetChanged();



//                        get data pegawai
                listdata.clear();
                listdata.addAll(response.body().getPegawai());
                if (listdata.size()==0){
                    kpengikutt.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();


//                        get data riwayat
                listdata1.clear();
                listdata1.addAll(response.body().getRiwayat());
                if (listdata1.size()==0){
                    kriwayatt.setVisibility(View.VISIBLE);
                }
                nAdapter.notifyDataSetChanged();

                // tombol Terima/Tolak hanya tampil bila status ND
                if  (response.body().getResult().getStatus().equals("ND")) {
                    ln11.setVisibility(View.VISIBLE);
                } else {
                    ln11.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<DetailSPTNEWResponse> call, Throwable t) {
                // This also runs when onResponse finds no body. It hides the content and the
                // action panel, shows ln22 and opens the connection alert.
                progress.dismiss();
                scc.setVisibility(View.GONE);
                ln11.setVisibility(View.GONE);
                ln22.setVisibility(View.VISIBLE);
                alertResponButton("gagal Terhubung, Koneksi Terputus");
            }
        });
    }



//    --------Button Tolakspt----------
    public  void tolakspt(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView= getLayoutInflater().inflate(R.layout.customspt_newsetuju, null);

        LinearLayout ll = mView.findViewById(R.id.lntolak);
        ll.setVisibility(View.VISIBLE);
        TextView ks = mView.findViewById(R.id.judulpasskey);
        TextInputLayout gg = mView.findViewById(R.id.aa);
        ks.setVisibility(View.GONE);
        gg.setVisibility(View.GONE);
        final EditText ketsetujuu = mView.findViewById(R.id.ket_setujui);
        Button batal = mView.findViewById(R.id.tolakbatalspt);
        Button click = mView.findViewById(R.id.tolakspt);
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        // Tapping outside closes the dialog without sending anything, the same as the cancel
        // button.
        alertDialog.setCanceledOnTouchOutside(true);
        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //        get EditText to String
                final String ketsetuju = ketsetujuu.getText().toString();
                // Trimming rejects whitespace-only notes: "   " trims to "", whose length is 0, so
                // the toast appears and no request is made.
                if (ketsetuju.trim().length() <= 0) {

                    Toast.makeText(DetailSPTActivity.this, "Data Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();

                } else {
//                        Pemanggilan Progress Dialog
                    progress = new ProgressDialog(DetailSPTActivity.this);
                    progress.setCancelable(false);
                    progress.setMessage("Update Surat ...");
                    progress.show();

//                        Pemanggilan API
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // Logs full request and response bodies. The reject request carries the note
                    // but no passkey.
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // A fresh client is built per submission, with 120-second connect, read and
                    // write timeouts.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addNetworkInterceptor(httpLoggingInterceptor)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .build();



                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Utils.server("https://letters.example/api/spj/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    MobileAPI service = retrofit.create(MobileAPI.class);
                    // Sends employee, username, letter id, category, year, the typed note and the
                    // stored device value, in the order the service method declares them.
                    Call<BaseResponseApprove> call = service.rejectspt(prefManager.getPEGAWAI() + "", prefManager.getUSERNAME() + "", detail.getSptid() + "", detail.getKategori() + "", detail.getTahun() + "",ketsetuju, prefManager.getIMEIHP() + "");
                    call.enqueue(new Callback<BaseResponseApprove>() {
                        @Override
                        public void onResponse(Call<BaseResponseApprove> call, Response<BaseResponseApprove> response) {
                            // Dismissed before branching, so every outcome clears the spinner. The
                            // no-body path reaches onFailure, which dismisses it a second time.
                            progress.dismiss();
                            // As for approve: an error status is a failed call, and a refusal shows
                            // the server's text and leaves this screen open.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                            } else if (response.body().getResponse().equals("1")) {
                                //get Response API
                                Toast.makeText(DetailSPTActivity.this, "Data Berhasil Di Update", Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                                // On success the screen closes after the dialog is dismissed,
                                // returning to whatever started it.
                                finish();
                            } else {
                                Toast.makeText(DetailSPTActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseResponseApprove> call, Throwable t) {
                            progress.dismiss();

                            // The reject dialog stays open after a failure, so the user can press
                            // reject again with the same note.
                            alertResponButton("Koneksi Terputus");
                            Log.e("Error nodin", "Printout default");
                            Log.e("dri trow : ", ""+t.getMessage());
                            Log.e("dri trow det : ", t.toString());
                        }
                    });
                }
            }

        });
        // Shown only after both button listeners are attached.
        alertDialog.show();

    }

//    --------Button Accspt----------
    public void accsptnew(View view){
        String s = have_ttee.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView= getLayoutInflater().inflate(R.layout.customspt_newsetuju, null);
        LinearLayout ln = mView.findViewById(R.id.lnsetuju);
        ln.setVisibility(View.VISIBLE);
        TextView ks = mView.findViewById(R.id.judulpasskey);
        TextInputLayout gg = mView.findViewById(R.id.aa);
        final EditText ketsetujuu = mView.findViewById(R.id.ket_setujui);
        final EditText passkeyy = mView.findViewById(R.id.passkey);
        Log.e("SPT",s);
        // "FALSE" hides the passkey label, input and its TextInputLayout. "TRUE" shows all three.
        if (s.equals("FALSE")){
            ks.setVisibility(View.GONE);
            passkeyy.setVisibility(View.GONE);
            gg.setVisibility(View.GONE);
        }else if (s.equals("TRUE"))
        {
            gg.setVisibility(View.VISIBLE);
            ks.setVisibility(View.VISIBLE);
            passkeyy.setVisibility(View.VISIBLE);
        }
        else {
            // Any other value, such as "null" from a null field, hides the label and input but
            // leaves the TextInputLayout at its layout default.
            ks.setVisibility(View.GONE);
            passkeyy.setVisibility(View.GONE);
        }
        final Button batal = mView.findViewById(R.id.batalspt);
        Button click = mView.findViewById(R.id.setujuispt);
        builder.setView(mView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                get EditText to String
                final String ketsetuju = ketsetujuu.getText().toString();
                final String passkey = passkeyy.getText().toString();


                // The note must be non-blank, and so must the passkey when have_tte is "TRUE".
                // A hidden passkey field sends an empty string.
                if (ketsetuju.trim().length() > 0 && !passkey.equals("null") && !(s.equals("TRUE") && passkey.trim().isEmpty())) {


//                        Pemanggilan Progress Dialog
                    progress = new ProgressDialog(DetailSPTActivity.this);
                    progress.setCancelable(false);
                    progress.setMessage("Update Surat ...");
                    progress.show();

//                        Pemanggilan API
                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    // body tidak dicatat karena berisi passkey
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

                    OkHttpClient client = new OkHttpClient.Builder()
                            .addNetworkInterceptor(httpLoggingInterceptor)
                            .readTimeout(120, TimeUnit.SECONDS)
                            .writeTimeout(120, TimeUnit.SECONDS)
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .build();



                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(Utils.server("https://letters.example/api/spj/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();

                    MobileAPI service = retrofit.create(MobileAPI.class);
                    // Identical to the reject request except for the passkey, which is placed
                    // between the note and the device value.
                    Call<BaseResponseApprove> call = service.approvespt(prefManager.getPEGAWAI() + "", prefManager.getUSERNAME() + "", detail.getSptid() + "", detail.getKategori() + "", detail.getTahun() + "",ketsetuju, passkey, prefManager.getIMEIHP() + "");
                    call.enqueue(new Callback<BaseResponseApprove>() {
                        @Override
                        public void onResponse(Call<BaseResponseApprove> call, Response<BaseResponseApprove> response) {
                            progress.dismiss();
                            // An error status has no body and is handled as a failed call. The
                            // server signals success with response "1". Any other value shows its
                            // result text as a toast and closes the dialog, leaving this screen
                            // open.
                            if (response.body() == null) {
                                // onFailure leaves the approval dialog open, so the note and
                                // passkey can be resubmitted.
                                onFailure(call, new HttpException(response));
                            } else if (response.body().getResponse().equals("1")) {
                                Toast.makeText(DetailSPTActivity.this, "Data Berhasil Di Update", Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                                finish();
                            } else {
                                Toast.makeText(DetailSPTActivity.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }

                        }

                        @Override
                        public void onFailure(Call<BaseResponseApprove> call, Throwable t) {
                            progress.dismiss();

                            alertResponButton("Koneksi Terputus");
                            Log.e("Error nodin", "Printout default");
                            Log.e("dri trow : ", ""+t.getMessage());
                            Log.e("dri trow det : ", t.toString());
                        }
                    });
                } else {

                    // One message covers each failing check: blank note, passkey "null", or a
                    // blank passkey when s is "TRUE".
                    Toast.makeText(DetailSPTActivity.this, "Data Tidak Booleh Kosng", Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Cancel only closes the dialog. No request is made and the progress field is untouched.
        batal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Non-cancelable alert whose single button just dismisses it. It reports connection failures
     * from all three requests.
     */
    private void alertResponButton(String massage){
        new AlertDialog.Builder(DetailSPTActivity.this)
                .setTitle("Informasi")
                .setMessage(massage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                        }
                )
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Only tabb registers this listener, so any click here re-runs detaildata with a new progress
     * dialog.
     */
    @Override
    public void onClick(View v) {
        detaildata();
    }
}
