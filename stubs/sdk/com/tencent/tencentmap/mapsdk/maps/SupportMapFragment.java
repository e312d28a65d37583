/* Plain stand-in for the Tencent map SDK's SupportMapFragment: a fragment that shows a MapView. */
package com.tencent.tencentmap.mapsdk.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lazily makes one TencentMap, shows its view, and destroys the map with the fragment.
 */
public class SupportMapFragment extends Fragment {

    private TencentMap map;

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(getActivity());
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getMap().getMapView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.destroy();
        }
    }
}
