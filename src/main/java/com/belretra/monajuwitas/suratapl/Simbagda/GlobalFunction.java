package com.belretra.monajuwitas.suratapl.Simbagda;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Helpers shared by the report screens.
 */
public class GlobalFunction {
    /**
     * One queue for the whole app, created on first use.
     */
    private static RequestQueue mRequestQueue;
    private Context context;

    public GlobalFunction(Context context) {
        this.context = context;
    }

    /**
     * Month name for "1".."12" or "01".."12"; any other text is returned as given.
     */
    public String getNamBulan(String bulan) {
        switch (bulan) {
            case "1": case "01": return "Januari";
            case "2": case "02": return "Februari";
            case "3": case "03": return "Maret";
            case "4": case "04": return "April";
            case "5": case "05": return "Mei";
            case "6": case "06": return "Juni";
            case "7": case "07": return "Juli";
            case "8": case "08": return "Agustus";
            case "9": case "09": return "September";
            case "10": return "Oktober";
            case "11": return "November";
            case "12": return "Desember";
            default: return bulan;
        }
    }

    public RequestQueue getmRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }
}
