/*
 * Displays a remote file named in the intent. A .pdf is downloaded in the background and rendered
 * in a PDFView, and one of the listed image extensions is loaded by Picasso into an ImageView. The
 * download button hands the same URL to another app through ACTION_VIEW. RetrievePDFStream
 * switches the loading, failure and PDF views in onPreExecute and onPostExecute, using the status
 * code it recorded in the background.
 */
package com.belretra.monajuwitas.suratapl;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PDFndActivity extends AppCompatActivity {

    PDFView pdfview;
    ImageView imgviewNd;
    LinearLayout linearLoading, linearGagal;
    TextView txtGagal;
    Button btnDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfnd);

        Toolbar myToolbar = findViewById(R.id.my_awesome_toolbar_white);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setNavigationIcon(R.drawable.ic_action_back_primary);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLoading = findViewById(R.id.linearLoading);
        linearGagal = findViewById(R.id.linearGagal);
        txtGagal = findViewById(R.id.txtGagal);
        btnDownload = findViewById(R.id.btnDownload);

        String file_url ="";
        pdfview = findViewById(R.id.pdfViewnd);
        imgviewNd = findViewById(R.id.imgviewNd);

        // Both extras are read with no default, and format_data must not be null because equals is
        // called on it.
        file_url = getIntent().getStringExtra("file_url");
        Log.e("file_uril",file_url);

        String format_data = getIntent().getStringExtra("format_data");
        // Matching is exact and case-sensitive against the listed spellings, so any other
        // extension leaves the views as the layout defines them and loads nothing.
        if(format_data.equals(".pdf")){
            imgviewNd.setVisibility(View.GONE);
            new RetrievePDFStream().execute(file_url);
        }
        else if(format_data.equals(".jpg")||format_data.equals(".png")||format_data.equals(".jpeg")||
                format_data.equals(".JPG")||format_data.equals(".PNG")||format_data.equals(".JPEG")){
            // Picasso loads asynchronously, so the loading and failure panels are hidden up front
            // and the image appears once it arrives.
            linearLoading.setVisibility(View.GONE);
            linearGagal.setVisibility(View.GONE);
            imgviewNd.setVisibility(View.VISIBLE);
            pdfview.setVisibility(View.GONE);
            Picasso.get().load(file_url).into(imgviewNd);
        }
        // Copied into a final local because the anonymous listener can only capture effectively
        // final variables, and file_url is reassigned above.
        final String
                finalFile_url = file_url;
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalFile_url));
                startActivity(intent);
            }
        });
    }

    class RetrievePDFStream extends AsyncTask<String, Void, InputStream> {
        /**
         * Stays 0 when the connection throws, so the failure text then ends in 0.
         */
        int statusCode=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linearLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected InputStream doInBackground(String... strings) {
            InputStream inputStream = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // The stream is opened only on HTTP 200; for any other code null is returned while
                // statusCode keeps the code.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = new BufferedInputStream(urlConnection.getInputStream());
                }
                statusCode = urlConnection.getResponseCode();
            } catch (IOException e) {
                return null;
            }
            return inputStream;
        }

        @Override
        protected void onPostExecute(InputStream inputStream) {
            // The decision uses the recorded status, not whether the stream is null; for example,
            // a 404 reply shows the failure panel with text ending in 404.
            if(statusCode==HttpURLConnection.HTTP_OK){
                linearLoading.setVisibility(View.GONE);
                linearGagal.setVisibility(View.GONE);
                pdfview.setVisibility(View.VISIBLE);
                pdfview.fromStream(inputStream).load();
            } else{
                linearLoading.setVisibility(View.GONE);
                linearGagal.setVisibility(View.VISIBLE);
                txtGagal.setText("Gagal mengambil data.. "+statusCode);
                pdfview.setVisibility(View.GONE);
            }
        }
    }
}
