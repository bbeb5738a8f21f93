/*
 * Screen with three text fields and change and cancel buttons, where the toolbar back icon or
 * cancel closes it. Pressing change checks that no field is empty and that the second and third
 * entries match, then reports the outcome only as a toast; no other action follows.
 */
package com.belretra.monajuwitas.suratapl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class GantiPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    EditText pwlamaa, pwbaruu, konfirmpwbaruu;
    Button gantipww, batall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganti_password);

        //Toolbar
        Toolbar tb = findViewById(R.id.my_awesome_toolbar_white);

        setSupportActionBar(tb);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tb.setNavigationIcon(R.drawable.ic_action_back_primary);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //=====end-toolbar
        pwlamaa = findViewById(R.id.pwlama);
        pwbaruu = findViewById(R.id.pwbaru);
        konfirmpwbaruu = findViewById(R.id.konfirmpwbaru);
        gantipww = findViewById(R.id.gantipw);
        batall = findViewById(R.id.batal);
        gantipww.setOnClickListener(this);
        batall.setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, since both buttons share this one listener.
        if (v==gantipww){
            String lama = pwlamaa.getText().toString();
            String baru = pwbaruu.getText().toString();
            String konfirmasi = konfirmpwbaruu.getText().toString();
            // Only exactly empty text counts as missing. A single space passes this check and
            // reaches the match comparison.
            if (lama.equals("")|| baru.equals("")|| konfirmasi.equals("")){

                Toast.makeText(this, " Data Tidak Boleh Kosong", Toast.LENGTH_SHORT).show();
            }
            else if (baru.equals(konfirmasi)) {
                // Example: "abc" and "abc" match and produce this toast; nothing else happens on a
                // match.
                Toast.makeText(this, "Password Baru Cocok", Toast.LENGTH_SHORT).show();

            } else if (!baru.equals(konfirmasi)) {
                // This branch is the only remaining case, because the previous check already
                // handled a match, e.g. "abc" against "abd".
                Toast.makeText(this, "Password Baru/Konfirmasi Password Baru Tidak Cocok", Toast.LENGTH_SHORT).show();
            }

        }else if (v==batall){
            finish();
        }
    }
}
