package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.belretra.monajuwitas.suratapl.Eselon.HomeActivity;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

public class StartTest extends AppTestBase {
    private String[] edits = {};

    @Override
    protected Path dataFile() throws Exception {
        String json = new String(Files.readAllBytes(super.dataFile()), "UTF-8");
        for (int i = 0; i < edits.length; i += 2) {
            assertTrue(edits[i], json.contains(edits[i]));
            json = json.replace(edits[i], edits[i + 1]);
        }
        Path copy = Files.createTempFile("data", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, json.getBytes("UTF-8"));
        return copy;
    }

    private void serve(String... versionEdits) throws Exception {
        server.stop();
        edits = versionEdits;
        server = new StandInServer(dataFile(), 0);
        System.setProperty("suratapl.server", server.url());
    }

    private static SplahsTTEActivity splash() {
        return Robolectric.buildActivity(SplahsTTEActivity.class).setup().get();
    }

    private static String routed(SplahsTTEActivity splash) {
        String next = waitForStart(splash).getComponent().getClassName();
        waitFor(splash::isFinishing);
        return next;
    }

    private static AlertDialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        waitFor(() -> true);
    }

    private static void signedIn() {
        new PrefManager(ApplicationProvider.getApplicationContext()).setLogin(true);
    }

    // Issue 2 / job 1, server unreachable or answering an error status: the splash goes on to Login with its fields, or Home when signed in.
    @Test
    public void unreachableServerGoesOnToLogin() throws Exception {
        server.stop();
        Intent next = waitForStart(splash());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        grantPermissions();
        LoginActivity login = start(LoginActivity.class, next);
        assertNotNull(login.findViewById(R.id.loginusername));
        assertNotNull(login.findViewById(R.id.loginpassword));
        assertNotNull(login.findViewById(R.id.btnlogin));
        signedIn();
        assertEquals(HomeActivity.class.getName(), routed(splash()));
        serverErrors();
        assertEquals(HomeActivity.class.getName(), routed(splash()));
    }

    // Job 1: same version goes to Login, or Home when signed in; another version below code 26 also continues.
    @Test
    public void currentOrOlderVersionContinues() throws Exception {
        assertEquals(LoginActivity.class.getName(), routed(splash()));
        signedIn();
        assertEquals(HomeActivity.class.getName(), routed(splash()));
        serve("\"version_code\": \"26\", \"version_name\": \"1.5.2\"", "\"version_code\": \"25\", \"version_name\": \"1.5.1\"");
        assertEquals(HomeActivity.class.getName(), routed(splash()));
    }

    // Job 1: newer version shows the update dialog; its button opens the store, "Nanti" continues or (prioritas "1") closes.
    @Test
    public void newerVersionAsksForUpdate() throws Exception {
        serve("\"version_code\": \"26\", \"version_name\": \"1.5.2\"", "\"version_code\": \"27\", \"version_name\": \"1.6.0\"");
        SplahsTTEActivity splash = splash();
        AlertDialog update = dialog();
        press(update, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belretra.monajuwitas.suratapl", store.getDataString());
        press(update, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), routed(splash));

        serve("\"version_code\": \"26\", \"version_name\": \"1.5.2\"", "\"version_code\": \"27\", \"version_name\": \"1.6.0\"",
                "\"prioritas\": \"0\"", "\"prioritas\": \"1\"");
        ShadowDialog.reset();
        splash = splash();
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertEquals("Silahkan update aplikasi nanti terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    // Job 1: status_app not "1" shows the maintenance dialog, whose button closes the app.
    @Test
    public void maintenanceClosesApp() throws Exception {
        serve("\"status_app\": \"1\"", "\"status_app\": \"0\"");
        SplahsTTEActivity splash = splash();
        AlertDialog maintenance = dialog();
        assertEquals("Maintenance Aplikasi E-Sign", text(maintenance.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        press(maintenance, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
