/*
 * Tests the SPT review flow end to end. Each test signs in and opens the SPT menu, whose
 * NDFragment holds a tab host with a "belumdiperiksa" tab and a "riwayat" tab. Tapping a row
 * starts DetailSPTActivity, where an approve dialog or a reject dialog posts the decision. Each
 * test starts a server from the unchanged data file, so no decision carries over between tests.
 * Within one test, a decision shows up when a tab reloads. Every list and detail loads over the
 * network, so the helpers wait on the pull-to-refresh spinner or on the detail's nosurat field
 * before they read anything.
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.monajuwitas.suratapl.Eselon.HomeEselonFragment;
import com.belretra.monajuwitas.suratapl.Eselon.NDFragment;
import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

public class SptReviewTest extends AppTestBase {
    /**
     * Every row and detail for the examiners in these tests carries this OPD name.
     */
    private static final String OPD = "Biro Kerjasama Pembangunan dan Rantau";

    // job 4: both tabs list the examiner's SPTs, a tap opens the detail, the back arrow returns Home
    @Test
    public void tabsListPendingAndDecidedSptsAndTapOpensDetail() {
        Activity home = signIn("hendra.saputra", "hendra2024");
        Fragment nd = openSpt(home);
        assertTrue(nd instanceof NDFragment);
        // tab() switches to the tab and returns only after its spinner has stopped, so the rows
        // are final.
        Fragment pending = tab(nd, "belumdiperiksa");
        assertEquals(Arrays.asList(
                "Menunggu Persetujuan|2024-06-10  s/d  2024-06-12|Perjalanan Dalam Daerah dalam Rangka Monitoring Pelaksanaan Kerjasama Daerah di Kabupaten Agam|" + OPD,
                "Menunggu Persetujuan|2024-06-18  s/d  2024-06-20|Perjalanan Luar Daerah dalam Rangka Rapat Koordinasi Kerjasama Antar Daerah di Jakarta|" + OPD),
                rows(list(pending)));
        // Row 1 is the second pending entry, and its parcel carries sptid 3102. This shows the
        // rows keep the order of the server's list.
        SPTNewModel tapped = tap(home, list(pending), 1).getParcelableExtra("IntentData");
        assertEquals("3102", tapped.getSptid());
        Fragment history = tab(nd, "riwayat");
        assertEquals(Arrays.asList("Disetujui|2024-05-20  s/d  2024-05-21|Perjalanan Dalam Daerah dalam Rangka Sosialisasi Kerjasama Rantau di Kota Padang Panjang|" + OPD),
                rows(list(history)));
        Intent decided = tap(home, list(history), 0);
        assertEquals(DetailSPTActivity.class.getName(), decided.getComponent().getClassName());
        assertEquals("3090", decided.<SPTNewModel>getParcelableExtra("IntentData").getSptid());
        // The navigation arrow is found by its type among the toolbar's children, not by id;
        // clicking it must bring back the home menu fragment.
        Toolbar bar = nd.getView().findViewById(R.id.my_awesome_toolbar_white);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        waitFor(() -> true);
        assertTrue(content(home) instanceof HomeEselonFragment);
    }

    // job 5: the detail from the tap, approve with the TTE passkey, the SPT moves to Riwayat
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void approveWithPasskeyMovesSptToRiwayat() {
        Activity home = signIn("hendra.saputra", "hendra2024");
        Fragment nd = openSpt(home);
        DetailSPTActivity detail = detail(tap(home, list(tab(nd, "belumdiperiksa")), 0));
        View v = detail.getWindow().getDecorView();
        assertEquals(Arrays.asList("090/101/BKPR-2024", "Menunggu Persetujuan", "2024-06-03",
                "Monitoring Pelaksanaan Kerjasama Daerah di Kabupaten Agam", OPD, "Dalam Daerah", "10 s/d 12 Juni 2024",
                "Kendaraan Dinas", "DPA Biro Kerjasama Pembangunan dan Rantau 2024", "Drs. Hendra Saputra, M.Si"),
                Arrays.asList(text(v, R.id.nosurat), text(v, R.id.statusperiksa), text(v, R.id.tglsurat), text(v, R.id.maksud),
                        text(v, R.id.dari), text(v, R.id.melalui1), text(v, R.id.berangkat), text(v, R.id.kendaraan),
                        text(v, R.id.pembiayaan), text(v, R.id.pemeriksa)));
        assertEquals(Arrays.asList("1. |Peraturan Gubernur Sumatera Barat Nomor 12 Tahun 2023 tentang Perjalanan Dinas",
                "2. |Nota Dinas Kepala Bagian Kerjasama Daerah Nomor 094/88/BKPR-2024"), rows(v.findViewById(R.id.rcdasarspt)));
        assertEquals(Arrays.asList("Andi Firmansyah, S.IP   (198402142009011002)|Kepala Subbagian Kerjasama Antar Daerah|" + OPD,
                "Siti Rahmadani, S.Kom   (199105232015032001)|Analis Kerjasama|" + OPD), rows(v.findViewById(R.id.rcpengikut)));
        assertEquals(Arrays.asList("2024-06-03|Diajukan oleh Kepala Bagian Kerjasama Daerah|Diajukan"), rows(v.findViewById(R.id.rcriwayat)));
        // ln1 is visible while the SPT awaits a decision. After the approval it is GONE on the
        // reopened detail.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ln1).getVisibility());
        View dialog = accept(detail);
        // This examiner has a TTE, so the dialog shows the passkey field. Without one it is
        // hidden, as the next test checks.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.passkey).getVisibility());
        type(dialog, R.id.ket_setujui, "Disetujui, laksanakan");
        type(dialog, R.id.passkey, "147258");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Data Berhasil Di Update");
        assertTrue(detail.isFinishing());
        // Each tab() reloads from the server, so riwayat goes from 1 row to 2 and the pending tab
        // from 2 rows to 1.
        assertEquals(2, rows(list(tab(nd, "riwayat"))).size());
        assertEquals(1, rows(list(tab(nd, "belumdiperiksa"))).size());
        // The newly decided SPT comes first in riwayat.
        DetailSPTActivity decided = detail(tap(home, list(tab(nd, "riwayat")), 0));
        View d = decided.getWindow().getDecorView();
        assertEquals("Disetujui", text(d, R.id.statusperiksa));
        // laid out by the phone-size screen itself: every list holds all its rows, wherever it starts
        for (int id : new int[] {R.id.rcdasarspt, R.id.rcpengikut, R.id.rcriwayat}) {
            RecyclerView onScreen = d.findViewById(id);
            // The child count equals the item count only if the screen's own layout bound every
            // row, without help from laidOut.
            assertEquals(onScreen.getAdapter().getItemCount(), onScreen.getChildCount());
        }
        List<String> riwayat = rows(d.findViewById(R.id.rcriwayat));
        assertEquals(2, riwayat.size());
        // The new history entry is compared by its end (note and "Setuju") only, because its
        // leading date is not fixed in the data file.
        assertTrue(riwayat.get(1), riwayat.get(1).endsWith("|Disetujui, laksanakan|Setuju"));
        assertEquals(View.GONE, d.findViewById(R.id.ln1).getVisibility());
    }

    // branches: no TTE hides the passkey, a blank note is refused, deciding the last SPT leaves the empty panel
    @Test
    public void examinerWithoutTteApprovesWithoutPasskeyAndPendingTabEmpties() {
        // This account has no TTE and exactly one pending SPT in the data file.
        Activity home = signIn("rina.marlina", "rina2024");
        Fragment nd = openSpt(home);
        DetailSPTActivity detail = detail(tap(home, list(tab(nd, "belumdiperiksa")), 0));
        View dialog = accept(detail);
        for (int id : new int[] {R.id.passkey, R.id.aa, R.id.judulpasskey}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        // A note of only spaces counts as empty, and the detail stays open.
        type(dialog, R.id.ket_setujui, "  ");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Data Tidak Booleh Kosng");
        assertFalse(detail.isFinishing());
        type(dialog, R.id.ket_setujui, "Setuju");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Data Berhasil Di Update");
        assertEquals(1, rows(list(tab(nd, "riwayat"))).size());
        Fragment empty = tab(nd, "belumdiperiksa");
        // After the only pending SPT is decided, the list is empty and ln2 shows the empty
        // message. The retry control "tab" stays hidden, unlike in the failure cases.
        assertEquals(0, list(empty).getAdapter().getItemCount());
        View panel = empty.getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ln2).getVisibility());
        assertEquals("Data Pemeriksaan Kosong", text(panel, R.id.texterrorkoneksi));
        assertEquals(View.GONE, panel.findViewById(R.id.tab).getVisibility());
    }

    // branches: wrong passkey keeps the screen with the server's text; reject needs a reason and shows in riwayat
    @Test
    public void wrongPasskeyStaysAndRejectRecordsReason() {
        Activity home = signIn("hendra.saputra", "hendra2024");
        Fragment nd = openSpt(home);
        DetailSPTActivity detail = detail(tap(home, list(tab(nd, "belumdiperiksa")), 1));
        View dialog = accept(detail);
        type(dialog, R.id.ket_setujui, "Setuju");
        // A wrong passkey is refused with the server's text, and the detail stays open.
        type(dialog, R.id.passkey, "000000");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Passkey TTE tidak sesuai");
        assertFalse(detail.isFinishing());
        // The detail's reject button and the reject dialog's own button share the id tolakspt. The
        // second lookup therefore goes through the dialog's view.
        detail.findViewById(R.id.tolakspt).performClick();
        View reject = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // An empty reason is refused with its own message, which differs from the approve dialog's
        // message.
        reject.findViewById(R.id.tolakspt).performClick();
        waitForToast("Data Tidak Boleh Kosong");
        type(reject, R.id.ket_setujui, "Anggaran belum tersedia");
        reject.findViewById(R.id.tolakspt).performClick();
        // A successful reject shows no toast that is checked here, so the test waits for the
        // activity to finish.
        waitFor(detail::isFinishing);
        DetailSPTActivity rejected = detail(tap(home, list(tab(nd, "riwayat")), 0));
        View d = rejected.getWindow().getDecorView();
        assertEquals("Ditolak", text(d, R.id.statusperiksa));
        List<String> riwayat = rows(d.findViewById(R.id.rcriwayat));
        // The rejected entry ends with the typed reason and the status "Tolak".
        assertTrue(riwayat.get(1), riwayat.get(1).endsWith("|Anggaran belum tersedia|Tolak"));
        assertEquals(1, rows(list(tab(nd, "belumdiperiksa"))).size());
    }

    // branches: an SPT decided on another screen is refused with the server's text; an error status on reject, approve and detail is told, the screen stays
    @Test
    public void refusedOrFailedDecisionsKeepTheScreen() throws Exception {
        Activity home = signIn("hendra.saputra", "hendra2024");
        Intent open = tap(home, list(tab(openSpt(home), "belumdiperiksa")), 0);
        // Two detail screens built from one intent show the same SPT open twice. Deciding it on
        // the first makes the server refuse the second.
        DetailSPTActivity first = detail(open), second = detail(open);
        View dialog = accept(first);
        type(dialog, R.id.ket_setujui, "Setuju");
        type(dialog, R.id.passkey, "147258");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Data Berhasil Di Update");
        View reject = refuse(second, "Anggaran belum tersedia");
        waitForToast("Surat tugas tidak ditemukan atau sudah diproses");
        assertFalse(second.isFinishing());
        // The reject dialog is still open after the refusal. Clicking it again against the 500
        // server shows the "Koneksi Terputus" alert, and so does the approve that follows.
        serverErrors();
        reject.findViewById(R.id.tolakspt).performClick();
        waitForAlert("Koneksi Terputus");
        dialog = accept(second);
        type(dialog, R.id.ket_setujui, "Setuju");
        type(dialog, R.id.passkey, "147258");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForAlert("Koneksi Terputus");
        assertFalse(second.isFinishing());
        // A detail started while the server errs fails its load with a different message and shows
        // the ln2 retry panel.
        DetailSPTActivity failed = start(DetailSPTActivity.class, open);
        waitForAlert("gagal Terhubung, Koneksi Terputus");
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ln2).getVisibility());
    }

    // branches: server unreachable -> tab failure panel and detail retry panel, retry reloads once it is back
    @Test
    public void unreachableServerShowsRetryPanelsAndRetryReloads() {
        Activity home = signIn("hendra.saputra", "hendra2024");
        // The server is stopped only after sign-in, so only the tab's load fails.
        server.stop();
        Fragment pending = tab(openSpt(home), "belumdiperiksa");
        View panel = pending.getView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ln2).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tab).getVisibility());
        assertEquals("Gagal Terhubung, Periksa Konektivitas Anda", text(panel, R.id.texterrorkoneksi));
        // The restarted server has a new port and the setting is pointed at it, so the retry's
        // request reaches it.
        restartServer();
        panel.findViewById(R.id.tab).performClick();
        assertEquals(2, rows(list(pending)).size());
        assertEquals(View.GONE, panel.findViewById(R.id.ln2).getVisibility());
        Intent open = tap(home, list(pending), 0);
        server.stop();
        DetailSPTActivity detail = start(DetailSPTActivity.class, open);
        // When the detail load fails, ln2 appears and ln1 stays hidden.
        waitFor(() -> detail.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ln1).getVisibility());
        assertEquals("gagal Terhubung, Koneksi Terputus", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        restartServer();
        detail.findViewById(R.id.tab).performClick();
        // Once the retry succeeds, nosurat is filled again.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.nosurat).equals("090/101/BKPR-2024"));
        assertEquals(View.GONE, detail.findViewById(R.id.ln2).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ln1).getVisibility());
    }

    // branches: HTTP 500 -> both tabs show the failure panel
    @Test
    public void serverErrorsShowFailurePanelOnBothTabs() throws Exception {
        Activity home = signIn("hendra.saputra", "hendra2024");
        // The error server is in place before the menu opens, so both tabs load against it.
        serverErrors();
        Fragment nd = openSpt(home);
        for (String tag : new String[] {"belumdiperiksa", "riwayat"}) {
            View panel = tab(nd, tag).getView();
            assertEquals(View.VISIBLE, panel.findViewById(R.id.ln2).getVisibility());
            assertEquals("Gagal Terhubung, Periksa Konektivitas Anda", text(panel, R.id.texterrorkoneksi));
        }
    }

    private void restartServer() {
        try {
            server = new StandInServer(dataFile(), 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        System.setProperty("suratapl.server", server.url());
    }

    private static Fragment content(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.contenthome);
    }

    /**
     * The always-true wait idles the main looper, which commits the fragment transaction the click
     * started.
     */
    private static Fragment openSpt(Activity home) {
        home.findViewById(R.id.menu_spt).performClick();
        waitFor(() -> true);
        return content(home);
    }

    /**
     * After the tab switch, one idle creates the tab's fragment. The test then waits for its
     * spinner, which is refreshing while the first load runs.
     */
    private static Fragment tab(Fragment nd, String tag) {
        ((FragmentTabHost) nd.getView().findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        waitFor(() -> true);
        Fragment f = nd.getChildFragmentManager().findFragmentByTag(tag);
        waitFor(() -> !((SwipeRefreshLayout) f.getView().findViewById(R.id.swipe)).isRefreshing());
        return f;
    }

    /**
     * The riwayat tab keeps its rows in rcnddenied, and the other tab in rcndacc.
     */
    private static RecyclerView list(Fragment tab) {
        waitFor(() -> !((SwipeRefreshLayout) tab.getView().findViewById(R.id.swipe)).isRefreshing());
        return tab.getView().findViewById(tab.getTag().equals("riwayat") ? R.id.rcnddenied : R.id.rcndacc);
    }

    /**
     * Lays the list out first, so every row exists as a child. It then drops the leading "|" of
     * each row's text.
     */
    private static List<String> rows(RecyclerView rv) {
        laidOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)).substring(1));
        return out;
    }

    /**
     * Walks the views depth-first. Each visible TextView with text adds "|" and its text, so a
     * visible button's label also counts. Example: texts "A", "" and "B" give "|A|B".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).length() > 0 && v.getVisibility() == View.VISIBLE ? "|" + ((TextView) v).getText() : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    /**
     * A tapped row starts its activity through the home activity that holds the fragments. That is
     * why the intent is read from home's shadow, and it is null if nothing started.
     */
    private static Intent tap(Activity home, RecyclerView rv, int i) {
        tapRow(laidOut(rv), i);
        return shadowOf(home).getNextStartedActivity();
    }

    private static DetailSPTActivity detail(Intent intent) {
        DetailSPTActivity a = start(DetailSPTActivity.class, intent);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.nosurat).length() > 0);
        return a;
    }

    /**
     * Returns the reject dialog's view, so a test can click its button again after changing the
     * server.
     */
    private static View refuse(DetailSPTActivity detail, String reason) {
        detail.findViewById(R.id.tolakspt).performClick();
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        type(dialog, R.id.ket_setujui, reason);
        dialog.findViewById(R.id.tolakspt).performClick();
        return dialog;
    }

    /**
     * The approve dialog is the latest one shown, and its custom view holds the note field, the
     * passkey field and the setujuispt button.
     */
    private static View accept(DetailSPTActivity detail) {
        detail.findViewById(R.id.accspt).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getView();
    }
}
