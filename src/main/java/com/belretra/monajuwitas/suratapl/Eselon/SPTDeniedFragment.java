/*
 * Shows the denied SPT list, fetched through Retrofit with no arguments on every resume and on
 * pull-to-refresh. The reply refills listdata, which is the same list SPTAdapter holds, and the
 * adapter is then notified. There is no empty or error panel: a failed call, or a reply without a
 * body, only stops the spinner and shows a toast, and the previous rows stay in place.
 */
package com.belretra.monajuwitas.suratapl.Eselon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.SPTAdapter;
import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Response.SPTResponse;
import com.belretra.monajuwitas.suratapl.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SPTDeniedFragment extends Fragment {
    
    
    SwipeRefreshLayout swipee;
    /**
     * The adapter keeps this exact instance, so loads clear and refill it rather than assign a new
     * list.
     */
    List<NotaDinasModel> listdata = new ArrayList<>();
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_sptdenied, container, false);
        swipee =  v.findViewById(R.id.swipe);
        swipee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh() {
                // Swiping reruns the load, and either callback stops the spinner.
                datarecyclersptdenied();
            }
        });
        mRecyclerView = v.findViewById(R.id.rcsptdenied);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SPTAdapter(listdata);
        mRecyclerView.setAdapter(mAdapter);
        return v;
    }
    @Override
    public void onResume() {
        // Reloads each time the fragment resumes; swipee and mAdapter are already bound by
        // onCreateView.
        super.onResume(); datarecyclersptdenied();
    }
    public void datarecyclersptdenied() {
        
        // The spinner is started before the request, and both callbacks set it back to false.
        swipee.setRefreshing(true);
        
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://api.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        
        /*Creating object for our interface*/
        MobileAPI api = retrofit.create(MobileAPI.class);
        
        /*Defining the method*/
        Call<SPTResponse> call = api.listsptdenied();
        
        /*Calling the method*/
        call.enqueue(new Callback<SPTResponse>() {
            @Override
            public void onResponse(Call<SPTResponse> call, Response<SPTResponse> response) {
                if (response.body() == null) {
                    // A missing body, for example from a non-2xx status, takes the same path as a
                    // network failure and shows the toast.
                    onFailure(call, new HttpException(response));
                    return;
                }
                swipee.setRefreshing(false);
                // Clear-then-add replaces the rows, so an empty result leaves an empty list with
                // no message.
                listdata.clear();
                listdata.addAll(response.body().getResult());
                
                mAdapter.notifyDataSetChanged();
            }
            
            @Override
            public void onFailure(Call<SPTResponse> call, Throwable t) {
                // The failure path leaves listdata and the adapter untouched, so rows from the
                // last successful load stay visible.
                swipee.setRefreshing(false);
                Toast.makeText(swipee.getContext(), "Gagal Menampilkan Data/ Data Kosong", Toast.LENGTH_SHORT).show();
                
                
            }
        });
    }
}
