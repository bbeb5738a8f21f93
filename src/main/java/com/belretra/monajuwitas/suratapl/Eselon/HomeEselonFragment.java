/*
 * Shows the home menu and, on a tap, replaces contenthome with the fragment for the tapped button,
 * pushing that replace onto the back stack. onCreateView finds the nine buttons and registers this
 * fragment as their one click listener. onClick tells the buttons apart by reference and hands a
 * new fragment to bukaMenu.
 */
package com.belretra.monajuwitas.suratapl.Eselon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belretra.monajuwitas.suratapl.Fragment.ProfilFragment;
import com.belretra.monajuwitas.suratapl.R;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaBelum;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaSudah;
import com.belretra.monajuwitas.suratapl.Simbagda.SimbangdaTolak;

/**
 * Home menu with one button for each list and for the profile.
 */
public class HomeEselonFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and compared by identity in onClick, so they are set before any
     * click can arrive.
     */
    Button menuspt, menundmasuk, menundriwayat, menundditolak, menundsemua, menulapbelum,
            menulapsudah, menulaptolak, menuprofil;

    public HomeEselonFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_eselon, container, false);
        // findViewById returns null if the layout lacks an id, and the setOnClickListener call
        // below would then throw.
        menuspt = view.findViewById(R.id.menu_spt);
        menundmasuk = view.findViewById(R.id.menu_nd_masuk);
        menundriwayat = view.findViewById(R.id.menu_nd_riwayat);
        menundditolak = view.findViewById(R.id.menu_nd_ditolak);
        menundsemua = view.findViewById(R.id.menu_nd_semua);
        menulapbelum = view.findViewById(R.id.menu_lap_belum);
        menulapsudah = view.findViewById(R.id.menu_lap_sudah);
        menulaptolak = view.findViewById(R.id.menu_lap_tolak);
        menuprofil = view.findViewById(R.id.menu_profil);
        // One listener serves all buttons; onClick decides what to do from the clicked view.
        menuspt.setOnClickListener(this);
        menundmasuk.setOnClickListener(this);
        menundriwayat.setOnClickListener(this);
        menundditolak.setOnClickListener(this);
        menundsemua.setOnClickListener(this);
        menulapbelum.setOnClickListener(this);
        menulapsudah.setOnClickListener(this);
        menulaptolak.setOnClickListener(this);
        menuprofil.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new fragment instance, so a screen never reuses an earlier one. A view
        // that matches no button falls through the chain and does nothing.
        if (v == menuspt) {
            bukaMenu(new NDFragment());
        } else if (v == menundmasuk) {
            bukaMenu(new SPTAllFragment());
        } else if (v == menundriwayat) {
            bukaMenu(new SPTAccFragment());
        } else if (v == menundditolak) {
            bukaMenu(new SPTDeniedFragment());
        } else if (v == menundsemua) {
            bukaMenu(new NDAllFragment());
        } else if (v == menulapbelum) {
            bukaMenu(new SimbangdaBelum());
        } else if (v == menulapsudah) {
            bukaMenu(new SimbangdaSudah());
        } else if (v == menulaptolak) {
            bukaMenu(new SimbangdaTolak());
        } else if (v == menuprofil) {
            bukaMenu(new ProfilFragment());
        }
    }

    /**
     * Replaces contenthome the way the back arrows of NDFragment and ProfilFragment do, so system
     * back returns to this menu.
     */
    private void bukaMenu(Fragment fragment) {
        // getFragmentManager() is the manager that added this fragment. In HomeActivity that is
        // the activity's support manager, which owns contenthome.
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        // Only the enter and exit animations are given, so popping the back stack plays no
        // animation.
        trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        trans.replace(R.id.contenthome, fragment);
        // A null name means the entry is popped only by back, not looked up by name.
        trans.addToBackStack(null);
        // commit is asynchronous, so the replace happens on a later pass of the main thread.
        trans.commit();
    }
}
