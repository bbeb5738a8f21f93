/*
 * Inflates test_blank_fragment and, once the host activity is created, obtains a
 * TestBlankViewModel scoped to this fragment.
 */
package com.belretra.monajuwitas.suratapl.FragmentUmum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.belretra.monajuwitas.suratapl.R;

public class TestBlankFragment extends Fragment {

    private TestBlankViewModel mViewModel;

    /**
     * The factory returns a fragment with no arguments bundle.
     */
    public static TestBlankFragment newInstance() {
        return new TestBlankFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.test_blank_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) ties the model to this fragment, so the same instance comes
        // back after a configuration change until the fragment is finally destroyed.
        mViewModel = ViewModelProviders.of(this).get(TestBlankViewModel.class);
    }

}
