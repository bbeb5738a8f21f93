/*
 * Shows the signed-in user's profile and offers two actions: changing the password and logging
 * out. onCreateView copies seven values from PrefManager into the text views and makes the
 * fragment the click listener for both buttons. onViewCreated then installs a toolbar whose back
 * icon swaps in HomeEselonFragment. onClick acts on whichever button was pressed. Password change
 * opens GantiPasswordActivity. Logout starts a background Firebase instance-ID deletion, wipes the
 * "mobilebanking" preferences and restarts at LoginActivity in a fresh task.
 */
package com.belretra.monajuwitas.suratapl.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belretra.monajuwitas.suratapl.Eselon.HomeEselonFragment;
import com.belretra.monajuwitas.suratapl.GantiPasswordActivity;
import com.belretra.monajuwitas.suratapl.LoginActivity;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Utils.PrefManager;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public class ProfilFragment extends Fragment implements View.OnClickListener {
    /**
     * These views are bound once in onCreateView, so they stay null until the view exists. onClick
     * compares the clicked view against these exact button instances.
     */
    TextView namalogin, jabatana, niplogin, namaopda, eselona, pangkata, jenjanga ;
    Button logoutapl, gantipww;
    PrefManager prefManager;

    /**
     * The framework re-creates fragments through a public no-argument constructor, for example
     * after a configuration change, so this constructor must stay.
     */
    public  ProfilFragment(){

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View view=inflater.inflate(R.layout.fragment_profil, container, false);

         namalogin = view.findViewById(R.id.namalogin);
         jabatana = view.findViewById(R.id.jabatan);
         niplogin = view.findViewById(R.id.niplogin);
         namaopda = view.findViewById(R.id.namaopd);
         eselona = view.findViewById(R.id.eselon);
         pangkata = view.findViewById(R.id.pangkat);
         jenjanga = view.findViewById(R.id.jenjang);
         logoutapl=view.findViewById(R.id.logout);
         gantipww=view.findViewById(R.id.gantipw);

         // getContext() is available here because onCreateView runs only while the fragment is
         // attached.
         prefManager=new PrefManager(getContext());

         // The values are read only when the view is created, so a change made elsewhere appears
         // after the screen is rebuilt, not while it stays open.
         String namae = prefManager.getNAMA();
         String jabatane= prefManager.getJABATAN();
         String nipe= prefManager.getNIP();
         String namaopde= prefManager.getNAMAOPD();
         String eselone= prefManager.getESELON();
         String pangkate= prefManager.getPANGKAT();
         String jenjange= prefManager.getJENJANG();


         namalogin.setText(namae);
         jabatana.setText(jabatane);
         niplogin.setText(nipe);
         namaopda.setText(namaopde);
         eselona.setText(eselone);
         pangkata.setText(pangkate);
         jenjanga.setText(jenjange);

        // Both buttons share one listener, the fragment itself, and onClick tells them apart by
        // reference.
        logoutapl.setOnClickListener(this);
        gantipww.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is an AppCompatActivity. getSupportActionBar is called only
        // after setSupportActionBar has installed this toolbar, so it returns that toolbar's
        // action bar.
        Toolbar toolbar = view.findViewById(R.id.my_awesome_toolbar_white);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_primary);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation does not pop the stack; it puts a new HomeEselonFragment into
                // R.id.contenthome. This requires the host layout to contain that container.
                HomeEselonFragment fragment = new HomeEselonFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Custom animations apply only to operations added after this call, so this call
                // must come before replace.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.contenthome, fragment);
                // Adding to the back stack lets the system back button return to this profile
                // screen.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The branches are tested by identity against the stored buttons, so a click from any
        // other view does nothing.
        if (view == gantipww){
            startActivity(new Intent(getContext(), GantiPasswordActivity.class));
        } else if (view == logoutapl) {
            // deleteInstanceId is a blocking network call, so it runs in an AsyncTask. Logout
            // carries on straight away without waiting for it, and an IOException is only printed.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        FirebaseInstanceId.getInstance().deleteInstanceId();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                // onPostExecute is empty, so no later step depends on the deletion finishing.
                @Override
                protected void onPostExecute(Void aVoid) {
                }
            }.execute();


            // Only the preferences file named "mobilebanking" is cleared. commit writes
            // synchronously, so the emptied file is saved before LoginActivity starts.
            SharedPreferences preferences = getActivity().getSharedPreferences("mobilebanking", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.commit();

            // setelah logout redirect ke halaman login
            Intent setupIntent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK combined with CLEAR_TASK removes every activity of the current task, so
            // pressing back on the login screen cannot reach this profile.
            setupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(setupIntent);

        }
    }
}
