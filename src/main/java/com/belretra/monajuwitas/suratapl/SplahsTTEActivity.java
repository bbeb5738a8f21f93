/*
 * Splash screen that asks a version endpoint whether the app may run, then moves on to the home or
 * login screen, offers a store update, or shows a maintenance notice. onCreate and onResume both
 * start cekversioncode, which shows the loading bar and enqueues the request. The bar's visibility
 * and shownDialog keep onResume from starting a second check while one is pending or a dialog is
 * up. Every path that moves on goes through gotoActivity, which delays briefly and finishes this
 * activity.
 */
package com.belretra.monajuwitas.suratapl;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.belretra.monajuwitas.suratapl.API.MobileAPI;
import com.belretra.monajuwitas.suratapl.Eselon.HomeActivity;
import com.belretra.monajuwitas.suratapl.Model.CekVersionUpdateModel;
import com.belretra.monajuwitas.suratapl.Response.CekVersionUpdateResponse;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.belretra.monajuwitas.suratapl.Utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplahsTTEActivity extends AppCompatActivity {
    LottieAnimationView animationview;
    /**
     * Its visibility doubles as the busy flag read by onResume, so whatever hides it lets the next
     * resume run the check again.
     */
    LinearLayout linearProgressLoading;
    PrefManager prefManager;
    // The update or maintenance dialog last shown; the check is not run again while it is up.
    AlertDialog shownDialog;

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splahs_tte);
        animationview = findViewById(R.id.animationview);
        animationview.setBackgroundResource(R.drawable.logo2);
        prefManager = new PrefManager(this);
        linearProgressLoading = findViewById(R.id.linearProgressLoading);
        linearProgressLoading.setVisibility(View.GONE);

        // This shows the loading bar, so the onResume that follows onCreate sees it visible and
        // sends no second request.
        cekversioncode();
    }
    private void progressLoadingDialogOn() {
        linearProgressLoading.setVisibility(View.VISIBLE);
    }
    private void progressLoadingDialogOff() {
        linearProgressLoading.setVisibility(View.GONE);
    }
    //CEK VERSION CODE START
    private void cekversioncode() {
        TextView textView = findViewById(R.id.judul1);
        String version = "1.5.2";
        textView.setText(version);
        // Each response branch hides it again, but onFailure does not; that path leaves the
        // activity through gotoActivity instead.
        progressLoadingDialogOn();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.server("https://appinfo.example/json/versionApp/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MobileAPI mobileAPI = retrofit.create(MobileAPI.class);
        // Retrofit delivers enqueue callbacks on the Android main thread, so the branches below
        // can touch views and show dialogs directly.
        mobileAPI.cekversionupdate().enqueue(new Callback<CekVersionUpdateResponse>() {
            @Override
            public void onResponse(Call<CekVersionUpdateResponse> call, Response<CekVersionUpdateResponse> response) {
                // An error status or an empty result is handled as a failed check.
                if (response.body() == null || response.body().getResult().isEmpty()) {
                    // Reusing onFailure gives a missing body the same home-or-login choice as a
                    // network error, and the return keeps the lines below from reading an empty
                    // list.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Only the first entry of the result list is read; any others are ignored.
                String status_app = response.body().getResult().get(0).getStatus_app();
                String version_name = response.body().getResult().get(0).getVersion_name();
                String prioritas = response.body().getResult().get(0).getPrioritas();
                // version_code arrives as a string and must hold a decimal integer for parseInt.
                int version_code = Integer.parseInt(response.body().getResult().get(0).getVersion_code());
                // Any status_app other than exactly "1", including a different case or added
                // spacing, takes the maintenance branch.
                if (status_app.equals("1")) {
                    Log.e("version code", "26");
                    // Must match the version text set at the top of cekversioncode; change both together.
                    if ("1.5.2".equals(version_name)) {
                        Log.e("version_codee", "version name sama");
                                progressLoadingDialogOff();
                                if (prefManager.isLogin()) {
                                    gotoActivity(HomeActivity.class);
                                } else {
                                    gotoActivity(LoginActivity.class);
                                }
                    } else {
                                progressLoadingDialogOff();
                        // Installed version code is newer than the one published on the server
                        if (26 > version_code) {
                            if (prefManager.isLogin()) {
                                Log.e("version_codee", "Sudah login");
                                gotoActivity(HomeActivity.class);
                            } else {
                                gotoActivity(LoginActivity.class);
                            }
                        } else {
                            Log.e("version_codee", "app saya lama");
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(SplahsTTEActivity.this)
                                                .setTitle("Update Terbaru Tersedia di Playsotre")
                                                .setMessage("Update E-Sign Sekarang")
                                                .setCancelable(false)
                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        progressLoadingDialogOff();
                                                        String appPackageName = getPackageName();
                                                        try {
                                                            // The market scheme opens the store app, and without
                                                            // one ActivityNotFoundException sends the same
                                                            // package page to a browser. The dialog closes on
                                                            // the click while this activity stays, so returning
                                                            // from the store triggers onResume and a fresh
                                                            // check.
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                        } catch (ActivityNotFoundException anfe) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                        }
                                                    }
                                                }).setNegativeButton("Nanti", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        // A prioritas of "1" marks a required update:
                                                        // declining closes the splash without opening
                                                        // another screen. Any other value lets the user
                                                        // continue.
                                                        if (prioritas.equals("1")) {
                                                            Toast.makeText(SplahsTTEActivity.this, "Silahkan update aplikasi nanti terlebih dahulu", Toast.LENGTH_SHORT).show();
                                                            finish();
                                                        } else {
                                                            if (prefManager.isLogin()) {
                                                                gotoActivity(HomeActivity.class);
                                                            } else {
                                                                gotoActivity(LoginActivity.class);
                                                            }
                                                        }
                                                    }
                                                })
                                                .setIcon(android.R.drawable.ic_dialog_alert);

                                        shownDialog = dialog.show();


                        }

                    }
                } else {
                    progressLoadingDialogOff();
                    // No setCancelable(false) here, so back can dismiss this dialog without
                    // finishing the activity.
                    shownDialog = new AlertDialog.Builder(SplahsTTEActivity.this)
                            .setTitle("Maintenance Aplikasi E-Sign")
                            .setMessage("Aplikasi E-Sign Sumbar sedang dalam maintenance dalam waktu tertentu. Silahkan Coba Beberapa Saat Kemudian atau Menggunakan Aplikasi SPJ Online versi web di Browser Anda.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }

            @Override
            public void onFailure(Call<CekVersionUpdateResponse> call, Throwable t) {
                // A failed check never blocks the app: network errors, error statuses and empty
                // results all still lead to home or login, chosen by the saved login state.
                if (prefManager.isLogin()) {
                    gotoActivity(HomeActivity.class);
                } else {
                    gotoActivity(LoginActivity.class);
                }
                // getMessage may be null, so it is joined to an empty string before logging.
                Log.e("Error cek version : ", ""+t.getMessage());
                Log.e("Error cek version : ", t.toString());
            }
        });
    }
    //CEK VERSION CODE END
    public void gotoActivity(Class _class) {
        // The intent is built on the calling thread, with this activity as context, before the
        // waiting thread starts.
        Intent intent = new Intent(this, _class);
        // Short delay before switching to the next screen
        Thread t = new Thread() {
            public void run() {
                try {
                    // The one-second sleep runs on a plain thread so the main thread stays free
                    // during the wait.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Because this is in finally, an interrupt only shortens the wait and the
                    // switch still happens; startActivity and finish are called from this
                    // background thread.
                    startActivity(intent);
                    finish();
                }
            }
        };
        t.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch, onCreate has just made the bar visible, so this skips. After the user
        // comes back from the store, the bar is hidden and the update dialog has closed, so the
        // check runs again.
        if(linearProgressLoading.getVisibility() != View.VISIBLE && (shownDialog == null || !shownDialog.isShowing())){
            cekversioncode();
        }
    }
}
