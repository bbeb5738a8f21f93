/*
 * Shows the reports for the saved username under the server filter "belum ttd" as a
 * swipe-to-refresh list. onCreateView only wires the views, the list and the adapter and does not
 * load anything. Each load comes from onResume or a swipe: both hide the empty and failure panels,
 * clear the shared list and then call parseJSON. parseJSON sends one tagged Volley GET, fills the
 * list from the answer and decides which of the list, the empty panel or the failure panel is
 * shown, and onPause cancels that request by its tag. The fragment also subscribes the device to a
 * push topic and keeps its push token in tok.
 */
package com.belretra.monajuwitas.suratapl.Simbagda;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD.AdapterSimbangdaBelum;
import com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD.ModelSimbangdaBelum;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimbangdaBelum extends Fragment {

    LottieAnimationView animationview;

    /**
     * Push token read once in onCreateView; only kirimData uses it, as the device_token form
     * field.
     */
    String tok;

    ProgressBar progress_simbangda;

    int item_count = 0;
    int totalItems, scrollOutItems,currentItem;
    Boolean isScrolling = false;
    ProgressDialog pDialog;

    /**
     * linearLayoutKosong is shown when the server answers status "false", and linearLayoutGagal on
     * a network error or an unreadable reply; both start hidden and are hidden again before every
     * load.
     */
    private LinearLayout linearLayoutKosong, linearLayoutGagal;
    private LinearLayoutManager lsimbangda;
    private RecyclerView mRecylerView;
    /**
     * The adapter's constructor receives this same list, so rows added or cleared here are what
     * the adapter shows once notifyDataSetChanged is called.
     */
    private ArrayList<ModelSimbangdaBelum> mExampleList;
    private AdapterSimbangdaBelum mExampleAdapter;
    private SwipeRefreshLayout simbangda_swipe;
    GlobalFunction globalFunction;
    API api;
    PrefManager prefManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_simbangda_belum, container, false);
        api = new API(getActivity());
        prefManager = new PrefManager(getActivity());

        globalFunction = new GlobalFunction(getActivity());
        lsimbangda = new LinearLayoutManager(getActivity());

        animationview = view.findViewById(R.id.animationview);

        linearLayoutGagal = view.findViewById(R.id.linear_simbangda_gagal);
        linearLayoutGagal.setVisibility(View.GONE);

        linearLayoutKosong = view.findViewById(R.id.linear_simbangda_kosong);
        linearLayoutKosong.setVisibility(View.GONE);

        simbangda_swipe = view.findViewById(R.id.swipe_simbangda_belum);
        // mExampleList and mExampleAdapter are assigned further down in this method; the listener
        // can use them because it only runs on a later swipe.
        simbangda_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                linearLayoutGagal.setVisibility(View.GONE);
                linearLayoutKosong.setVisibility(View.GONE);
                // The old rows are cleared and the adapter told before the request, so they vanish
                // at once and the new rows are not appended after them.
                mExampleList.clear();
                mExampleAdapter.notifyDataSetChanged();
                parseJSON();
            }
        });

        mRecylerView = view.findViewById(R.id.list_simbangda_belum);
        // The RecyclerView's own size does not change with its content, so adapter updates need no
        // new layout of the view itself.
        mRecylerView.setHasFixedSize(true);
        mRecylerView.setLayoutManager(lsimbangda);

        mExampleList = new ArrayList<>();
        mExampleAdapter = new AdapterSimbangdaBelum(getActivity(), mExampleList);
        mRecylerView.setAdapter(mExampleAdapter);

        // FirebaseInstanceId.getToken can return null when no token has been issued yet.
        tok = FirebaseInstanceId.getInstance().getToken();

        setSubscribeToTopic();

        return view;
    }

    /**
     * Subscribes to the topic "GlobalNotif" so that pushes sent to that topic reach this device;
     * the completion callback takes no further action on the outcome.
     */
    public void setSubscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("GlobalNotif")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        task.isSuccessful();
                    }
                });
    }

    /**
     * This is the first load after onCreateView and a new load on every return to the fragment, so
     * the list is rebuilt from the server each time the fragment becomes active; onPause cancels
     * what is still pending.
     */
    @Override
    public void onResume() {
        super.onResume();

        linearLayoutGagal.setVisibility(View.GONE);
        linearLayoutKosong.setVisibility(View.GONE);
        mExampleList.clear();
        mExampleAdapter.notifyDataSetChanged();
        parseJSON();
    }

    /**
     * Cancels the load still under way, so its answer never reaches a fragment that has been left.
     * onResume loads again.
     */
    @Override
    public void onPause() {
        super.onPause();
        globalFunction.getmRequestQueue().cancelAll(this);
    }

    private void parseJSON() {

        // The indicator stays on until one of the outcomes below turns it off.
        simbangda_swipe.setRefreshing(true);
        Log.e("zzzz", prefManager.getNIP());
        // The URL is built from the saved username and the filter "belum ttd"; the signed and
        // rejected tabs differ only in this argument.
        String url = api.URLLAPORAN(prefManager.getUSERNAME(), "belum ttd");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // org.json getString turns a JSON boolean into text, so a status of true or
                    // "true" both match. A value other than "true" or "false" matches neither
                    // branch, and the indicator keeps turning.
                    String status = response.getString("status");

                    if (status.equals("true")) {

                        JSONArray jsonArray = response.getJSONArray("data");

                        // Rows are appended in server order to the list the caller cleared; if a
                        // later row throws, the rows read before it stay in the list.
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

                            // The raw bulan_laporan is not stored; only the result of getNamBulan
                            // goes into the model, as the last argument after alamat_file.
                            String namBulan = globalFunction.getNamBulan(bulan_laporan);

                            mExampleList.add(new ModelSimbangdaBelum(id_pimpinanskpd, id_kirim, nama_laporan, nama_file_laporan, statuslaporan, nama_skpd, nip, nm_pimpinan, jabatan, alamat_file, namBulan));

                        }

                        simbangda_swipe.setRefreshing(false);
                        mExampleAdapter.AdapterSimbangdaBelumFull(mExampleList);
                        // The empty branch hides the list, so it has to be shown again here;
                        // without this line, a load after an empty answer would fill a list that
                        // stays hidden.
                        mRecylerView.setVisibility(View.VISIBLE);
                        // A single notification after the loop redraws all the new rows at once
                        // rather than once per row.
                        mExampleAdapter.notifyDataSetChanged();

                    } else if (status.equals("false")) {
                        // Empty result: the list is hidden and the empty panel stays up until the
                        // next swipe or return hides it.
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
                // This covers any Volley failure, such as no connection, a timeout or an error
                // HTTP status. The list stays as the caller cleared it, and only the failure panel
                // with its animation reports the problem.
                error.printStackTrace();
                simbangda_swipe.setRefreshing(false);
                linearLayoutGagal.setVisibility(View.VISIBLE);
                animationview.setAnimation("connection_error.json");
                animationview.playAnimation();
            }
        });

        // The tag lets cancelAll(this) in onPause find this request; Volley delivers no response
        // to a cancelled request.
        request.setTag(this);
        globalFunction.getmRequestQueue().add(request);
    }

    // Registers this device's push token with the server
    private void kirimData() {
        // Because the dialog cannot be cancelled, the screen stays blocked until one of the
        // listeners dismisses it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon Tunggu ...");
        pDialog.show();

        final StringRequest request = new StringRequest(Request.Method.POST, Utils.server("https://device-api.example/api/device"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    pDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pDialog.dismiss();
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {

            // These values are sent as form fields in the body of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("id_skpd", "83");
                params.put("id_pimpinan_skpd", "1040");
                params.put("device_name", "Xiaomi");
                params.put("device_model", "23311123345123");
                params.put("device_token", tok);
                params.put("create_date", "2019-09-13 11:08:08");

                return params;
            }
        };

        // The first attempt has a 60000 ms timeout and one retry is allowed. Volley adds timeout
        // times the multiplier before that retry, so the retry waits 60000 + 60000 × 1.0 = 120000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        globalFunction.getmRequestQueue().add(request);
    }
}
