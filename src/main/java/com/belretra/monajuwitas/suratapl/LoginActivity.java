/*
 * Signs a user in against a Retrofit login endpoint and, on success, stores the returned profile
 * through PrefManager and opens HomeActivity in a fresh task with no activities under it. onCreate
 * asks for permissions, clears the Firebase instance ID in the background and wires the login
 * button. Each click re-reads the permission sum from Permission, checks that both fields hold
 * non-blank text, and only then calls proseslogin. The request runs asynchronously. Its callback
 * dismisses the progress dialog created just before the call, then saves data and navigates, shows
 * a wrong-credentials toast, or reports an error.
 */
package com.belretra.monajuwitas.suratapl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Eselon.HomeActivity;
import com.belretra.monajuwitas.suratapl.Response.LoginResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.Utils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{

    Button btnLogin;
    EditText lgusername, lgpassword;
    PrefManager prefManager;
    ProgressDialog progress;
    /**
     * Sum of two permission check codes from Permission.getAllPerm: 0 means both checks are
     * granted, and a negative value means at least one was denied.
     */
    int perm;
    Permission permission;
    TelephonyManager telephonyManager;
    String IMEI_Number_Holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        permission = new Permission(LoginActivity.this);
        permission.askPermission();
        perm = permission.getAllPerm();
        // deleteInstanceId does blocking I/O and may throw IOException, so it runs in
        // doInBackground instead of on the main thread; nothing waits for it, since onPostExecute
        // is empty.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            }
        }.execute();

        prefManager = new PrefManager(this);

        lgusername = findViewById(R.id.loginusername);
        lgpassword = findViewById(R.id.loginpassword);
        btnLogin = findViewById(R.id.btnlogin);

        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Refreshed on every click so that permissions granted after onCreate are seen without
        // restarting the activity.
        perm = permission.getAllPerm();
        String username = lgusername.getText().toString();
        String password = lgpassword.getText().toString();
        if (v == btnLogin) {
            // Whitespace-only input is rejected here, but proseslogin reads the fields again and
            // sends them untrimmed.
            if (username.trim().length() > 0 && password.trim().length() > 0) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both INTERNET and READ_PHONE_STATE are granted; for example 0 + -1 gives -1, and
                // permissions are requested again instead of logging in.
                if (perm>=0){
                    proseslogin();
                }else{
                    permission.askPermission();
                    Toast.makeText(LoginActivity.this,
                            "Memerlukan Permission Untuk Mengakses Aplikasi Ini", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(LoginActivity.this, "Kolom tidak boleh kosong",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    private void proseslogin() {
        String username = lgusername.getText().toString();
        String password = lgpassword.getText().toString();
        // Kept in a field because both callbacks dismiss it; it is shown before the call is
        // enqueued, so it is already up when either callback runs.
        progress= new ProgressDialog(this);
        progress.setMessage("Proses Login...");
        progress.show();
        Retrofit retrofit =new Retrofit.Builder()
                .baseUrl(Utils.server("https://api.example/apis/spj/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        String tokenpush=FirebaseInstanceId.getInstance().getToken();
        String model= android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
        FirebaseInstanceId instance= FirebaseInstanceId.getInstance();
        // instance is sent as its string form through concatenation, and xsg as the four-letter
        // text null rather than a null reference.
        String xsg = "null";
        MobileAPI api=retrofit.create(MobileAPI.class);
        Call<LoginResponse> call=api.login(username,password,tokenpush,""+instance,
                ""+xsg,""+model);
        // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the callbacks may touch views and show toasts.
        call.enqueue(new Callback<LoginResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progress.dismiss();
                // An error status or an unreadable body has no body and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only the first entry of the result list is read; a response code other than 1 or
                // 0 just closes the dialog and does nothing else.
                if (response.body().getResponse()==1){
                    String ids = response.body().getResult().get(0).getPegawai();
                    String nopendd = response.body().getResult().get(0).getUsername();
                    String id_op = response.body().getResult().get(0).getOpd();
                    String nm_opd = response.body().getResult().get(0).getNm_opd();
                    String sub_opd = response.body().getResult().get(0).getSub_opd();
                    String nm_sub_opd = response.body().getResult().get(0).getNm_sub_opd();
                    String namaop = response.body().getResult().get(0).getNama_asn();
                    String jabatan = response.body().getResult().get(0).getJabatan();
                    String eselon = response.body().getResult().get(0).getEselon();
                    String nip = response.body().getResult().get(0).getNip();
                    String pangkat = response.body().getResult().get(0).getPangkat();
                    String id_eselon = response.body().getResult().get(0).getId_eselon();
                    String jenjang = response.body().getResult().get(0).getJenjang();
                    int group = response.body().getResult().get(0).getGroup();

                    // Token, model and instance are read again here rather than reused from the
                    // request, so the stored token is what Firebase returns at success time.
                    String tokenpush=FirebaseInstanceId.getInstance().getToken();
                    Log.e("tokenzzz", ""+tokenpush);
                    String model= android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
                    FirebaseInstanceId instance= FirebaseInstanceId.getInstance();
                    String xsg = "null";
                    // Argument order must match the parameters of PrefManager.saveLoginData; every
                    // value passed is a string, so group is converted by concatenation.
                    prefManager.saveLoginData(ids,nopendd,
                            id_op,nm_opd,
                            sub_opd,nm_sub_opd,
                            jabatan,nip,
                            namaop,pangkat,
                            id_eselon,eselon,
                            jenjang,""+group,
                            tokenpush,""+instance,
                            ""+xsg);
                    prefManager.setLogin(true);
                    Intent it = new Intent(LoginActivity.this, HomeActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back
                    // from HomeActivity cannot return to this screen.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(it);
                } else if (response.body().getResponse()==0){
                    Toast.makeText(LoginActivity.this, "Username/Password Salah",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Reached for network errors and, through the body-null branch, for HTTP errors,
                // whose HttpException message carries the status code.
                progress.dismiss();
                t.printStackTrace();
                String text = t.getMessage();
                Toast.makeText(LoginActivity.this, "Error : \n"+text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
