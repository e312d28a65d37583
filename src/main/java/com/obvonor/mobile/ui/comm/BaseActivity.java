/*
 * Base for activities that call setContentView(int) in their own onCreate. onCreate sets app and
 * mContext, registers the activity with ExitApplication and builds a non-cancelable loading
 * dialog. The setContentView override then calls initViews() and initData() in that order. The
 * class also provides toasts, a startActivity that can send the user to login or activation first,
 * and a check of whether MainActivity roots the foreground task.
 */
package com.obvonor.mobile.ui.comm;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.widgets.WhorlView;

import java.util.List;

/**
 * Base of the screens that set their own content view in onCreate: once the content is set,
 * initViews() and then initData() run. The loading dialog and app are ready before that.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public HiApplication app;
    public Context mContext;
    protected Dialog progressDialog;
    protected WhorlView whorlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (HiApplication) getApplication();
        mContext = this;
        // Paired with removeActivity in onDestroy, so ExitApplication holds this activity only
        // while it lives.
        ExitApplication.getInstance().addActivity(this);
        // The dialog exists only once this onCreate has run, so subclasses must call
        // super.onCreate before setContentView or showProgressDlg.
        progressDialog = new Dialog(this, R.style.loading_dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.ly_loading, null);
        whorlView = (WhorlView) v.findViewById(R.id.whorl2);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public abstract void onClick(View v);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitApplication.getInstance().removeActivity(this);
    }

    /**
     * Depends on the dialog built in onCreate; a second call while the dialog shows does nothing.
     */
    protected void showProgressDlg() {
        if (!progressDialog.isShowing()) {
            whorlView.start();
            progressDialog.show();
        }
    }

    protected void closeProgressDlg() {
        // Null-checked, so any callback may call it, even when nothing is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            whorlView.stop();
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        // A null message is dropped instead of shown.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * With loginCheck, an invalid token opens login and an inactive member, or one without a
     * trade password, opens activation instead of the target.
     */
    public void startActivity(Intent intent, boolean loginCheck) {
        // The token check comes first, so an invalid token goes to login even when the stored
        // member is inactive. With a valid token, a null stored member skips the activation check
        // and opens the target.
        if (loginCheck) {
            UserInfoVo userInfo = Preferences.getMemberinfo();
            if (!AppUtils.IsValidAccessToken()) {
                super.startActivity(new Intent(this, UserLoginActivity.class));
                return;
            }
            if (userInfo != null && (!userInfo.IsActive || !userInfo.IsSetTradePassWord)) {
                super.startActivity(new Intent(this, ActiveActivity.class));
                return;
            }
        }
        super.startActivity(intent);
    }

    /** Whether MainActivity is the root of the task in front. */
    public boolean isMainRunning() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and an empty list counts as false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).baseActivity != null
                && tasks.get(0).baseActivity.equals(new Intent(this, MainActivity.class).getComponent());
    }
}
