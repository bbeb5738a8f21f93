/*
 * Shows the SPT list fetched for the signed-in employee and group, reloading it on every resume,
 * on pull-to-refresh and on the retry button. datarecyclerspt reads both values from PrefManager
 * and sends them through Retrofit. On reply it refills the shared listdata that SPTAdapter was
 * built on, then switches between the list, an empty-data panel and a connection-error panel.
 * Tapping a row copies that row's fields into the reused detail model and opens DetailNDActivity
 * with it under the "IntentData" extra.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.SPTAdapter;
import com.belretra.monajuwitas.suratapl.DetailNDActivity;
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

public class SPTAllFragment extends Fragment implements View.OnClickListener {
    
    PrefManager prefManager;
    SwipeRefreshLayout swipee;
    /**
     * The same list instance is handed to SPTAdapter and is only cleared and refilled, never
     * replaced, so notifyDataSetChanged is enough for the adapter to show the new rows.
     */
    List<NotaDinasModel> listdata = new ArrayList<>();
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * One model is reused for every tap, and each click overwrites all the fields it copies before
     * the model is put into the Intent.
     */
    NotaDinasModel detail;
    RelativeLayout rl11;
    /**
     * Panel shown in place of the list for both the empty-result and the connection-failure
     * states; its image, animation, text and the tabb button are switched per state in the
     * callbacks.
     */
    LinearLayout ln22;
    LottieAnimationView animationvieww;
    NestedScrollView scc;
    /**
     * Retry button handled by onClick; the failure callback makes it visible and the empty-result
     * branch hides it.
     */
    Button tabb;
    TextView texterrorkoneksii;
    ImageView imgvieww;
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sptall, container, false);
        swipee = v.findViewById(R.id.swipeee);
        swipee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same load, and the callbacks stop the spinner.
                datarecyclerspt();
                
            }
        });
        prefManager = new PrefManager(getContext());
        
        detail = new NotaDinasModel();
        
        rl11 = v.findViewById(R.id.rl1);
        
        ln22 = v.findViewById(R.id.ln2);
        animationvieww = v.findViewById(R.id.animationview);
        scc = v.findViewById(R.id.sc);
        tabb = v.findViewById(R.id.tab);
        texterrorkoneksii = v.findViewById(R.id.texterrorkoneksi);
        imgvieww = v.findViewById(R.id.imgview);
        
        mRecyclerView = v.findViewById(R.id.rcsptall);
        mRecyclerView.setHasFixedSize(true);
        
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        
        
        mAdapter = new SPTAdapter(listdata);
        mRecyclerView.setAdapter(mAdapter);
        
        // The fragment itself is the listener, and onClick reacts only when the clicked view is
        // tabb.
        tabb.setOnClickListener(this);
        
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position indexes listdata, which the adapter displays in order, so the tapped
                // row maps to the element at the same index.
                detail.setIdnota(listdata.get(position).getIdnota());
                detail.setKategori(listdata.get(position).getKategori());
                detail.setTahun(listdata.get(position).getTahun());
                detail.setNumnota(listdata.get(position).getNumnota());
                detail.setTglnota(listdata.get(position).getTglnota());
                detail.setNmkategori(listdata.get(position).getNmkategori());
                detail.setNmopd(listdata.get(position).getNmopd());
                detail.setPerihal(listdata.get(position).getPerihal());
                detail.setStatus(listdata.get(position).getStatus());
                
                
                Intent intent = new Intent(getContext(), DetailNDActivity.class);
                intent.putExtra("IntentData", detail);
                startActivity(intent);
            }
            
            @Override
            public void onLongClick(View view, int position) {
            
            }
        }));
        return v;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from DetailNDActivity refreshes the list; the
        // views this touches are bound in onCreateView.
        datarecyclerspt();
    }
    
    public void datarecyclerspt() {
        
        // Re-created on each load so the employee and group stored at that moment are the ones
        // sent.
        prefManager = new PrefManager(getContext());
        
        String pegawai = prefManager.getPEGAWAI();
        String group = prefManager.getGROUP();
        
        // The spinner is started before the call, and every callback path below sets it back to
        // false.
        swipee.setRefreshing(true);
        
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://api.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        /*Creating object for our interface*/
        MobileAPI api = retrofit.create(MobileAPI.class);

        /*Defining the method*/
        Call<SPTResponse> call = api.listspt(pegawai,group);

        /*Calling the method*/
        call.enqueue(new Callback<SPTResponse>() {
            @Override
            public void onResponse(Call<SPTResponse> call, Response<SPTResponse> response) {
                if (response.body() == null) {
                    // A reply without a parsed body, such as a non-2xx status, is handled exactly
                    // like a network failure and shows the error panel and retry button.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Assumes rows are present: the list is shown and the panel hidden, and the
                // zero-size check below overrides this.
                scc.setVisibility(View.VISIBLE);
                ln22.setVisibility(View.GONE);
                swipee.setRefreshing(false);
                listdata.clear();
                listdata.addAll(response.body().getResult());
                Toast.makeText(swipee.getContext(), "jumlah Data: " + response.body().getResult().size(), Toast.LENGTH_SHORT).show();
                
                // With a result of size 0, the list and retry button are hidden, and the panel
                // shows the image and the empty-data text instead of the animation.
                if (response.body().getResult().size() == 0) {
                    scc.setVisibility(View.GONE);
                    tabb.setVisibility(View.GONE);
                    animationvieww.setVisibility(View.GONE);
                    ln22.setVisibility(View.VISIBLE);
                    imgvieww.setVisibility(View.VISIBLE);
                    texterrorkoneksii.setText("Data Pemeriksaan Kosong");
                    swipee.setRefreshing(false);
                }
                
                // Runs for an empty reply too, so rows from an earlier load disappear once
                // listdata has been cleared.
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onFailure(Call<SPTResponse> call, Throwable t) {
                
                // Error state: the list is hidden, and the panel shows the animation, the retry
                // button and the connection message; listdata keeps its previous rows.
                scc.setVisibility(View.GONE);
                imgvieww.setVisibility(View.GONE);
                ln22.setVisibility(View.VISIBLE);
                tabb.setVisibility(View.VISIBLE);
                animationvieww.setVisibility(View.VISIBLE);
                texterrorkoneksii.setText("Gagal Terhubung, Periksa Konektivitas Anda");
                swipee.setRefreshing(false);
                Toast.makeText(swipee.getContext(), "Tidak Ada Koneksi Internet", Toast.LENGTH_SHORT).show();
                
                
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // Only the retry button triggers a reload; other views passed here are ignored.
        if (v == tabb) {
            datarecyclerspt();
        }
    }
}
