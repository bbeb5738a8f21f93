/*
 * Shows the reports for the saved username under the server filter "ditolak" as a swipe-to-refresh
 * list. onCreateView sets up the views and a list shared with the adapter, then starts the first
 * load. Swipes load again after clearing the panels and the list. parseJSON sends a single Volley
 * GET tagged with this fragment, fills the list and picks which of the list, the empty panel or
 * the failure panel is visible. onDestroyView cancels a request that has not finished.
 */
package com.belretra.monajuwitas.suratapl.Simbagda;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Simbagda.TolakTTD.AdapterSimbangdaTolak;
import com.belretra.monajuwitas.suratapl.Simbagda.TolakTTD.ModelSimbangdaTolak;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimbangdaTolak extends Fragment {

    LottieAnimationView animationview;

    ProgressBar progress_simbangda;

    int item_count = 0;
    int totalItems, scrollOutItems,currentItem;
    Boolean isScrolling = false;

    /**
     * linearLayoutKosong is shown when the status is "false", and linearLayoutGagal on a network
     * error or an unreadable reply; both are hidden at creation and before each swipe reload.
     */
    private LinearLayout linearLayoutKosong, linearLayoutGagal;
    private LinearLayoutManager lsimbangda;
    private RecyclerView mRecylerView;
    /**
     * Passed to the adapter's constructor, so both read the same rows; changes need
     * notifyDataSetChanged to show.
     */
    private ArrayList<ModelSimbangdaTolak> mExampleList;
    private AdapterSimbangdaTolak mExampleAdapter;
    private SwipeRefreshLayout simbangda_swipe;

    GlobalFunction globalFunction;
    API api;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_simbangda_tolak, container, false);
        api = new API(getActivity());
        globalFunction = new GlobalFunction(getActivity());
        prefManager = new PrefManager(getActivity());
        lsimbangda = new LinearLayoutManager(getActivity());

        animationview = view.findViewById(R.id.animationview);

        linearLayoutGagal = view.findViewById(R.id.linear_simbangda_gagal);
        linearLayoutGagal.setVisibility(View.GONE);

        linearLayoutKosong = view.findViewById(R.id.linear_simbangda_kosong);
        linearLayoutKosong.setVisibility(View.GONE);

        simbangda_swipe = view.findViewById(R.id.swipe_simbangda_tolak);
        simbangda_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                linearLayoutGagal.setVisibility(View.GONE);
                linearLayoutKosong.setVisibility(View.GONE);

                // Clearing first keeps a swipe from stacking new rows under the old ones.
                mExampleList.clear();
                mExampleAdapter.notifyDataSetChanged();
                parseJSON();
            }
        });

        mRecylerView = view.findViewById(R.id.list_simbangda_tolak);
        // The size of the RecyclerView does not follow its content, so updates skip a new layout
        // of the view itself.
        mRecylerView.setHasFixedSize(true);
        mRecylerView.setLayoutManager(lsimbangda);

        mExampleList = new ArrayList<>();
        mExampleAdapter = new AdapterSimbangdaTolak(getActivity(), mExampleList);
        mRecylerView.setAdapter(mExampleAdapter);

        // The first load runs once the list and adapter exist; later loads come only from swipes.
        parseJSON();

        return view;
    }

    /**
     * Cancels the load still under way, so its answer never reaches a fragment that has been left.
     * A new view loads again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        globalFunction.getmRequestQueue().cancelAll(this);
    }

    private void parseJSON() {
        // The indicator stays on until one of the branches below stops it.
        simbangda_swipe.setRefreshing(true);
        // The URL uses the same builder as the other tabs, with the filter "ditolak".
        String url = api.URLLAPORAN(prefManager.getUSERNAME(), "ditolak");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // org.json's getString makes text of a boolean, so true and "true" both work;
                    // any other value matches neither branch and the indicator keeps turning.
                    String status = response.getString("status");

                    if (status.equals("true")) {

                        JSONArray jsonArray = response.getJSONArray("data");

                        // Each row is appended in server order; a row that throws stops the loop
                        // where it is.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject hasil = jsonArray.getJSONObject(i);

                            String id_pimpinanskpd = hasil.getString("id_pimpinan_skpd");
                            String id_kirim = hasil.getString("id_kirim");
                            String nama_laporan = hasil.getString("nama_laporan");
                            String nama_file_laporan = hasil.getString("nama_file_laporan");
                            String bulan_laporan = hasil.getString("bulan_laporan");
                            String statuslaporan = hasil.getString("status");
                            String nama_skpd = hasil.getString("nama_skpd");
                            String nip = hasil.getString("nip");
                            String nm_pimpinan = hasil.getString("nama_pimpinan");
                            String jabatan = hasil.getString("jabatan");
                            String alamat_file = hasil.getString("alamat_file");

                            // The converted value from getNamBulan is stored in place of
                            // bulan_laporan, as the last constructor argument.
                            String namBulan = globalFunction.getNamBulan(bulan_laporan);

                            mExampleList.add(new ModelSimbangdaTolak(id_pimpinanskpd, id_kirim, nama_laporan, nama_file_laporan, statuslaporan, nama_skpd, nip, nm_pimpinan, jabatan, alamat_file, namBulan));

                        }

                        simbangda_swipe.setRefreshing(false);
                        mExampleAdapter.AdapterSimbangdaTolakFull(mExampleList);
                        // The list becomes visible again after an earlier empty answer hid it.
                        mRecylerView.setVisibility(View.VISIBLE);
                        // The adapter redraws once, after all rows are added.
                        mExampleAdapter.notifyDataSetChanged();

                    } else if (status.equals("false")) {
                        Toast.makeText(getActivity(), "Laporan Tidak Ada", Toast.LENGTH_SHORT).show();
                        simbangda_swipe.setRefreshing(false);
                        mRecylerView.setVisibility(View.GONE);
                        linearLayoutKosong.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A row lacking a field, or no "data", ends the load with the rows read so far
                    // and the failure panel.
                    simbangda_swipe.setRefreshing(false);
                    mExampleAdapter.notifyDataSetChanged();
                    linearLayoutGagal.setVisibility(View.VISIBLE);
                    animationview.setAnimation("connection_error.json");
                    animationview.playAnimation();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure shows the failure panel and its animation, while the list's
                // contents stay as they were.
                error.printStackTrace();
                simbangda_swipe.setRefreshing(false);
                linearLayoutGagal.setVisibility(View.VISIBLE);
                animationview.setAnimation("connection_error.json");
                animationview.playAnimation();
            }
        });

        // The tag is what onDestroyView's cancelAll(this) uses to drop this request when the view
        // goes away.
        request.setTag(this);
        globalFunction.getmRequestQueue().add(request);
    }
}
