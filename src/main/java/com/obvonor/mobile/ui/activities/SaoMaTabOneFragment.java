package com.obvonor.mobile.ui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.mobile.R;

/**
 * A page of the scan tab's pager.
 */
public class SaoMaTabOneFragment extends Fragment {

    public static Fragment newInstance() {
        return new SaoMaTabOneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sao_ma_tab_one, container, false);
    }
}
