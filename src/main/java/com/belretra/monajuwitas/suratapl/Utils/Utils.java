package com.belretra.monajuwitas.suratapl.Utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class Utils {
    public static void setFontSignika_Bold(TextView textview) {
        // Builds a new Typeface from assets on every call; a missing asset throws.
        Typeface typeface = Typeface.createFromAsset(textview.getContext().getAssets(), "fonts/MFthin.otf");
        textview.setTypeface(typeface);
    }

    /** Puts url on the host set by the "suratapl.server" property, path kept; unset, url as is. */
    public static String server(String url) {
        String server = System.getProperty("suratapl.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server + url.substring(url.indexOf("/", url.indexOf("://") + 3));
    }
}
