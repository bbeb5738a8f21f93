/*
 * Loads one record chosen by the NotaDinasModel in the launching intent and shows it: header text
 * fields, a tracking list, a follower list, supporting documents and an asnbatal list. onCreate
 * wires the views and the four RecyclerViews through setUpAppereance, reads the intent extra, then
 * calls datadetailnotadinas. That method fetches the record asynchronously with Retrofit. Its
 * callback fills the header views and refills the four backing lists in place, and keeps the body
 * for the letter-content dialog. On failure the content is hidden and the ln22 panel is shown, and
 * the tab button calls the fetch again.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.DetailNDActivityAsnBatalRiwayatAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.DokumenPendukungAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.PengikutSPTTolakAdapter;
import com.belretra.monajuwitas.suratapl.Adapter.TrackingNotaDinasRecyclerViewAdapter;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityAsnBatalModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityLampiranModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityPegawaiModel;
import com.belretra.monajuwitas.suratapl.Model.DetailNDActivityTrackingModel;
import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.belretra.monajuwitas.suratapl.Request.PersetujuanNotaDinasRequest;
import com.belretra.monajuwitas.suratapl.Response.DetailNotaDinasResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.RecyclerTouchListener;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each adapter holds a reference to its backing list, so the four lists are created once and never
 * reassigned; every reload clears and refills them and then notifies the adapter.
 */
