/*
 * Gives the main screen's tab fragments the helpers BaseActivity gives activities: the app object
 * set on attach, toasts, a loading dialog built on first use, and a startActivity that can send
 * the user to login or activation first. showToast(String) and showProgressDlg check getActivity()
 * and do nothing while the fragment is detached.
 */
package com.obvonor.mobile.ui.comm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.widgets.WhorlView;

/**
 * Base of the main screen's tabs: the app, toasts, the loading dialog and the login check.
 */
public class BaseFragMent extends Fragment {

    public HiApplication app;
    private Dialog progressDialog;
    private WhorlView whorlView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = (HiApplication) context.getApplicationContext();
    }

    public void showToast(String msg) {
        if (msg != null && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(int resId) {
        // getString needs the fragment attached, so unlike the String overload this one can throw
        // while the fragment is detached.
        showToast(getString(resId));
    }

    public void showProgressDlg() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built on the first call, against the activity attached at that time, and
        // reused afterwards.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), R.style.loading_dialog);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.ly_loading, null);
            whorlView = (WhorlView) v.findViewById(R.id.whorl2);
            progressDialog.setCancelable(false);
            progressDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (!progressDialog.isShowing()) {
            whorlView.start();
            progressDialog.show();
        }
    }

    public void closeProgressDlg() {
        if (progressDialog != null && progressDialog.isShowing()) {
            whorlView.stop();
            progressDialog.dismiss();
        }
    }

    /**
     * With loginCheck, an invalid token opens login and an inactive member opens activation.
     */
    public void startActivity(Intent intent, boolean loginCheck) {
        // Same order as BaseActivity: an invalid token opens login first, and a null stored member
        // skips the activation check.
        if (loginCheck) {
            UserInfoVo userInfo = Preferences.getMemberinfo();
            if (!AppUtils.IsValidAccessToken()) {
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                return;
            }
            // A member who has not set a trade password goes to activation too, not only an
            // inactive one.
            if (userInfo != null && (!userInfo.IsActive || !userInfo.IsSetTradePassWord)) {
                startActivity(new Intent(getActivity(), ActiveActivity.class));
                return;
            }
        }
        startActivity(intent);
    }

    /** Called when the tab is shown again. */
    public void onShow() {
    }
}
