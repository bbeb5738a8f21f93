package com.belretra.monajuwitas.suratapl.Eselon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belretra.monajuwitas.suratapl.R;

/**
 * Home screen: holds contenthome, which starts on HomeEselonFragment.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // After a recreate the fragment manager restores the current fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.contenthome, new HomeEselonFragment())
                    .commit();
        }
    }
}