public class DetailMSBNDActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView dasarRecyclerView, dokumenpendukungRecyclerView,pengikutRecyclerView,asnbatalRecyclerView;
    RecyclerView.Adapter mAdapter,pAdapter,nAdapter,oAdapter;
    RecyclerView.LayoutManager mLayoutManager,pLayoutManager,nLayoutManager,oLayoutManager;

    Context context;
    ProgressDialog progressDialog;
    TextView statusperiksa,dari,maksud,kepada,melalui1,melalui2;
    TextView nosurat,tglsurat,kpengikutt,kasnbatall,klampirann;
    Button tampiltracking,tampilisi;
    EditText updatesignerr;
    /**
     * Tracking rows are shared by the page list and the bottom-sheet list, which both wrap this
     * same object.
     */
    List<DetailNDActivityTrackingModel> listdata = new ArrayList<>();
    List<DetailNDActivityPegawaiModel> listdata2 = new ArrayList<>();
    List<DetailNDActivityLampiranModel> listdata3 = new ArrayList<>();
    List<DetailNDActivityAsnBatalModel> listdata4 = new ArrayList<>();
    /**
     * Stays null until the first successful load; the letter-content button reads it.
     */
    DetailNotaDinasResponse responseData;
    NotaDinasModel detail;
    PersetujuanNotaDinasRequest request;
    PrefManager prefManager;
    NestedScrollView scc;
    LinearLayout ln22;
    Button tabb;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_msbnd);
        Toolbar toolbar = findViewById(R.id.my_awesome_toolbar_white);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_primary);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        request = new PersetujuanNotaDinasRequest();
        // This has to run before datadetailnotadinas, because the response callback writes to the
        // views and adapters that this method assigns.
        setUpAppereance();
        prefManager = new PrefManager(this);
        // The launching intent must carry a NotaDinasModel under "IntentData"; its year, category
        // and id select the record to fetch.
        detail = getIntent().getParcelableExtra("IntentData");
        Log.e("Data",""+detail.getTahun()+" , "+detail.getKategori());
        datadetailnotadinas();

    }
    /**
     * Binds every view, attaches the click handlers and gives each RecyclerView a one-column grid
     * over its backing list. The lists are still empty here and are filled later by the fetch
     * callback.
     */
    public void setUpAppereance() {

        nosurat = findViewById(R.id.nosurat);
        statusperiksa = findViewById(R.id.statusperiksa);
        tglsurat = findViewById(R.id.tglsurat);
        dari = findViewById(R.id.dari);
        maksud = findViewById(R.id.maksud);
        kepada = findViewById(R.id.kepada);
        melalui1 = findViewById(R.id.melalui1);
        melalui2 = findViewById(R.id.melalui2);

        kpengikutt = findViewById(R.id.kpengikut);
        kasnbatall = findViewById(R.id.kasnbatal);
        klampirann = findViewById(R.id.klampiran);

        updatesignerr = findViewById(R.id.updatesigner);
        tampiltracking = findViewById(R.id.bstrackingsurat);
        tampilisi = findViewById(R.id.bsisisurat);
        tabb=findViewById(R.id.tab);
        ln22 = findViewById(R.id.ln2);
        scc = findViewById(R.id.sc);

        tampilisi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The letter body arrives as HTML, so it is rendered in a WebView placed inside a
                // plain dialog instead of being set as text.
                WebView webView = new WebView(DetailMSBNDActivity.this);
                // This depends on responseData from an earlier successful load; the button only
                // does its job once content has been fetched.
                webView.loadData(responseData.getResult().getIsi_nota(),"text/html","utf-8");

                AlertDialog.Builder alert = new AlertDialog.Builder(DetailMSBNDActivity.this);
                alert.setTitle("Isi Surat").setView(webView).setNeutralButton("OK",null).show();
            }
        });

        tampiltracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet's list is built on listdata, so it shows the same tracking rows as the
                // page list. It is held in locals, so the dasarRecyclerView and mAdapter fields
                // keep the page list that onResponse notifies.
                final BottomSheetDialog dialog = new BottomSheetDialog(DetailMSBNDActivity.this,R.style.BottomSheetDialog);
                final View sheetView = DetailMSBNDActivity.this.getLayoutInflater().inflate(R.layout.bsheet_tracking_nota_dinas,null);
                RecyclerView dasarRecyclerView =  sheetView.findViewById(R.id.rcdasarsheet);
                dasarRecyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(),1);
                dasarRecyclerView.setLayoutManager(mLayoutManager);
                RecyclerView.Adapter mAdapter = new TrackingNotaDinasRecyclerViewAdapter(listdata);
                dasarRecyclerView.setAdapter(mAdapter);
                dasarRecyclerView.setHasFixedSize(true);
                dasarRecyclerView.setNestedScrollingEnabled(true);

                dialog.setContentView(sheetView);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

            }
        });
        // The activity itself handles this button, in onClick at the end of the class.
        tabb.setOnClickListener(this);

        // Page copy of the tracking list; onResponse notifies mAdapter after refilling listdata.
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
        nAdapter = new PengikutSPTTolakAdapter(listdata2);
        pengikutRecyclerView.setAdapter(nAdapter);
        pengikutRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off here, unlike the other lists, so the follower list does
        // not scroll on its own inside the surrounding scroll view.
        pengikutRecyclerView.setNestedScrollingEnabled(false);

        dokumenpendukungRecyclerView = findViewById(R.id.rcdokumenpendukung);
        dokumenpendukungRecyclerView.setHasFixedSize(true);
        oLayoutManager = new GridLayoutManager(this, 1);
        dokumenpendukungRecyclerView.setLayoutManager(oLayoutManager);
        oAdapter = new DokumenPendukungAdapter(listdata3);
        dokumenpendukungRecyclerView.setAdapter(oAdapter);
        dokumenpendukungRecyclerView.setHasFixedSize(true);
        dokumenpendukungRecyclerView.setNestedScrollingEnabled(true);


        // A tap on a document opens PDFndActivity with the file URL and its extension, looked up
        // by the tapped position in listdata3.
        dokumenpendukungRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, dokumenpendukungRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                String url = listdata3.get(position).getUrl_file();
                // Everything from the last dot on is taken as the format, for example
                // ".../surat.pdf" gives ".pdf"; the URL is expected to contain a dot.
                String format = url.substring(url.lastIndexOf("."));
                Intent in = new Intent(DetailMSBNDActivity.this, PDFndActivity.class);
                in.putExtra("file_url",url);
                in.putExtra("format_data",format);
                startActivity(in);

            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {
            }


        }));


        asnbatalRecyclerView = findViewById(R.id.rcasnbatall);
        asnbatalRecyclerView.setHasFixedSize(true);
        pLayoutManager = new GridLayoutManager(this, 1);
        asnbatalRecyclerView.setLayoutManager(pLayoutManager);
        pAdapter = new DetailNDActivityAsnBatalRiwayatAdapter(listdata4);
        asnbatalRecyclerView.setAdapter(pAdapter);
        asnbatalRecyclerView.setHasFixedSize(true);
        asnbatalRecyclerView.setNestedScrollingEnabled(true);

    }

    /**
     * Can be called again from the retry button. Each call builds a new Retrofit client and sends
     * the employee and group from PrefManager together with the record's year, category and id.
     */
    public void datadetailnotadinas(){
        // A non-cancelable dialog blocks input until the callback finishes; both the success and
        // the failure path dismiss it.
        final ProgressDialog progresss = new ProgressDialog(this);
        progresss.setCancelable(false); // set cancelable to false
        progresss.setMessage("Loading ..."); // set message
        progresss.show(); // show progress dialog
        // Retrofit requires the base URL to end with a slash, which the literal passed to
        // Utils.server does.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://esign-server.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI mobileAPI = retrofit.create(MobileAPI.class);

        // Concatenating with "" turns each argument into a String, so a null value is sent as the
        // text "null" rather than being left out.
        Call<DetailNotaDinasResponse> call =mobileAPI.detailnotadinas(""+prefManager.getPEGAWAI(),""+detail.getTahun(),
                ""+prefManager.getGROUP(),
                ""+detail.getKategori(),""+detail.getIdnota());

        // The request runs off the main thread; on Android, Retrofit delivers these callbacks on
        // the main thread, so they can update views directly.
        call.enqueue(new Callback<DetailNotaDinasResponse>() {
            @Override
            public void onResponse(Call<DetailNotaDinasResponse> call, Response<DetailNotaDinasResponse> response) {
                // An error status has no body and is handled as a failed load.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On success the content scroll view is shown and the retry panel is hidden, the
                // reverse of onFailure.
                scc.setVisibility(View.VISIBLE);
                ln22.setVisibility(View.GONE);
                // Kept so the letter-content dialog can show getIsi_nota later.
                responseData = response.body();
                //initialize Dasar
                nosurat.setText(response.body().getResult().getNo_nota());
                statusperiksa.setText(response.body().getResult().getNm_kategori());
                kepada.setText(response.body().getResult().getKepada());
                dari.setText(response.body().getResult().getDari());
                // The purpose line is built from the category name and getPerihal, for example a
                // category "Dalam Daerah" and a perihal "Rapat" give "... Perjalanan Dinas Dalam
                // Daerah dalam Rangka Rapat".
                maksud.setText("Mohon Persetujuan Melaksanakan Perjalanan Dinas " +
                        response.body().getResult().getNm_kategori() +" dalam Rangka "+
                        response.body().getResult().getPerihal());
                tglsurat.setText(response.body().getResult().getTglnota());

                melalui1.setText(response.body().getResult().getMelalui_satu());
                melalui2.setText(response.body().getResult().getMelalui_dua());

                updatesignerr.setText(response.body().getResult().getSigner());

                // Clearing and then adding keeps the list the adapters already hold, so
                // notifyDataSetChanged is enough to redraw it.
                listdata.clear();
                listdata.addAll(response.body().getTracking());
                mAdapter.notifyDataSetChanged();

                listdata2.clear();
                listdata2.addAll(response.body().getPegawai());
                // The follower list's empty label is shown when the server returns no followers,
                // and hidden otherwise.
                if (listdata2.size()==0){
                    kpengikutt.setVisibility(View.VISIBLE);
                } else {
                    kpengikutt.setVisibility(View.GONE);
                }
                nAdapter.notifyDataSetChanged();


                // Attachments follow the same pattern, and the klampirann label is shown only when
                // no documents come back.
                listdata3.clear();
                listdata3.addAll(response.body().getLampiran());
                if (listdata3.size()==0){
                    klampirann.setVisibility(View.VISIBLE);
                } else {
                    klampirann.setVisibility(View.GONE);
                }
                oAdapter.notifyDataSetChanged();

                // Same refill for the asnbatal list, where kasnbatall marks an empty result.
                listdata4.clear();
                listdata4.addAll(response.body().getAsnbatal());
                if (listdata4.size()==0){
                    kasnbatall.setVisibility(View.VISIBLE);
                } else {
                    kasnbatall.setVisibility(View.GONE);
                }
                pAdapter.notifyDataSetChanged();


                // The progress dialog is dismissed only after every view and list has been filled.
                progresss.dismiss();
            }

            @Override
            public void onFailure(Call<DetailNotaDinasResponse> call, Throwable t) {
                // This is also reached through the null-body check above, so a failed network call
                // and an error response show the same retry panel and toast.
                scc.setVisibility(View.GONE);
                ln22.setVisibility(View.VISIBLE);
                Toast.makeText(DetailMSBNDActivity.this, "Gagal", Toast.LENGTH_SHORT).show();
                Log.e("adad",String.valueOf(t));
                progresss.dismiss();

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Views are compared by reference; tabb is the only view that uses the activity as its
        // listener, so any other view does nothing here.
        if (v==tabb){
            datadetailnotadinas();
        }

    }
}
