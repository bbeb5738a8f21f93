package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Shared set-up of the app's tests: a fresh stand-in server on a free port, the server setting
 * pointing at it, and the host's part that Robolectric leaves out (the manifest's providers).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    private HttpServer answering;

    static {
        // Retrofit 2.9 posts its callbacks to the main looper only when the VM says Dalvik.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    @Before
    public void setUpHost() throws Exception {
        server = new StandInServer(dataFile(), 0);
        System.setProperty("suratapl.server", server.url());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.belretra.monajuwitas.suratapl.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.belretra.monajuwitas.suratapl.com.squareup.picasso");
    }

    @After
    public void stopServer() {
        System.clearProperty("suratapl.server");
        server.stop();
        if (answering != null) {
            answering.stop(0);
        }
    }

    /** Stops the stand-in and points the setting at a server that answers every call with HTTP 500. */
    public void serverErrors() throws IOException {
        server.stop();
        serverAnswers(500, "");
    }

    /** Points the setting at a server that answers every call with this status and body. */
    public void serverAnswers(int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        answering = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answering.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answering.start();
        System.setProperty("suratapl.server", "http://127.0.0.1:" + answering.getAddress().getPort());
    }

    /** The stand-in's data; a test of another branch gives an edited copy. */
    protected Path dataFile() throws Exception {
        return Paths.get("stubs/standin/data.json");
    }

    /** Runs the main looper until the condition holds, for answers that come over the network. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants what Permission asks for, as a user answering the dialog would. */
    public static void grantPermissions() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStart(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the information alert with this message, then closes it as its button does. */
    public static void waitForAlert(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
    }

    /** Goes back to the Home menu if an entry is open, clicks the entry and returns the fragment it shows. */
    public static Fragment openMenu(Activity home, int menu) {
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        fm.popBackStackImmediate();
        home.findViewById(menu).performClick();
        waitFor(() -> true);
        return fm.findFragmentById(R.id.contenthome);
    }

    /** Measures and lays out every row of a list, as the screen would, and returns the list. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** Waits until the pull-to-refresh spinner around a list stops (its load ended), then lays the rows out. */
    public static RecyclerView loaded(View root, int id) {
        RecyclerView list = root.findViewById(id);
        ViewParent parent = list.getParent();
        while (!(parent instanceof SwipeRefreshLayout)) {
            parent = parent.getParent();
        }
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) parent;
        waitFor(() -> !swipe.isRefreshing());
        return laidOut(list);
    }

    /** Taps a laid-out row as a finger does (DOWN then UP), which the app's RecyclerTouchListener reads. */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
    }

    /** Signs in through the login screen and returns the Home screen it opens. */
    public static Activity signIn(String username, String password) {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.loginusername, username);
        type(login.getWindow().getDecorView(), R.id.loginpassword, password);
        login.findViewById(R.id.btnlogin).performClick();
        Intent home = waitForStart(login);
        assertEquals(com.belretra.monajuwitas.suratapl.Eselon.HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity activity = start(com.belretra.monajuwitas.suratapl.Eselon.HomeActivity.class, home);
        assertNotNull(activity);
        return activity;
    }
}
