package com.obvonor.mobile.mjtaxi;

import java.util.List;

/**
 * The provider row adapter of the 易联 screen, over the 美景 estimates.
 */
public class CarTypeAdapter extends com.obvonor.mobile.adapter.CarTypeAdapter {

    @SuppressWarnings("unchecked")
    public CarTypeAdapter(int layoutResId, List<CarTypeNameBean> data) {
        super(layoutResId, (List) data);
    }
}
