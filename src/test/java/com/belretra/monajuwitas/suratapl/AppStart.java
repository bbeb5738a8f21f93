/*
 * Runs the app's launch path under Robolectric and records what the first real screen shows. The
 * splash activity is built, the test waits for the Intent it starts, grants the permissions, then
 * builds whichever activity that Intent names. After one more looper idle it prints every visible
 * text and writes the drawn window to a PNG. The server and the server setting come from
 * AppTestBase's set-up.
 */
package com.belretra.monajuwitas.suratapl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start on the Android host: the stand-in servers, the launcher activity, the
 * permissions granted as a user would, then the texts and a picture (target/start.png) of the
 * screen it reaches. Run by the README's start command, not by the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("Stand-in servers on " + server.url());
        Activity splash = Robolectric.buildActivity(SplahsTTEActivity.class).setup().get();
        Intent next = waitForStart(splash);
        grantPermissions();
        // The next screen is not fixed: its class is looked up from the name in the splash's
        // Intent, which is why the unchecked cast is needed.
        Activity screen = start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        // A condition that is already true still idles the main looper once, so work posted while
        // the screen started has run before it is read.
        waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, and the class's NATIVE graphics mode is
        // what lets draw produce real pixels on the host.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text is printed as its hint in parentheses, so an empty field with no hint
            // prints "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
