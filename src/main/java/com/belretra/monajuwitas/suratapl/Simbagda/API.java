package com.belretra.monajuwitas.suratapl.Simbagda;

import android.content.Context;
import android.net.Uri;

import com.belretra.monajuwitas.suratapl.Utils.Utils;

/**
 * Builds the addresses of the report service.
 */
public class API {
    private Context context;

    public API(Context context) {
        this.context = context;
    }

    /**
     * The user's reports with the given status, for example "belum ttd". Both segments are
     * encoded, so a space arrives as %20.
     */
    public String URLLAPORAN(String username, String status) {
        return Utils.server("https://reports.example/api/laporan/") + Uri.encode(username) + "/" + Uri.encode(status);
    }
}
