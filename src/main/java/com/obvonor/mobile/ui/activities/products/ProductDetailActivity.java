package com.obvonor.mobile.ui.activities.products;

import android.app.Activity;

/**
 * Product details. Only what the scan screen starts it with is here; the screen itself belongs
 * to the products and group-buying area.
 */
public class ProductDetailActivity extends Activity {

    public static final String INTENT_PARAM_ID = "productId";
}
