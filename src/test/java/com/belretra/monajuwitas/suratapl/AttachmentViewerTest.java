/*
 * Checks PDFndActivity, the attachment viewer, against files served by StandInServer. One test
 * reaches the viewer the way a user would, from the first row of the all-notas list, and checks
 * the PDF path. The other builds the activity directly from its two extras to cover an image, a
 * missing file and the download button.
 */
package com.belretra.monajuwitas.suratapl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class AttachmentViewerTest extends AppTestBase {

    private PDFndActivity viewer(String file, String format) {
        // The viewer reads the file's full address under the server's /files/ path and its
        // extension with the dot, which picks the branch, for example ".png" for an image.
        Intent intent = new Intent().putExtra("file_url", server.url() + "/files/" + file).putExtra("format_data", format);
        return start(PDFndActivity.class, intent);
    }

    // job 11: a .pdf tapped in the all-notas list is downloaded and its bytes reach PDFView (whose native renderer fails on a JVM), no failure panel
    @Test
    public void pdfFromListShown() {
        Activity home = signIn("hendra.saputra", "hendra2024");
        tapRow(loaded(openMenu(home, R.id.menu_nd_semua).getView(), R.id.rcndall), 0);
        PDFndActivity viewer = start(PDFndActivity.class, waitForStart(home));
        // On a JVM PDFView's native renderer cannot load, so a PDFView log entry naming
        // nativeOpenMemDocument is the sign that the downloaded bytes reached it. The visibility
        // checks that follow read the screen after that point.
        waitFor(() -> ShadowLog.getLogsForTag("PDFView").stream().anyMatch(log -> String.valueOf(log.throwable).contains("nativeOpenMemDocument")));
        assertEquals(View.GONE, viewer.findViewById(R.id.linearLoading).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.linearGagal).getVisibility());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.pdfViewnd).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.imgviewNd).getVisibility());
    }

    // job 11 branches: an image goes to Picasso, a missing file shows its status code, Download opens the address
    @Test
    public void imageMissingFileAndDownload() {
        PDFndActivity image = viewer("lampiran.png", ".png");
        ImageView view = image.findViewById(R.id.imgviewNd);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.pdfViewnd).getVisibility());
        waitFor(() -> {
            // Each poll moves the Robolectric clock forward 50 ms, so work posted with a delay can
            // run before the drawable is checked again.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return view.getDrawable() != null;
        });

        PDFndActivity missing = viewer("hilang.pdf", ".pdf");
        waitFor(() -> missing.findViewById(R.id.linearGagal).getVisibility() == View.VISIBLE);
        // The failure text ends with the HTTP status of the download, 404 for a file the server
        // does not have.
        assertEquals("Gagal mengambil data.. 404", text(missing.getWindow().getDecorView(), R.id.txtGagal));
        assertEquals(View.GONE, missing.findViewById(R.id.pdfViewnd).getVisibility());

        missing.findViewById(R.id.btnDownload).performClick();
        // getNextStartedActivity returns the Intent without launching anything, so its action and
        // address can be compared with the file URL directly.
        Intent download = shadowOf(missing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(server.url() + "/files/hilang.pdf"), download.getData());
    }
}
