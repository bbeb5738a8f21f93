/*
 * Wraps runtime checks and requests for CALL_PHONE, INTERNET and READ_PHONE_STATE, using the
 * Context given at construction. askPermission requests all three together when any one is
 * missing. getAllPerm sums the raw check results for INTERNET and READ_PHONE_STATE, so callers can
 * treat a non-negative total as both granted.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permission {
    private Context context;
    /**
     * Request code passed to requestPermissions; the activity gets it back in
     * onRequestPermissionsResult.
     */
    int Permission_All = 1;
    String[] Permission = {android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.READ_PHONE_STATE};
    int internet;
    int READ_PHONE_STATE;
    int allPerm = 0;
    /**
     * askPermission casts this context to Activity, so it must be an Activity whenever requests
     * are made.
     */
    public Permission(Context context) {
        this.context = context;
    }

    public void askPermission() {

        if (ContextCompat.checkSelfPermission(context,android.Manifest.permission.READ_PHONE_STATE)!=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context,android.Manifest.permission.CALL_PHONE)!=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context,android.Manifest.permission.INTERNET)!=
                PackageManager.PERMISSION_GRANTED){
            // Checks the same three permissions again over the array, so a request is made only
            // when at least one is not granted.
            if (!hasPermission(context, Permission)) {
                ActivityCompat.requestPermissions((Activity) context, Permission, Permission_All);
            }
        }
    }

    public boolean hasPermission(Context context, String... permissions) {
        // Before JELLY_BEAN, or with a null context or list, every permission is reported as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean getPermission(Context ctx, String Permission){
        int res = ContextCompat.checkSelfPermission(ctx, Permission);
        // True for any result other than PERMISSION_DENIED.
        return (res != PackageManager.PERMISSION_DENIED);
    }

    public int getInternet(){
        internet = ContextCompat.checkSelfPermission(context, "android.permission.INTERNET");
        return internet;
    }

    public int getREAD_PHONE_STATE(){
        READ_PHONE_STATE = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        return READ_PHONE_STATE;
    }

    public int getAllPerm(){
        internet = getInternet();
        READ_PHONE_STATE = getREAD_PHONE_STATE();
        // Each result is 0 when granted or -1 when denied, so the total is 0, -1 or -2; CALL_PHONE
        // is not part of the sum.
        allPerm=internet+READ_PHONE_STATE;
        return allPerm;
    }

}
