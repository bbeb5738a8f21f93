/*
 * Shows one PDF fetched over HTTP in a PDFView, and uses a SwipeRefreshLayout both as the loading
 * spinner and as the retry gesture. onCreate reads the URL from the alamat_file extra set by the
 * adapter, hides the viewer, shows the spinner and starts a RetrivePdfStream task. The task opens
 * the connection off the main thread and returns a stream, or null. onPostExecute then runs on the
 * main thread: it loads that stream into the viewer, stops the spinner and decides whether
 * pull-to-refresh stays available.
 */
package com.belretra.monajuwitas.suratapl.Simbagda.SudahTTD;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretra.monajuwitas.suratapl.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SimbangdaPDFSudah extends AppCompatActivity {
    PDFView pdfView;
    String urlPDF;
    String fileName;
    SwipeRefreshLayout swipeLayout;
    String idKirim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simbangda_pdfsudah);

        Intent data = getIntent();
        idKirim = data.getStringExtra("id_kirim");
        urlPDF = data.getStringExtra("alamat_file");
        fileName = data.getStringExtra("nama_file_laporan");

        pdfView = findViewById(R.id.simbangda_sudah_pdfViewer);
        swipeLayout = findViewById(R.id.simbangda_sudah_swipe);

        // The viewer stays hidden until the first download finishes, and the spinner is switched
        // on by code because no swipe started this first load.
        pdfView.setVisibility(View.GONE);
        swipeLayout.setRefreshing(true);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                // An AsyncTask instance can be executed only once, so each pull creates a fresh
                // task with the same URL.
                new SimbangdaPDFSudah.RetrivePdfStream().execute(urlPDF);
            }
        });

        new SimbangdaPDFSudah.RetrivePdfStream().execute(urlPDF);
    }

    class RetrivePdfStream extends AsyncTask<String, Void, InputStream> {
        @Override
        protected InputStream doInBackground(String... strings) {
            // Stays null unless the server answers 200, so a non-OK status and an IOException both
            // reach onPostExecute as null.
            InputStream inputStream = null;
            try {
                // A malformed URL raises MalformedURLException, which is an IOException, so it
                // also ends in the catch below.
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // getResponseCode sends the request and blocks until the status line arrives,
                // which is why this runs in doInBackground and not on the main thread.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // The viewer is set to scroll pages vertically, with no gap between pages, and to fit
            // each page to the view width, starting at the first page.
            pdfView.fromStream(inputStream)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0) // in dp
                    .autoSpacing(false)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .pageSnap(false)
                    .pageFling(false)
                    .nightMode(false)
                    .load();
            swipeLayout.setRefreshing(false);
            // Pull-to-refresh is switched off after the first download. A failed download (null)
            // keeps it for another try.
            swipeLayout.setEnabled(inputStream == null);
            // The viewer is made visible whether or not the download worked, replacing the GONE
            // state set in onCreate.
            pdfView.setVisibility(View.VISIBLE);
            // null means no OK response or an I/O error; the short toast asks the user to check
            // their connection, and the still-enabled swipe lets them retry.
            if (inputStream == null) {
                Toast.makeText(SimbangdaPDFSudah.this, "Gagal Terhubung, Periksa Konektivitas Anda", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
