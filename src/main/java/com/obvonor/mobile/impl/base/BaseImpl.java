/*
 * Shared view contract: error, toast and failure messages, a Context, and showing or hiding a
 * loading indicator.
 */
package com.obvonor.mobile.impl.base;

import android.content.Context;

public interface BaseImpl {

    void showErr(String errMsg);

    void showToast(String msg);

    void showFailue(String msg);

    Context getContext();

    void showLoading();

    void hideLoading();
}
