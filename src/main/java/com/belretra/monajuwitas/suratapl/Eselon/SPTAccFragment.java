/*
 * Shows a single-column, swipe-refreshable history list of NotaDinasModel rows from
 * listnotadinasriwayat, filtered by the stored employee and group, with a status panel and a retry
 * button. onCreateView binds the views, attaches SPTAdapter to the shared listdata and makes the
 * first call to datarecyclerriwayatnd; a swipe or the tab button calls it again. Each call first
 * resets the screen to show the list, then the callbacks either refill listdata or switch to panel
 * ln22. Tapping a row copies its id, category and year into the reused detail object and opens
 * DetailMSBNDActivity.
 */
package com.belretra.monajuwitas.suratapl.Eselon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.SPTAdapter;
import com.belretra.monajuwitas.suratapl.DetailMSBNDActivity;
import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Response.SPTResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.RecyclerTouchListener;
import com.belretra.monajuwitas.suratapl.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SPTAccFragment extends Fragment implements View.OnClickListener {
    SwipeRefreshLayout swipee;
    RecyclerView mRecyclerView;
    /**
     * Shared by reference with SPTAdapter and read by position in the tap handler, so it is
     * refilled in place rather than replaced.
     */
    List<NotaDinasModel> listdata = new ArrayList<>();
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * One NotaDinasModel reused for every tap; the click handler overwrites only idnota, kategori
     * and tahun before sending it.
     */
    NotaDinasModel detail;
    PrefManager prefManager;
    Button tabb;
    NestedScrollView scc;
    LinearLayout ln22;
    ImageView imgvieww;
    LottieAnimationView animationvieww;
    TextView texterrorkoneksii;
    public SPTAccFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sptacc, container, false);
        swipee = view.findViewById(R.id.swipe);
        ln22 = view.findViewById(R.id.ln2);
        animationvieww = view.findViewById(R.id.animationview);
        texterrorkoneksii = view.findViewById(R.id.texterrorkoneksi);
        tabb = view.findViewById(R.id.tab);
        imgvieww = view.findViewById(R.id.imgview);
        scc = view.findViewById(R.id.sc);
        swipee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                datarecyclerriwayatnd();

            }
        });

        detail = new NotaDinasModel();
        // The retry button is sent to this fragment's onClick, which reloads only when the source
        // view is tabb.
        tabb.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.rcsptacc);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(),1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SPTAdapter(listdata);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                detail.setIdnota(listdata.get(position).getIdnota());
                detail.setKategori(listdata.get(position).getKategori());
                detail.setTahun(listdata.get(position).getTahun());

                Intent i = new Intent(getContext(), DetailMSBNDActivity.class);
                // DetailMSBNDActivity receives the copied fields under the key IntentData.
                i.putExtra("IntentData", detail);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // The list is loaded once while the view is created; there is no onResume override here,
        // so later reloads come only from a swipe or a retry.
        datarecyclerriwayatnd();
        return view;
    }


    public void datarecyclerriwayatnd(){
        swipee.setRefreshing(true);
        // Resetting visibility before the request is what clears an earlier empty or failure panel
        // when the user retries or swipes.
        ln22.setVisibility(View.GONE);
        scc.setVisibility(View.VISIBLE);
        // Employee and group are read from stored preferences on every call and sent as the
        // request's two parameters, so a change in the stored values takes effect on the next
        // reload.
        prefManager = new PrefManager(getContext());
        final String pegawai = prefManager.getPEGAWAI();
        prefManager.getSUBOPD();
        final String group = prefManager.getGROUP();
        swipee.setRefreshing(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://esurat.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI api = retrofit.create(MobileAPI.class);
        Call<SPTResponse> call = api.listnotadinasriwayat(pegawai,group);
        call.enqueue(new Callback<SPTResponse>(){

            @Override
            public void onResponse(Call<SPTResponse> call, Response<SPTResponse> response) {
                if(response.body()==null){
                    // A response without a parsed body, such as a non-2xx status, is treated
                    // exactly like a connection failure; returning keeps the lines below from
                    // reading a null body.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The list is not made visible again here. That depends on datarecyclerriwayatnd having
                // shown it before the request.
                ln22.setVisibility(View.GONE);
                swipee.setRefreshing(false);
                // Clearing before addAll replaces the previous rows, so repeated refreshes do not
                // duplicate entries.
                listdata.clear();
                listdata.addAll(response.body().getResult());
                mAdapter.notifyDataSetChanged();
                // An empty result switches to the panel with a static image and hides the retry
                // button. That separates "no data" from a failed connection, which shows the
                // animation and the button instead.
                if(response.body().getResult().size()==0){
                    scc.setVisibility(View.GONE);
                    ln22.setVisibility(View.VISIBLE);
                    animationvieww.setVisibility(View.GONE);
                    tabb.setVisibility(View.GONE);
                    imgvieww.setVisibility(View.VISIBLE);
                    texterrorkoneksii.setText("Data Pemeriksaan Kosong");
                }
            }

            @Override
            public void onFailure(Call<SPTResponse> call, Throwable t) {
                // Reached for transport errors and for bodyless responses rerouted from
                // onResponse; the spinner is stopped here because onResponse returned before it
                // could stop it.
                scc.setVisibility(View.GONE);
                ln22.setVisibility(View.VISIBLE);
                animationvieww.setVisibility(View.VISIBLE);
                tabb.setVisibility(View.VISIBLE);
                imgvieww.setVisibility(View.GONE);
                texterrorkoneksii.setText("Tidak Ada Koneksi Internet");
                swipee.setRefreshing(false);
                Toast.makeText(swipee.getContext(), "Tidak Ada Koneksi Internet",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tabb is the only view registered with this listener, and the check keeps any other
        // source from triggering a reload.
        if(v==tabb){
            datarecyclerriwayatnd();
        }
    }
}
