/*
 * Robolectric tests for the Simbagda report screens: sign in, open one of three report lists from
 * the home menu, read its rows as text, tap a row to capture the PDF screen's intent, then sign or
 * reject in that screen's dialog. The static helpers chain together. open clicks a menu item and
 * waits until the fragment in contenthome has a swipe layout that is no longer refreshing. rows
 * lays out a list and flattens each row's text views, and tapFirst calls rows first so a row
 * exists to click. Later steps depend on server state changed by earlier ones, such as a signed
 * report then appearing under Sudah.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.belretra.monajuwitas.suratapl.Simbagda.BelumTTD.SimbangdaPDFBelum;
import com.belretra.monajuwitas.suratapl.Simbagda.GlobalFunction;
import com.belretra.monajuwitas.suratapl.Simbagda.SudahTTD.SimbangdaPDFSudah;
import com.belretra.monajuwitas.suratapl.Simbagda.TolakTTD.SimbangdaPDFTolak;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

public class ReportTest extends AppTestBase {
    /**
     * Title of the first unsigned report in the test data, used to follow that one report across
     * the three lists.
     */
    static final String MEI = "REALISASI-MEI-BIRO-KERJASAMA-PEMBANGUNAN-DAN-RANTAU";
    // the shown screen pauses and resumes, as when the user comes back to it from a report
    static void resume(AppCompatActivity home) {
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment shown = fm.findFragmentById(R.id.contenthome);
        // Capping the fragment at STARTED first pauses it, so raising the cap to RESUMED runs
        // onResume again; setting RESUMED alone would not change an already resumed fragment.
        fm.beginTransaction().setMaxLifecycle(shown, Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(shown, Lifecycle.State.RESUMED).commitNow();
    }

    static View open(AppCompatActivity home, int menu, int swipe) {
        // Pops any earlier screen off the back stack before clicking the menu item, so repeated
        // calls each start from the home menu.
        home.getSupportFragmentManager().popBackStackImmediate();
        home.findViewById(menu).performClick();
        // A one-element array lets the lambda hand the found root back out, since a lambda can
        // only capture effectively final locals.
        View[] root = new View[1];
        waitFor(() -> {
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.contenthome);
            root[0] = f == null ? null : f.getView();
            // Done only once the swipe layout exists and has stopped refreshing, which means the
            // list's load has answered either way.
            return root[0] != null && root[0].findViewById(swipe) != null
                    && !((SwipeRefreshLayout) root[0].findViewById(swipe)).isRefreshing();
        });
        return root[0];
    }

    static List<String> rows(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // A RecyclerView has children only after layout, so the rows are read only after laidOut.
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        // The instanceof test in the loop condition makes any view that is neither a TextView nor
        // a ViewGroup yield an empty string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            // Child texts are joined with " | " after the first non-empty piece, so a row holding
            // a title and a month TextView reads as "<title> | Mei".
            s.append(s.length() > 0 ? " | " : "").append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    static Intent tapFirst(Activity home, View root, int list) {
        // rows is called here only so that the list is laid out and child 0 exists.
        rows(root, list);
        ((RecyclerView) root.findViewById(list)).getChildAt(0).findViewById(R.id.card).performClick();
        // Returns the intent recorded by Robolectric for the next started activity, without
        // actually running that activity.
        return shadowOf(home).getNextStartedActivity();
    }

    // downloaded PDFs that reached pdfium (no native part on the JVM host; a missing stream fails earlier with an NPE)
    static long pdfsRead() {
        // Counts matching log entries over the whole test, so the waits compare against running
        // totals, 1 and then 2.
        return ShadowLog.getLogsForTag("PDFView").stream().filter(l -> l.throwable instanceof UnsatisfiedLinkError).count();
    }

    static void click(AlertDialog d, int button) {
        // Clicks a view by id inside the dialog's own custom layout rather than a standard dialog
        // button.
        d.findViewById(button).performClick();
    }

    // job 12: Home -> Laporan Belum TTD lists month names and titles; a tap opens SimbangdaPDFBelum
    @Test
    public void belumListOpensReport() {
        // The cast is needed because open and resume take an AppCompatActivity.
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        View root = open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        // Rows are compared in the order the list shows them, each as title | month name.
        assertEquals(List.of(MEI + " | Mei", "REALISASI-APRIL-BIRO-KERJASAMA-PEMBANGUNAN-DAN-RANTAU | April"), rows(root, R.id.list_simbangda_belum));
        Intent pdf = tapFirst(home, root, R.id.list_simbangda_belum);
        assertEquals(SimbangdaPDFBelum.class.getName(), pdf.getComponent().getClassName());
        // The extras carry the report id, the file's URL on the server, and the title as the file
        // name.
        assertEquals("106", pdf.getStringExtra("id_kirim"));
        assertEquals(server.url() + "/files/laporan.pdf", pdf.getStringExtra("alamat_file"));
        assertEquals(MEI, pdf.getStringExtra("nama_file"));
    }

    // job 13: sign with the passkey (blank, wrong, right); the report moves from Belum to Sudah
    @Test
    public void signReport() {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        // The intent captured from the tap is started directly, so the PDF screen gets exactly the
        // extras the list sent.
        SimbangdaPDFBelum pdf = start(SimbangdaPDFBelum.class, tapFirst(home, open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum), R.id.list_simbangda_belum));
        waitFor(() -> pdf.findViewById(R.id.simbangda_belum_linearbtn).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.simbangda_belum_pdfViewer).getVisibility());
        // Signing starts only after one PDF has reached the reader.
        waitFor(() -> pdfsRead() == 1);
        pdf.findViewById(R.id.simbangda_belum_setujui).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, R.id.simbangda_acc_setuju);
        // A blank passkey is checked with no wait, so its toast comes straight from the click.
        assertEquals("Passkey tidak boleh kosong!", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.simbangda_acc_passkey, "000000");
        click(dialog, R.id.simbangda_acc_setuju);
        waitForToast("Passkey salah");
        // A wrong passkey leaves the screen open, so the user can press the button again and get a
        // fresh dialog.
        assertFalse(pdf.isFinishing());
        pdf.findViewById(R.id.simbangda_belum_setujui).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.getWindow().getDecorView(), R.id.simbangda_acc_passkey, "147258");
        click(dialog, R.id.simbangda_acc_setuju);
        waitForToast("Laporan berhasil ditandatangani");
        // Only the correct passkey finishes the screen.
        assertTrue(pdf.isFinishing());
        // The Sudah list is read through the list_simbangda_belum id, which its fragment reuses;
        // the signed report must now be there and gone from Belum.
        assertTrue(rows(open(home, R.id.menu_lap_sudah, R.id.swipe_simbangda_sudah), R.id.list_simbangda_belum).contains(MEI + " | Mei"));
        assertFalse(rows(open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum), R.id.list_simbangda_belum).toString().contains(MEI));
    }

    // job 13 reject: a blank reason is refused; a reason moves the report to Ditolak
    @Test
    public void rejectReport() {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        SimbangdaPDFBelum pdf = start(SimbangdaPDFBelum.class, tapFirst(home, open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum), R.id.list_simbangda_belum));
        waitFor(() -> pdf.findViewById(R.id.simbangda_belum_linearbtn).getVisibility() == View.VISIBLE);
        pdf.findViewById(R.id.simbangda_belum_tolak).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        click(dialog, R.id.simbangda_tolak_setuju);
        // A blank reason is checked right after the click, with no wait.
        assertEquals("Keterangan Tolak Tidak Boleh Kosong", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.simbangda_tolak_ket, "Angka belum sesuai");
        click(dialog, R.id.simbangda_tolak_setuju);
        // The expected toast text includes its leading and trailing spaces.
        waitForToast(" Laporan Ditolak ");
        assertTrue(pdf.isFinishing());
        // After a rejection the report must be listed under Ditolak.
        assertTrue(rows(open(home, R.id.menu_lap_tolak, R.id.swipe_simbangda_tolak), R.id.list_simbangda_tolak).contains(MEI + " | Mei"));
    }

    // job 14: Sudah and Tolak list their reports; a tap opens their PDF screens, which show the PDF
    @Test
    public void sudahAndTolakOpenPdf() {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        View sudah = open(home, R.id.menu_lap_sudah, R.id.swipe_simbangda_sudah);
        // In the test data this list holds exactly one report, so the whole list is compared.
        assertEquals(List.of("REALISASI-MARET-BIRO-KERJASAMA-PEMBANGUNAN-DAN-RANTAU | Maret"), rows(sudah, R.id.list_simbangda_belum));
        Intent i = tapFirst(home, sudah, R.id.list_simbangda_belum);
        assertEquals(SimbangdaPDFSudah.class.getName(), i.getComponent().getClassName());
        SimbangdaPDFSudah s = start(SimbangdaPDFSudah.class, i);
        waitFor(() -> s.findViewById(R.id.simbangda_sudah_pdfViewer).getVisibility() == View.VISIBLE);
        waitFor(() -> pdfsRead() == 1);
        // The refresh indicator must stop once the PDF has been handled.
        assertFalse(((SwipeRefreshLayout) s.findViewById(R.id.simbangda_sudah_swipe)).isRefreshing());
        View tolak = open(home, R.id.menu_lap_tolak, R.id.swipe_simbangda_tolak);
        assertEquals(List.of("REALISASI-FEBRUARI-BIRO-KERJASAMA-PEMBANGUNAN-DAN-RANTAU | Februari"), rows(tolak, R.id.list_simbangda_tolak));
        i = tapFirst(home, tolak, R.id.list_simbangda_tolak);
        assertEquals(SimbangdaPDFTolak.class.getName(), i.getComponent().getClassName());
        SimbangdaPDFTolak t = start(SimbangdaPDFTolak.class, i);
        waitFor(() -> t.findViewById(R.id.simbangda_tolak_pdfViewer).getVisibility() == View.VISIBLE);
        // The running count reaches 2 because the Sudah screen already read one PDF.
        waitFor(() -> pdfsRead() == 2);
        assertFalse(((SwipeRefreshLayout) t.findViewById(R.id.simbangda_tolak_swipe)).isRefreshing());
    }

    // branch: a user without reports gets "Laporan Tidak Ada" and the empty panel
    @Test
    public void emptyList() {
        // This user is expected to have no reports, so the list is hidden and the empty panel is
        // shown.
        AppCompatActivity home = (AppCompatActivity) signIn("rina.marlina", "rina2024");
        View root = open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        assertEquals("Laporan Tidak Ada", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_simbangda_kosong).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.list_simbangda_belum).getVisibility());
    }

    // branch: server unreachable shows the failure panel with the connection_error.json animation
    @Test
    public void failurePanel() {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        // Stopping the server after sign-in makes the list request fail to connect.
        server.stop();
        View root = open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_simbangda_gagal).getVisibility());
        LottieAnimationView anim = root.findViewById(R.id.animationview);
        // The animation loads asynchronously, so the test only waits for its composition to become
        // non-null.
        waitFor(() -> anim.getComposition() != null);
    }

    // branch: a return to Belum reloads it; a scroll before the answer does not crash, and the
    // failure panel of an earlier load goes once a reload succeeds
    @Test
    public void belumReloadsOnResume() throws Exception {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        View root = open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        RecyclerView list = root.findViewById(R.id.list_simbangda_belum);
        // one pixel high, so the scroll binds a row that is not on screen yet
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1);
        // resume starts a reload, and the scroll then binds rows while that reload is still
        // pending.
        resume(home);
        list.scrollBy(0, 1000);
        loaded(root, R.id.list_simbangda_belum);
        // With error answers set, the next reload must leave the failure panel showing.
        serverErrors();
        resume(home);
        loaded(root, R.id.list_simbangda_belum);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_simbangda_gagal).getVisibility());
        // A new server on the same data file replaces the failing one, and the property points the
        // app at its URL before the third reload.
        server = new StandInServer(dataFile(), 0);
        System.setProperty("suratapl.server", server.url());
        resume(home);
        assertEquals(2, loaded(root, R.id.list_simbangda_belum).getChildCount());
        // Two rows and a hidden failure panel show that a successful reload clears the earlier
        // failure state.
        assertEquals(View.GONE, root.findViewById(R.id.linear_simbangda_gagal).getVisibility());
    }

    // branch: leaving a list before its (empty) answer arrives does not crash the app
    @Test
    public void leaveBeforeAnswer() {
        AppCompatActivity home = (AppCompatActivity) signIn("rina.marlina", "rina2024");
        // Each list is opened and popped at once, so its request is still pending when its
        // fragment goes away.
        for (int menu : new int[] {R.id.menu_lap_belum, R.id.menu_lap_sudah, R.id.menu_lap_tolak}) {
            home.findViewById(menu).performClick();
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        // The final open of Belum must still give the empty-list toast, showing that the abandoned
        // loads did not crash.
        assertEquals("Laporan Tidak Ada", ShadowToast.getTextOfLatestToast());
    }

    // branch: answers the app cannot read (a report row without its fields, a message that is not an
    // object) end the list's load with the failure panel and the signing wait with the screen open
    @Test
    public void unreadableAnswers() throws IOException {
        AppCompatActivity home = (AppCompatActivity) signIn("hendra.saputra", "hendra2024");
        // The report intent is captured while the answers are still normal, before the server is
        // set to reply with a body the app cannot read.
        Intent report = tapFirst(home, open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum), R.id.list_simbangda_belum);
        // The new answer is a 200 whose only row holds just id_kirim.
        serverAnswers(200, "{\"status\": \"true\", \"data\": [{\"id_kirim\": \"106\"}], \"message\": \"OK\"}");
        View root = open(home, R.id.menu_lap_belum, R.id.swipe_simbangda_belum);
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_simbangda_gagal).getVisibility());
        SimbangdaPDFBelum pdf = start(SimbangdaPDFBelum.class, report);
        waitFor(() -> pdfsRead() == 1);
        pdf.findViewById(R.id.simbangda_belum_setujui).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.getWindow().getDecorView(), R.id.simbangda_acc_passkey, "147258");
        click(dialog, R.id.simbangda_acc_setuju);
        // The signing reply is this body; the test waits until the latest dialog closes, then
        // expects the screen to stay open.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pdf.isFinishing());
    }

    // branch: a PDF that does not download keeps pull-to-refresh for another try and shows no buttons
    @Test
    public void pdfDownloadFails() {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), SimbangdaPDFBelum.class);
        // Only alamat_file is set, and it points at none.pdf, which the test expects not to
        // download.
        SimbangdaPDFBelum pdf = start(SimbangdaPDFBelum.class, i.putExtra("alamat_file", server.url() + "/files/none.pdf"));
        SwipeRefreshLayout swipe = pdf.findViewById(R.id.simbangda_belum_swipe);
        waitFor(() -> !swipe.isRefreshing());
        // Pull-to-refresh stays enabled so the user can retry, while the sign and reject buttons
        // stay hidden.
        assertTrue(swipe.isEnabled());
        assertEquals(View.GONE, pdf.findViewById(R.id.simbangda_belum_linearbtn).getVisibility());
    }

    // rule: month numbers with and without a leading zero become Indonesian month names
    @Test
    public void monthNames() {
        GlobalFunction g = new GlobalFunction(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        assertEquals("Januari", g.getNamBulan("1"));
        // "1" and "01" must both give Januari, so a leading zero does not change the month.
        assertEquals("Januari", g.getNamBulan("01"));
        assertEquals("Desember", g.getNamBulan("12"));
    }
}
