/*
 * Inflates fragment_sao_ma_tab_one without attaching it to the container and makes its scan_btn
 * start ScanActivity. newInstance sets no arguments, so every instance is identical.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.mobile.R;

/**
 * A page of the scan tab's pager: it opens the scanner (ScanActivity).
 */
public class SaoMaTabOneFragment extends Fragment {

    public static Fragment newInstance() {
        return new SaoMaTabOneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_sao_ma_tab_one, container, false);
        view.findViewById(R.id.scan_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosting activity is the context, so the scanner opens over it.
                startActivity(new Intent(getActivity(), ScanActivity.class));
            }
        });
        return view;
    }
}
