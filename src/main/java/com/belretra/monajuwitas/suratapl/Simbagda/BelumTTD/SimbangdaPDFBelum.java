/*
 * Downloads a report PDF from the address passed in the intent, shows it, and lets the user sign
 * or reject it. onCreate reads the intent extras into fields, hides the viewer and buttons, and
 * starts RetrivePdfStream. Its onPostExecute loads the stream into the PDFView and shows the sign
 * and reject buttons only when a stream arrived. setujuispt and tolakspt open dialogs that store
 * the typed passkey or reason in fields and then call jsonACC or jsonTOLAK. Those send Volley PUT
 * requests built from the fields plus the leader id from PrefManager, and a success answer
 * finishes the activity.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Simbagda.API;
import com.belretra.monajuwitas.suratapl.Simbagda.GlobalFunction;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SimbangdaPDFBelum extends AppCompatActivity {

    PDFView pdfView;
    SwipeRefreshLayout swipeLayout;
    API api;
    /**
     * idkirim, urlTesting and fileName come from the intent extras id_kirim, alamat_file and
     * nama_file. passKey and keteranganTolak are filled by the dialogs just before each request.
     */
    String idkirim, urlTesting, passKey, keteranganTolak;
    Button btnSetujui, btnTolak;
    /**
     * Holds whichever dialog was built last, sign or reject. The request callbacks dismiss this
     * one.
     */
    AlertDialog alertDialog;
    PrefManager prefManager;
    GlobalFunction globalFunction;
    String fileName;
    /**
     * Created only by jsonACC. The reject path shows no progress dialog.
     */
    ProgressDialog pDialog;

    LinearLayout linearLayoutBtn;
    ZoomControls btnZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simbangda_pdfbelum);
        globalFunction = new GlobalFunction(this);
        api = new API(this);
        prefManager = new PrefManager(this);

        pdfView = findViewById(R.id.simbangda_belum_pdfViewer);
        swipeLayout = findViewById(R.id.simbangda_belum_swipe);
        linearLayoutBtn = findViewById(R.id.simbangda_belum_linearbtn);
        btnSetujui = findViewById(R.id.simbangda_belum_setujui);
        btnTolak = findViewById(R.id.simbangda_belum_tolak);
        btnZoom = findViewById(R.id.simbangda_belum_btnZoom);
        // The zoom controls are hidden from the start, and nothing in this class shows them again.
        btnZoom.hide();

        Intent i = getIntent();
        // A missing extra gives null. A null address makes new URL throw MalformedURLException,
        // which is an IOException, so the download returns null and the failure path runs.
        idkirim = i.getStringExtra("id_kirim");
        urlTesting = i.getStringExtra("alamat_file");
        fileName = i.getStringExtra("nama_file");

        // The viewer and buttons stay hidden, with the spinner running, until the first download
        // ends in onPostExecute.
        pdfView.setVisibility(View.GONE);
        linearLayoutBtn.setVisibility(View.GONE);
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                // An AsyncTask instance can run only once, so each refresh needs a new task.
                new RetrivePdfStream().execute(urlTesting);
            }
        });

        new RetrivePdfStream().execute(urlTesting);
    }

    /**
     * Opens the HTTP connection on a background thread and returns the open stream. PDFView then
     * reads it from onPostExecute on the main thread.
     */
    class RetrivePdfStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            // Stays null for any status other than 200. For example, a 404 ends the same way as a
            // network error.
            InputStream inputStream = null;
            try {
                // strings[0] is the single address passed to execute.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // Fits pages to the width with vertical scrolling, starts at the first page, and uses
            // no password and no scroll handle.
            pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .autoSpacing(false)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .pageSnap(false)
                    .pageFling(false)
                    .nightMode(false)
                    .load();

            swipeLayout.setRefreshing(false);
            // After the first download, pull-to-refresh is disabled. A failed download (null)
            // keeps it for another try and keeps the sign/reject buttons hidden.
            swipeLayout.setEnabled(inputStream == null);
            // The viewer is made visible even after a failure, together with the toast below.
            pdfView.setVisibility(View.VISIBLE);
            if (inputStream == null) {
                Toast.makeText(SimbangdaPDFBelum.this, "Gagal Terhubung, Periksa Konektivitas Anda", Toast.LENGTH_SHORT).show();
            }
            linearLayoutBtn.setVisibility(inputStream == null ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Builds the sign dialog. Touching outside does not close it, so only its two buttons end it.
     * The View argument is not read.
     */
    public void setujuispt(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.item_simbangda_acc, null);

        final TextInputLayout layout = mView.findViewById(R.id.simbangda_acc_visible);
        final EditText text_inputpasskey = mView.findViewById(R.id.simbangda_acc_passkey);
        Button btnBatal = mView.findViewById(R.id.simbangda_acc_batal);
        Button btnSetuju = mView.findViewById(R.id.simbangda_acc_setuju);

        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        btnSetuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passKey = text_inputpasskey.getText().toString();
                // Only an empty text or exactly one space is refused. Any other text, for example
                // two spaces, goes on to jsonACC.
                if (passKey.equals("") || passKey.equals(" ")) {
                    Toast.makeText(SimbangdaPDFBelum.this, "Passkey tidak boleh kosong!", Toast.LENGTH_SHORT).show();
                } else {
                    jsonACC();
                }
            }
        });

        btnBatal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void tolakspt(View view) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.item_simbangda_tolak, null);
        final EditText text_keteranganTolak = mView.findViewById(R.id.simbangda_tolak_ket);
        Button btnBatal = mView.findViewById(R.id.simbangda_tolak_batal);
        Button btnSetuju = mView.findViewById(R.id.simbangda_tolak_setuju);
        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        btnSetuju.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same check as the passkey: only an empty text or a single space keeps the
                // dialog open with a toast.
                keteranganTolak = text_keteranganTolak.getText().toString();

                if (keteranganTolak.equals("") || keteranganTolak.equals(" ")) {
                    Toast.makeText(SimbangdaPDFBelum.this, "Keterangan Tolak Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
                } else {
                    jsonTOLAK();

                }
            }
        });

        btnBatal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    //KONEKSI KE API SIMBANGDA
    private void jsonACC() {
        // The sign dialog closes before sending. The non-cancelable progress dialog then blocks
        // input until a response or error arrives.
        alertDialog.dismiss();
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Mohon Tunggu ...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.PUT, Utils.server("https://reports.example/api/sign"),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a body shaped like {"message": {"success": ..., "pesan":
                            // ...}}. A missing key throws JSONException, and the catch below
                            // closes the progress dialog and shows the error.
                            JSONObject resObj = new JSONObject(response);
                            JSONObject msgObj = resObj.getJSONObject("message");
                            String success = msgObj.getString("success");
                            // org.json getString turns a JSON true into "true", so both a boolean
                            // and the string pass. Any other value is taken as a refusal.
                            if (success.equals("true")) {
                                String pesan = msgObj.getString("pesan");
                                Toast.makeText(SimbangdaPDFBelum.this, pesan, Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                                finish();
                            } else {
                                // On a refusal the message is read from pass_key, and the activity
                                // stays open so another passkey can be tried.
                                String pesan = msgObj.getString("pass_key");
                                Toast.makeText(SimbangdaPDFBelum.this, pesan, Toast.LENGTH_SHORT).show();
                                pDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                            Toast.makeText(SimbangdaPDFBelum.this, "Gagal TTD " + "\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(SimbangdaPDFBelum.this, "Gagal TTD " + "\n" + error.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
        ) {
            // Volley calls getParams when it builds the body and sends the map form-encoded. The
            // fields are read at that moment, so the passkey sent is the one from the last
            // accepted dialog.
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<>();
                params.put("id_kirim", idkirim);
                params.put("id_pimpinan_skpd", prefManager.getIDPIMPINANSKPD());
                params.put("nama_laporan", fileName);
                params.put("password", passKey);
                return params;
            }
        };

        // Adding request to request queue
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        globalFunction.getmRequestQueue().add(stringRequest);


    }

    //KONEKSI API MENOLAK REQUEST
    private void jsonTOLAK() {
        // Unlike jsonACC, no progress dialog is shown, and the reject dialog stays open until a
        // response parses.
        StringRequest stringRequest = new StringRequest(Request.Method.PUT, Utils.server("https://reports.example/api/reject"),
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject msgObj = jsonObj.getJSONObject("message");
                            String success = msgObj.getString("success");
                            if (success.equals("true")) {
                                // pesan is read, and it throws if absent, but the toast shows a
                                // fixed text instead.
                                String pesan = msgObj.getString("pesan");
                                Toast.makeText(SimbangdaPDFBelum.this, " Laporan Ditolak ", Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                                finish();

                            } else {
                                Toast.makeText(SimbangdaPDFBelum.this, "Gagal Menolak Laporan, Silahkan Ulangi", Toast.LENGTH_SHORT).show();
                                // A "success" value other than true also closes the dialog, so the
                                // reason must be typed again through tolakspt.
                                alertDialog.dismiss();
                            }

                        } catch (JSONException e) {
                            // On a parse failure, and on a network error below, alertDialog stays
                            // open so the same reason can be sent again.
                            e.printStackTrace();
                            Toast.makeText(SimbangdaPDFBelum.this, "Gagal Menolak Laporan, Silahkan Ulangi", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(SimbangdaPDFBelum.this, "Gagal TTD " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }) {
            protected Map<String, String> getParams()
            {
                // Sends the leader id from PrefManager, the typed reason and the send id. No
                // passkey is included for a rejection.
                Map<String, String> params = new HashMap<>();
                params.put("id_pimpinan_skpd", prefManager.getIDPIMPINANSKPD());
                params.put("keterangan", keteranganTolak);
                params.put("id_kirim", idkirim);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        globalFunction.getmRequestQueue().add(stringRequest);
    }

    //TESTING AJA
    private void makeJsonObjReq() {

        // Sends the params map as a JSON object body, not as form fields, with a JSON Content-Type
        // header, and only logs the reply or error under the tag. The tag lets the queue cancel
        // this request by that name.
        String tag_json_obj = "zzzz";

        Map<String, String> params = new HashMap<>();
        params.put("id_kirim","106");
        params.put("id_pimpinan_skpd", "1040");
        params.put("nama_laporan", "REALISASI-MEI-BIRO-KERJASAMA-PEMBANGUNAN-DAN-RANTAU");
        params.put("password","<PASSWORD>");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, Utils.server("https://reports.example/api/sign"),
                new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("zzzz", response.toString());

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("zzzz", "Error: " + error.getMessage());
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };

        // Adding request to request queue
        jsonObjReq.setTag(tag_json_obj);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        globalFunction.getmRequestQueue().add(jsonObjReq);

    }


}
