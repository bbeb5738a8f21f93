/*
 * Exercises the nota dinas screens against StandInServer: the inbox, the approved history, the
 * denied list, the all-notas list, the detail with its approve and reject dialogs, and the
 * read-only history detail. Each test signs in, opens a menu entry, waits for the list's spinner
 * to stop and reads rows through texts. Failures are reached by stopping the server, which makes
 * it unreachable, or by serverErrors, which answers HTTP 500; restartServer then brings it back so
 * the retry buttons can be tested. Approve and reject change what later loads return within the
 * same test, so list counts depend on the order of steps.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.StandInServer;

public class NotaDinasTest extends AppTestBase {

    private static String texts(View view) {
        // A TextView contributes its text followed by "|", written before any children; a plain
        // layout contributes nothing of its own. A row whose first two texts are number and date
        // therefore starts like "094/112/BKPR-2024|2024-06-04|".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        // The loop condition rechecks ViewGroup, so a view without children ends the walk at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private Activity home() {
        return signIn("hendra.saputra", "hendra2024");
    }

    private DetailNDActivity detail(Activity home, int row) {
        // The inbox list is under id rcsptall in the fragment opened by menu_nd_masuk; the row
        // index chooses which nota's detail opens.
        tapRow(loaded(openMenu(home, R.id.menu_nd_masuk).getView(), R.id.rcsptall), row);
        DetailNDActivity detail = start(DetailNDActivity.class, waitForStart(home));
        // The detail is filled from a network load, so a non-empty nota number is the sign that
        // the load ended.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.nosurat).isEmpty());
        return detail;
    }

    private void restartServer() throws Exception {
        // The new server takes any free port (0), so its url can differ and the setting must be
        // updated, or the app keeps calling the stopped one.
        server = new StandInServer(dataFile(), 0);
        System.setProperty("suratapl.server", server.url());
    }

    private static AlertDialog decide(Activity detail, int button, int note, String text) {
        // The first click, on the screen's button, opens the dialog; the dialog holds a button
        // with the same id, so the second click is the dialog's confirm. The dialog is returned so
        // callers can check whether it stayed open.
        detail.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.getWindow().getDecorView(), note, text);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    // job 6: the inbox lists the signed-in employee's notas; a tap opens DetailNDActivity with the row's nota
    @Test
    public void inboxOpensDetail() {
        Activity home = home();
        RecyclerView list = loaded(openMenu(home, R.id.menu_nd_masuk).getView(), R.id.rcsptall);
        // After laidOut every row is a child, so the child count is the number of notas in this
        // employee's inbox, two here.
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).startsWith("094/112/BKPR-2024|2024-06-04|"));
        assertTrue(texts(list.getChildAt(1)).contains("Pertemuan Ikatan Keluarga Minang di Pekanbaru"));
        tapRow(list, 1);
        Intent next = waitForStart(home);
        assertEquals(DetailNDActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's NotaDinasModel travels as a Parcelable extra under "IntentData"; the
        // second row gives id 5202.
        NotaDinasModel nota = next.getParcelableExtra("IntentData");
        assertEquals("5202", nota.getIdnota());
        assertEquals("094/115/BKPR-2024", nota.getNumnota());
    }

    // inbox failure branch: the failure panel, and its retry reloads the list
    @Test
    public void inboxFailureRetries() throws Exception {
        Activity home = home();
        // The server stops before the fragment is opened, so its first load fails as unreachable.
        server.stop();
        View view = openMenu(home, R.id.menu_nd_masuk).getView();
        waitFor(() -> view.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals("Gagal Terhubung, Periksa Konektivitas Anda", text(view, R.id.texterrorkoneksi));
        assertEquals(View.GONE, view.findViewById(R.id.sc).getVisibility());
        restartServer();
        // The panel's tab retries the load against the restarted server; loaded waits for the
        // spinner to stop before the rows are counted.
        view.findViewById(R.id.tab).performClick();
        assertEquals(2, loaded(view, R.id.rcsptall).getChildCount());
        assertEquals(View.GONE, view.findViewById(R.id.ln2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.sc).getVisibility());
    }

    // HTTP 500 on each nota dinas list: its failure panel or message shows
    @Test
    public void serverErrorsShowFailure() throws Exception {
        Activity home = home();
        // Every call now answers HTTP 500. The inbox and history fill their failure panels with
        // different messages, while the denied and all-notas lists only show a toast.
        serverErrors();
        View inbox = openMenu(home, R.id.menu_nd_masuk).getView();
        waitFor(() -> inbox.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals("Gagal Terhubung, Periksa Konektivitas Anda", text(inbox, R.id.texterrorkoneksi));
        View history = openMenu(home, R.id.menu_nd_riwayat).getView();
        waitFor(() -> history.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals("Tidak Ada Koneksi Internet", text(history, R.id.texterrorkoneksi));
        openMenu(home, R.id.menu_nd_ditolak);
        waitForToast("Gagal Menampilkan Data/ Data Kosong");
        openMenu(home, R.id.menu_nd_semua);
        waitForToast("Gagal");
    }

    // job 6 and the lists: leaving a screen before its load ends, the late list or failure comes without a crash
    @Test
    public void listsLeftBeforeLoadEnds() {
        Activity home = home();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // The inbox appears twice: the first pass runs with the server up, then the server stops
        // and the remaining five loads fail. Each click's transaction is committed and popped at
        // once, so the answer arrives after its fragment has left the screen.
        int[] menus = {R.id.menu_nd_masuk, R.id.menu_nd_masuk, R.id.menu_nd_riwayat, R.id.menu_nd_ditolak, R.id.menu_nd_semua, R.id.menu_spt};
        for (int i = 0; i < menus.length; i++) {
            // The count is taken before the click and raised by one, so each wait ends on this
            // pass's own toast, not an earlier one; every pass, the first included, must raise
            // exactly one toast.
            int shown = ShadowToast.shownToastCount() + 1;
            home.findViewById(menus[i]).performClick();
            fm.executePendingTransactions();
            fm.popBackStackImmediate();
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            if (i == 0) server.stop();
        }
        assertEquals("Gagal Terhubung, Periksa Konektivitas Anda", ShadowToast.getTextOfLatestToast());
    }

    // job 7: the detail shows the nota, tracking, pengikut with trips count, attachments, isi surat and the tracking sheet
    @Test
    public void detailShowsNota() {
        DetailNDActivity detail = detail(home(), 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("094/112/BKPR-2024", text(root, R.id.nosurat));
        assertEquals("2024-06-04", text(root, R.id.tglsurat));
        assertEquals("Nota Dinas Dalam Daerah", text(root, R.id.statusperiksa));
        assertEquals("Kepala Subbagian Kerjasama Antar Daerah", text(root, R.id.dari));
        assertTrue(text(root, R.id.maksud).endsWith("Dalam Daerah dalam Rangka Fasilitasi Forum Kerjasama Daerah di Kabupaten Tanah Datar"));
        RecyclerView tracking = laidOut(detail.findViewById(R.id.rcdasar));
        // A tracking row reads sender, receiver, status, then "catatan : " with the note.
        assertTrue(texts(tracking).contains("Kepala Bagian Kerjasama Daerah|Kepala Biro Kerjasama Pembangunan dan Rantau|Diteruskan|catatan : Sudah sesuai|"));
        ImageView icon = tracking.getChildAt(1).findViewById(R.id.img);
        // getCreatedFromResId tells which drawable resource the icon was set from; the second
        // tracking row must use the approve icon.
        assertEquals(R.drawable.ikon_setuju, shadowOf(icon.getDrawable()).getCreatedFromResId());
        RecyclerView pengikut = laidOut(detail.findViewById(R.id.rcpengikut));
        View first = pengikut.getChildAt(0).findViewById(R.id.tujuantanggaldinas), second = pengikut.getChildAt(1).findViewById(R.id.tujuantanggaldinas);
        // The two pengikut rows pair the trips count with the date background: the row with 16
        // trips uses merah, the row with 3 uses colorPrimary.
        assertEquals("2101|Andi Firmansyah, S.IP|Kepala Subbagian Kerjasama Antar Daerah|Jumlah Perjadin : 16|", texts(pengikut.getChildAt(0)));
        assertEquals(detail.getColor(R.color.merah), ((ColorDrawable) first.getBackground()).getColor());
        assertTrue(texts(pengikut.getChildAt(1)).endsWith("Jumlah Perjadin : 3|"));
        assertEquals(detail.getColor(R.color.colorPrimary), ((ColorDrawable) second.getBackground()).getColor());
        RecyclerView lampiran = laidOut(detail.findViewById(R.id.rcdokumenpendukung));
        assertTrue(texts(lampiran).contains("Undangan Forum Kerjasama.pdf|") && texts(lampiran.getChildAt(1)).contains("Peta Lokasi.png|"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.kasnbatal).getVisibility());

        detail.findViewById(R.id.bsisisurat).performClick();
        // The isi surat opens an AlertDialog whose view is a WebView; getLastLoadData returns the
        // HTML that was passed to it.
        WebView isi = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(shadowOf(isi).getLastLoadData().data.contains("<b>Fasilitasi Forum Kerjasama Daerah</b>"));
        detail.findViewById(R.id.bstrackingsurat).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // The tracking sheet lists the same two steps as the rcdasar list on the screen.
        assertEquals(2, laidOut(sheet.findViewById(R.id.rcdasarsheet)).getChildCount());

        // The second attachment is an image, so the viewer gets its file address and ".png" as the
        // extension.
        tapRow(lampiran, 1);
        Intent viewer = waitForStart(detail);
        assertEquals(PDFndActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(server.url() + "/files/lampiran.png", viewer.getStringExtra("file_url"));
        assertEquals(".png", viewer.getStringExtra("format_data"));
    }

    // job 7, error status: approve and reject answered with HTTP 500 are told and keep the screen; so is the detail
    @Test
    public void serverErrorsKeepDetail() throws Exception {
        DetailNDActivity detail = detail(home(), 0);
        // A pengikut is checked first because approve refuses without one, so the HTTP 500 is
        // reached through the request and not stopped by the local check.
        laidOut(detail.findViewById(R.id.rcpengikut)).getChildAt(0).findViewById(R.id.checkboxpilihan).performClick();
        serverErrors();
        decide(detail, R.id.setujuispt, R.id.ket_setujui, "Lanjutkan");
        waitForAlert("Koneksi Terputus");
        decide(detail, R.id.tolakspt, R.id.ket_tolak, "Anggaran belum tersedia");
        waitForAlert("Koneksi Terputus");
        assertFalse(detail.isFinishing());
        // Reusing the detail's own Intent builds the screen again; with every call answered 500
        // its load fails, shows its alert and hides the content scroll.
        DetailNDActivity again = start(DetailNDActivity.class, detail.getIntent());
        waitForAlert("Gagal terhubung, koneksi terputus");
        assertEquals(View.GONE, again.findViewById(R.id.sc).getVisibility());
    }

    // job 7 approve: a checked pengikut, a note and the right passkey are needed; the nota then moves to the history
    @Test
    public void approveMovesNotaToHistory() {
        Activity home = home();
        DetailNDActivity detail = detail(home, 0);
        // With no pengikut checked, the click is refused with a toast before any request.
        detail.findViewById(R.id.setujuispt).performClick();
        assertEquals("Silahkan centang pegawai atau pengikut yang di setujui", ShadowToast.getTextOfLatestToast());
        laidOut(detail.findViewById(R.id.rcpengikut)).getChildAt(0).findViewById(R.id.checkboxpilihan).performClick();
        // An empty note is refused while the dialog stays open with its passkey field shown, so
        // the same dialog can be filled in again.
        AlertDialog dialog = decide(detail, R.id.setujuispt, R.id.ket_setujui, "");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.passkey).getVisibility());
        assertEquals("Konfirmasi ACC tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        type(dialog.getWindow().getDecorView(), R.id.ket_setujui, "Lanjutkan");
        type(dialog.getWindow().getDecorView(), R.id.passkey, "000000");
        dialog.findViewById(R.id.setujuispt).performClick();
        // A wrong passkey is answered with an alert and the detail stays open, so the dialog is
        // opened again below for the right one.
        waitFor(() -> "Password TTE Tidak Cocok".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(detail.isFinishing());
        // A fresh click builds a new dialog, so both the passkey and the note must be typed again.
        detail.findViewById(R.id.setujuispt).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        type(dialog.getWindow().getDecorView(), R.id.passkey, "147258");
        type(dialog.getWindow().getDecorView(), R.id.ket_setujui, "Lanjutkan");
        dialog.findViewById(R.id.setujuispt).performClick();
        waitForToast("Nota Dinas Berhasil Disetujui");
        // A successful approval finishes the detail activity.
        assertTrue(detail.isFinishing());
        // The approved nota has left the inbox, which drops from two rows to one, and its number
        // now shows in the history list.
        RecyclerView inbox = loaded(openMenu(home, R.id.menu_nd_masuk).getView(), R.id.rcsptall);
        assertEquals(1, inbox.getChildCount());
        assertFalse(texts(inbox).contains("094/112/BKPR-2024"));
        assertTrue(texts(loaded(openMenu(home, R.id.menu_nd_riwayat).getView(), R.id.rcsptacc)).contains("094/112/BKPR-2024"));
    }

    // job 7 reject and job 9: a blank note is refused; the rejected nota, its checked ids sent as a list, shows in the denied list on pull to refresh
    @Test
    public void rejectShowsInDeniedList() throws Exception {
        Activity home = home();
        DetailNDActivity detail = detail(home, 1);
        // The denied list is loaded while the detail is still open, and its count of one is taken
        // before the reject, so the later count of two shows the new entry.
        View deniedView = openMenu(home, R.id.menu_nd_ditolak).getView();
        RecyclerView denied = loaded(deniedView, R.id.rcsptdenied);
        assertEquals(1, denied.getChildCount());
        assertTrue(texts(denied).startsWith("094/031/EKBANG-2024|"));
        laidOut(detail.findViewById(R.id.rcpengikut)).getChildAt(0).findViewById(R.id.checkboxpilihan).performClick();
        AlertDialog dialog = decide(detail, R.id.tolakspt, R.id.ket_tolak, "");
        assertEquals("Konfirmasi Penolakan Nota Dinas Tidak Boleh Kosong", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog.getWindow().getDecorView(), R.id.ket_tolak, "Anggaran belum tersedia");
        dialog.findViewById(R.id.tolakspt).performClick();
        // The toast lists the ids of the checked pengikut in brackets, here the single id 2103.
        waitForToast("Nota Dinas Ditolak, pegawai [2103]");
        assertTrue(detail.isFinishing());
        // SwipeRefreshLayout gives no public way to fire its listener, so the private mListener
        // field is read by reflection and called, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(deniedView.findViewById(R.id.swipe))).onRefresh();
        denied = loaded(deniedView, R.id.rcsptdenied);
        assertEquals(2, denied.getChildCount());
        // The new entry is the second inbox row, the nota opened above.
        assertTrue(texts(denied).contains("094/115/BKPR-2024|"));
    }

    // job 8: the history opens the read-only detail (kepada, melalui, tracking); a failed load (unreachable or an error status) shows the retry panel and retry reloads
    @Test
    public void historyDetailRetries() throws Exception {
        Activity home = home();
        RecyclerView list = loaded(openMenu(home, R.id.menu_nd_riwayat).getView(), R.id.rcsptacc);
        // The history holds one nota before any approval in this test.
        assertEquals(1, list.getChildCount());
        tapRow(list, 0);
        Intent next = waitForStart(home);
        assertEquals(DetailMSBNDActivity.class.getName(), next.getComponent().getClassName());
        // The server stops after the tap but before the detail is built, so the detail's first
        // load fails as unreachable.
        server.stop();
        DetailMSBNDActivity detail = start(DetailMSBNDActivity.class, next);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> detail.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.sc).getVisibility());
        restartServer();
        // The tab retries against the restarted server; a non-empty kepada field marks the end of
        // that load.
        detail.findViewById(R.id.tab).performClick();
        waitFor(() -> !text(root, R.id.kepada).isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sc).getVisibility());
        assertEquals("094/098/BKPR-2024", text(root, R.id.nosurat));
        assertEquals("Kepala Biro Kerjasama Pembangunan dan Rantau", text(root, R.id.kepada));
        assertEquals("Kepala Bagian Kerjasama Daerah", text(root, R.id.melalui1));
        RecyclerView tracking = laidOut(detail.findViewById(R.id.rcdasar));
        assertEquals(2, tracking.getChildCount());
        // The last tracking step shows the finished status and its note.
        assertTrue(texts(tracking.getChildAt(1)).contains("Selesai|catatan : Lanjutkan|"));
        // With HTTP 500 in place of an unreachable server, the same retry panel shows and a
        // "Gagal" toast is raised.
        serverErrors();
        DetailMSBNDActivity failed = start(DetailMSBNDActivity.class, next);
        waitFor(() -> failed.findViewById(R.id.ln2).getVisibility() == View.VISIBLE);
        assertEquals("Gagal", ShadowToast.getTextOfLatestToast());
    }

    // job 10: the all-notas list fills from the response; a tap opens PDFndActivity with the row's document and its extension
    @Test
    public void allNotasOpenDocument() {
        Activity home = home();
        RecyclerView list = loaded(openMenu(home, R.id.menu_nd_semua).getView(), R.id.rcndall);
        // The list holds five notas; the third row's document is the image used by the tap below.
        assertEquals(5, list.getChildCount());
        assertTrue(texts(list.getChildAt(2)).contains("Perjalanan Dalam Daerah dalam Rangka Peninjauan Proyek Strategis di Kabupaten Pesisir Selatan"));
        tapRow(list, 2);
        Intent next = waitForStart(home);
        assertEquals(PDFndActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the document's full address under the server's /files/ path and its
        // extension with the dot, which decides how the viewer shows it.
        assertEquals(server.url() + "/files/lampiran.png", next.getStringExtra("file_url"));
        assertEquals(".png", next.getStringExtra("format_data"));
    }
}
