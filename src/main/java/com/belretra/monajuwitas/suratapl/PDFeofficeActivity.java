/*
 * Lists registered devices from a server and sends a push message to the one chosen in a spinner.
 * onCreate shows the id extra in a text view and starts the device fetch. That fetch creates the
 * shared progress dialog, parses a JSON reply into the devices list and binds it to the spinner.
 * The send button posts the title, the message, an optional image URL and the selected email as
 * form fields. Both requests go through the MyVolley queue and report errors with a toast, and
 * onResume only logs two extras.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belretra.monajuwitas.suratapl.Notifikasi.MyVolley;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PDFeofficeActivity extends AppCompatActivity implements View.OnClickListener{

    PDFView pdfview;
    TextView txttxt;

    Spinner spinnerDevices;
    EditText editTextTitle;
    EditText editTextMessage;
    EditText editTextImageUrl;
    Button buttonSendPush;
    ProgressDialog progressDialog;

    //emails of the registered devices
    private List<String> devices;
    /**
     * Placeholder that onCreate replaces with the id extra before it is shown.
     */
    String texttxt ="hhhh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfeoffice);

        buttonSendPush = findViewById(R.id.buttonSendPush);
        spinnerDevices = findViewById(R.id.spinnerDevices);
        editTextTitle = findViewById(R.id.editTextTitle);
        editTextMessage = findViewById(R.id.editTextMessage);
        editTextImageUrl = findViewById(R.id.editTextImageUrl);

        buttonSendPush.setOnClickListener(this);
        devices = new ArrayList<>();
        txttxt = findViewById(R.id.txttxt);
        texttxt = getIntent().getExtras().getString("id");
        getIntent().getStringExtra("id");
        txttxt.setText(texttxt);
        loadRegisteredDevices();
    }

    /**
     * Called once from onCreate; it also creates progressDialog, which sendSinglePush reuses, so
     * it must run before any send.
     */
    private void loadRegisteredDevices() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Devices...");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Utils.server("http://203.0.113.10/firebase2/GetRegisteredDevices.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The reply is expected to be an object with a boolean error and, when
                            // that is false, a devices array of objects with an email field; when
                            // error is true no adapter is set and no message is shown.
                            if (!obj.getBoolean("error")) {
                                JSONArray array = obj.getJSONArray("devices");
                                // Entries are appended to the list that onCreate created empty.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject o = array.getJSONObject(i);
                                    devices.add(o.getString("email"));
                                }

                                ArrayAdapter<String> sAdapter = new ArrayAdapter<>(PDFeofficeActivity.this, android.R.layout.simple_spinner_dropdown_item, devices);
                                spinnerDevices.setAdapter(sAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(PDFeofficeActivity.this, "Koneksi Terputus", Toast.LENGTH_LONG).show();
                    }
                }){
        };
        // Volley runs the request off the main thread and calls the listeners back on the main
        // thread, so they can update views directly.
        MyVolley.getInstance(PDFeofficeActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    public void onClick(View view) {
        sendSinglePush();
    }

    private void sendSinglePush() {
        final String title = editTextTitle.getText().toString();
        final String message = editTextMessage.getText().toString();
        final String image = editTextImageUrl.getText().toString();
        // No device is selected while the list has not loaded.
        if (spinnerDevices.getSelectedItem() == null) {
            Toast.makeText(this, "Device belum tersedia", Toast.LENGTH_LONG).show();
            return;
        }
        // The spinner's adapter holds the email strings from devices, so toString yields the
        // address itself.
        final String email = spinnerDevices.getSelectedItem().toString();

        progressDialog.setMessage("Sending Push");
        progressDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Utils.server("http://203.0.113.10/firebase2/sendSinglePush.php"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The raw server reply is shown as the toast text.
                        Toast.makeText(PDFeofficeActivity.this, response, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(PDFeofficeActivity.this, "Koneksi Terputus", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("title",title);
                params.put("message",message);
                // TextUtils.isEmpty is true only for an empty string, so a blank field omits the
                // image key, while spaces alone would still be sent.
                if(!TextUtils.isEmpty(image))
                    params.put("image",image);
                params.put("email",email);
                return params;
            }
        };

        MyVolley.getInstance(this).addToRequestQueue(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, which the concatenation below logs as
        // the text null.
        String smsAddress = intent.getStringExtra("smsAddress");
        Log.d("aaa", smsAddress + "adalah : " + intent.getStringExtra("smsMsg"));
    }
}
