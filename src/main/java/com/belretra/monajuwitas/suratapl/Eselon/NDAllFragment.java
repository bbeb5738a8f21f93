/*
 * Shows a single-column, swipe-refreshable list of SPTNewModel rows from the listnotadinas
 * endpoint, and opens a tapped row's file in PDFndActivity. onCreateView connects the views and
 * hands the shared listdata to NotaDinasAccAdapter. onResume and each swipe call datarecyclernd,
 * which refills that same list in place and notifies the adapter. Because the adapter and the tap
 * handler both read the one list object, it must be cleared and refilled, never reassigned.
 */
package com.belretra.monajuwitas.suratapl.Eselon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Adapter.NotaDinasAccAdapter;
import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;
import com.belretra.monajuwitas.suratapl.PDFndActivity;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Response.NDResponse;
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

public class NDAllFragment extends Fragment {
    SwipeRefreshLayout swipee;
    RecyclerView mRecyclerView;
    /**
     * Backing list shared by reference with the adapter and the tap handler; a tapped position
     * indexes straight into it, so its order must match what the adapter shows.
     */
    List<SPTNewModel> listdata = new ArrayList<>();
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    public NDAllFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ndall, container, false);
        swipee = view.findViewById(R.id.swipe);
        swipee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                datarecyclernd();
            }
        });

        mRecyclerView = view.findViewById(R.id.rcndall);
        mRecyclerView.setHasFixedSize(true);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        mLayoutManager = new GridLayoutManager(getActivity(),1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NotaDinasAccAdapter(listdata);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Opens the tapped row's document with its extension, as the attachment tap of
                // DetailNDActivity does.
                String url = listdata.get(position).getUrl_file();
                Intent intent = new Intent(getContext(), PDFndActivity.class);
                intent.putExtra("file_url", url);
                // format_data carries the extension including its dot: for a url ending in
                // report.pdf, lastIndexOf finds the final dot and substring returns ".pdf".
                intent.putExtra("format_data", url.substring(url.lastIndexOf(".")));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Fetching here rather than once in onCreateView reloads the list every time the fragment
        // returns to the foreground, for example after PDFndActivity is closed.
        datarecyclernd();
    }


    public void datarecyclernd(){
        // The spinner is started before the asynchronous call, and each callback stops it.
        swipee.setRefreshing(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://esurat.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI api = retrofit.create(MobileAPI.class);
        Call<NDResponse> call = api.listnotadinas();
        call.enqueue(new Callback<NDResponse>(){

            @Override
            public void onResponse(Call<NDResponse> call, Response<NDResponse> response) {
                if(response.body()==null){
                    // A response without a parsed body, such as a non-2xx status, goes down the
                    // same path as a network error, so the spinner still stops and the toast
                    // shows; the return keeps the lines below from reading a null body.
                    onFailure(call, new HttpException(response));
                    return;
                }
                swipee.setRefreshing(false);
                // Clearing before addAll replaces the old rows instead of appending to them, so
                // repeated refreshes do not duplicate entries.
                listdata.clear();
                listdata.addAll(response.body().getResult());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<NDResponse> call, Throwable t) {
                swipee.setRefreshing(false);
                Toast.makeText(swipee.getContext(),"Gagal",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
