/*
 * Lists the SPTs awaiting the stored employee and opens DetailSPTActivity for a tapped row.
 * datarecyclerndacc builds a Retrofit service and calls listperiksaspt with PrefManager's pegawai
 * id. On the main thread it refills listdata, the list NotaDinasAccAdapter holds, then notifies
 * the adapter. The same method serves onResume, pull-to-refresh and the retry button. The layout
 * has three states: the list inside scc, an empty-state image in ln22, and a failure animation
 * with retry button, also in ln22.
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
import com.belretra.monajuwitas.suratapl.Adapter.NotaDinasAccAdapter;
import com.belretra.monajuwitas.suratapl.DetailSPTActivity;
import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Response.NDResponse;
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

/**
 * "Belum Diperiksa" tab: the SPTs waiting for the employee id stored in PrefManager. It loads on
 * resume, so a decided SPT is gone on returning from the detail screen, and on pull-to-refresh
 * and the retry button.
 */
public class NDAccFragment extends Fragment implements View.OnClickListener {
    SwipeRefreshLayout swipee;
    RecyclerView mRecyclerView;
    /**
     * The adapter gets this same list object, so the list is cleared and refilled in place and
     * never reassigned. The item click also reads it by position.
     */
    List<SPTNewModel> listdata = new ArrayList<>();
    PrefManager prefManager;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    NestedScrollView scc;
    LinearLayout ln22;
    ImageView imgvieww;
    LottieAnimationView animationvieww;
    TextView texterrorkoneksii;
    Button tabb;

    public NDAccFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ndacc, container, false);
        swipee = view.findViewById(R.id.swipe);
        scc = view.findViewById(R.id.sc);
        tabb = view.findViewById(R.id.tab);
        ln22 = view.findViewById(R.id.ln2);
        texterrorkoneksii = view.findViewById(R.id.texterrorkoneksi);
        imgvieww = view.findViewById(R.id.imgview);
        animationvieww = view.findViewById(R.id.animationview);
        tabb.setOnClickListener(this);
        // Pull-to-refresh runs the same load as onResume.
        swipee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                datarecyclerndacc();
            }
        });

        // Must exist before the first load, which onResume starts after onCreateView has returned.
        prefManager = new PrefManager(getContext());
        mRecyclerView = view.findViewById(R.id.rcndacc);
        // Tells the RecyclerView that its own size does not change with the adapter's content.
        mRecyclerView.setHasFixedSize(true);
        // A grid with one span lays the rows out as a single column.
        mLayoutManager = new GridLayoutManager(getActivity(),1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NotaDinasAccAdapter(listdata);
        mRecyclerView.setAdapter(mAdapter);

        // position indexes listdata, which matches the adapter's rows because both share one list.
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent i = new Intent(getContext(), DetailSPTActivity.class);
                // SPTNewModel is Parcelable, so the whole row goes into the Intent under the key
                // IntentData.
                i.putExtra("IntentData", listdata.get(position));
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display, after onCreateView, so every view the load touches
        // already exists.
        datarecyclerndacc();
    }


    public void datarecyclerndacc(){
        // The spinner starts at once; both callback paths turn it off, the null-body case through
        // onFailure.
        swipee.setRefreshing(true);
        // A new Retrofit and service are built on every load. The base URL passes through
        // Utils.server, and Gson maps the reply JSON onto NDResponse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://esurat.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI api = retrofit.create(MobileAPI.class);
        // The call is asynchronous; listdata stays unchanged until the callback runs.
        Call<NDResponse> call = api.listperiksaspt(prefManager.getPEGAWAI());
        call.enqueue(new Callback<NDResponse>(){
            @Override
            public void onResponse(Call<NDResponse> call, Response<NDResponse> response) {
                // body() is null for any non-2xx reply and for 204 or 205. Those cases take the
                // failure path with an HttpException built from the response, and return skips the
                // success steps.
                if(response.body()==null){
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On success the error panel is hidden and the list shown first; the empty check
                // below may switch them back.
                swipee.setRefreshing(false);
                ln22.setVisibility(View.GONE);
                scc.setVisibility(View.VISIBLE);
                // Clearing and then adding keeps the adapter's list reference. For example, 3 old
                // rows and 2 new ones leave exactly the 2 new rows.
                listdata.clear();
                listdata.addAll(response.body().getResult());
                // An empty result shows the image and message without the retry button.
                if(response.body().getResult().size()==0){
                    ln22.setVisibility(View.VISIBLE);
                    scc.setVisibility(View.GONE);
                    // The retry button is hidden here and shown again only by onFailure.
                    tabb.setVisibility(View.GONE);
                    animationvieww.setVisibility(View.GONE);
                    imgvieww.setVisibility(View.VISIBLE);
                    texterrorkoneksii.setText("Data Pemeriksaan Kosong");
                }
                // Runs after every successful reply, empty or not, so rows from an earlier load
                // also leave the screen.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<NDResponse> call, Throwable t) {
                // On failure the animation and retry button replace the empty-state image.
                ln22.setVisibility(View.VISIBLE);
                // listdata is not cleared here, so the adapter keeps the previous rows, hidden
                // while scc is gone.
                scc.setVisibility(View.GONE);
                animationvieww.setVisibility(View.VISIBLE);
                imgvieww.setVisibility(View.GONE);
                tabb.setVisibility(View.VISIBLE);
                texterrorkoneksii.setText("Gagal Terhubung, Periksa Konektivitas Anda");
                swipee.setRefreshing(false);
                // The same message appears both as the panel text and as a short Toast.
                Toast.makeText(swipee.getContext(), "Gagal Terhubung, Periksa Konektivitas Anda",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is registered with this listener, in onCreateView.
        if(v == tabb){
            datarecyclerndacc();
        }
    }
}
