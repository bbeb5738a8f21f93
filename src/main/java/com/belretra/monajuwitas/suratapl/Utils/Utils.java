package com.belretra.monajuwitas.suratapl.Utils;

import android.graphics.Typeface;
import android.widget.TextView;

public class Utils {
    public static void setFontSignika_Bold(TextView textview) {
        // Builds a new Typeface from assets on every call; a missing asset throws.
        Typeface typeface = Typeface.createFromAsset(textview.getContext().getAssets(), "fonts/MFthin.otf");
        textview.setTypeface(typeface);
    }
}
