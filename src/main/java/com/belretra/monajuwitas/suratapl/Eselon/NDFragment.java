/*
 * Hosts the nota dinas screen. It installs this fragment's own toolbar as the activity's action
 * bar and sets up a FragmentTabHost with two tabs: NDAccFragment for items not yet examined and
 * NDDeniedFragment for the history. The tab host runs on the child fragment manager, so the tab
 * fragments live inside this fragment and are swapped in R.id.realtabcontent. The toolbar's
 * navigation icon replaces this screen with HomeEselonFragment in the activity's contenthome
 * container.
 */
package com.belretra.monajuwitas.suratapl.Eselon;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;

import com.belretra.monajuwitas.suratapl.R;

public class NDFragment extends Fragment{
    private FragmentTabHost nTabHost;

    public NDFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nd, container, false);
        Toolbar myToolbar = view.findViewById(R.id.my_awesome_toolbar_white);
        ((AppCompatActivity) getActivity()).setSupportActionBar(myToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        myToolbar.setNavigationIcon(R.drawable.ic_action_back_primary);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newContent = new HomeEselonFragment();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction trans = fragmentManager.beginTransaction();
                trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                // The back arrow does not pop the back stack; it commits a replace with a new
                // HomeEselonFragment and records that transaction, so the system back button can
                // return to this screen.
                trans.replace(R.id.contenthome, newContent);
                trans.addToBackStack(null);
                trans.commit();
            }
        });

        nTabHost = view.findViewById(android.R.id.tabhost);
        // setup must run before any addTab call; using the child fragment manager ties the tab
        // fragments' lifecycles to this fragment.
        nTabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);


        // No arguments Bundle is passed to either tab, so each tab fragment loads its own data
        // through its own request.
        nTabHost.addTab(nTabHost.newTabSpec("belumdiperiksa").setIndicator("Belum Diperiksa"), NDAccFragment.class, null);
       nTabHost.addTab(nTabHost.newTabSpec("riwayat").setIndicator("Riwayat"), NDDeniedFragment.class, null);
        return view;
    }


    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
