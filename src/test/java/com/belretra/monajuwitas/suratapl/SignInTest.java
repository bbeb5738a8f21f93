/*
 * Drives the login screen under Robolectric against a local test server and checks each outcome of
 * a sign-in. A good pair goes through signIn from AppTestBase, and then the test reads back the
 * profile the app stored in PrefManager. The refusal cases reuse one login activity through
 * submit, so each new toast replaces the last in order. signIn grants the permissions before the
 * screen is built. The last test skips the grant, so the screen requests them and never reaches
 * the network.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.belretra.monajuwitas.suratapl.Eselon.HomeActivity;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /**
     * A new PrefManager on the application context reads the same stored values the app wrote, so
     * each assertion sees the app's saved state.
     */
    private static PrefManager prefs() {
        return new PrefManager(ApplicationProvider.getApplicationContext());
    }

    /**
     * Fills both fields from the decor view and clicks the button. It does not wait, so the caller
     * must wait on a toast or a started intent itself.
     */
    private static void submit(LoginActivity login, String username, String password) {
        View root = login.getWindow().getDecorView();
        type(root, R.id.loginusername, username);
        type(root, R.id.loginpassword, password);
        login.findViewById(R.id.btnlogin).performClick();
    }

    // Job 2: a good pair saves the stand-in's profile in PrefManager and opens Home.
    @Test
    public void goodPairSavesProfileAndOpensHome() {
        // signIn has already asserted that the started intent names HomeActivity; this check
        // confirms the activity that was built from it.
        assertTrue(signIn("yusuf.hamdani", "yusuf2024") instanceof HomeActivity);
        PrefManager prefs = prefs();
        assertTrue(prefs.isLogin());
        // The expected values are this account's record in the server's data file, so editing that
        // file changes every one of these lines.
        assertEquals("1042", prefs.getPEGAWAI());
        assertEquals("yusuf.hamdani", prefs.getUSERNAME());
        assertEquals("3", prefs.getGROUP());
        assertEquals("1203", prefs.getSUBOPD());
        assertEquals("Ir. Yusuf Hamdani, M.T.", prefs.getNAMA());
        assertEquals("196511201991031002", prefs.getNIP());
        assertEquals("Sekretariat Daerah", prefs.getNAMAOPD());
        assertEquals("Eselon II", prefs.getJENJANG());
        assertEquals("II.a", prefs.getESELON());
    }

    // Job 2: a bad pair says "Username/Password Salah"; an empty or blank field says "Kolom tidak boleh kosong"; an error status is told.
    @Test
    public void badPairAndEmptyFieldsAreRefused() throws Exception {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A known username with another account's password is refused by the server. That toast
        // comes after a network round trip, so it must be waited for.
        submit(login, "hendra.saputra", "rina2024");
        waitForToast("Username/Password Salah");
        // The empty-field check needs no request, so the toast is already current right after the
        // click and is asserted without waiting.
        submit(login, "", "hendra2024");
        assertEquals("Kolom tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // Without the reset, the next assertion could pass on this same message. After the reset,
        // a match shows that the whitespace-only password produced the toast again.
        ShadowToast.reset();
        submit(login, "hendra.saputra", "   ");
        assertEquals("Kolom tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // From here every call gets HTTP 500, and the toast shows that status line after "Error :
        // " and a newline.
        serverErrors();
        submit(login, "hendra.saputra", "hendra2024");
        waitForToast("Error : \nHTTP 500 Internal Server Error");
        // None of the four attempts may set the login flag or start an activity.
        assertFalse(prefs().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // Job 2 / Permission: without the permissions Login asks for them and refuses to sign in.
    @Test
    public void missingPermissionsAreAskedFor() {
        // No grantPermissions here, so the shadow application reports the three permissions as
        // denied.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "hendra.saputra", "hendra2024");
        // An always-true condition only idles the main looper once, which runs the work the click
        // posted.
        waitFor(() -> true);
        assertEquals("Memerlukan Permission Untuk Mengakses Aplikasi Ini", ShadowToast.getTextOfLatestToast());
        // The request must name exactly these three permissions, in this order.
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE}, shadowOf(login).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action. Once
        // it is taken off the queue, nothing else may follow, so Home was not opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs().isLogin());
    }
}
