/*
 * Base activity that runs a fixed startup order in onCreate. It calls the initScreenshot hook,
 * sets the layout when getLayoutId is nonzero, and records the instance in the static mActivities
 * list and ExitApplication. It then binds ButterKnife, builds the loading dialog and screen
 * metrics, and calls the intiPre, intiView, intiData and initListener hooks in that order. All
 * instances share static state: the resumed activity, the list killAll finishes, a single Toast,
 * and the click timestamp used by isFastClick. It also implements the BaseImpl loading and message
 * callbacks, runtime permission requests with their result handling, and a startActivity variant
 * that can first send the user to login or activation.
 */
package com.obvonor.mobile.ui.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.impl.base.BaseImpl;
import com.obvonor.mobile.ui.activities.ActiveActivity;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.widgets.WhorlView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class MyBaseActivity extends AppCompatActivity implements BaseImpl {

    // ----------
    // Fields
    // ----------
    public HiApplication app;
    /**
     * Set to this in initDialog, which runs before the subclass hooks, so the hooks can use it.
     */
    public Context mContext;
    /**
     * Display size in pixels, filled in initDialog before the subclass hooks run.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Static and shared: set in onResume and cleared in onPause, so it holds the activity
     * currently in the foreground, or null.
     */
    public static MyBaseActivity activity;

    /**
     * Minimum gap in milliseconds between clicks that isFastClick accepts.
     */
    private static final int MIN_DELAY_TIME = 500; //快速点击时间处理
    /**
     * Static, so one timestamp is shared by every activity.
     */
    private static long lastClickTime;

    /**
     * Every created instance is added in onCreate and removed in onDestroy, always while holding
     * the list's own lock.
     */
    public static final List<AppCompatActivity> mActivities = new LinkedList<>();

    /**
     * One Toast shared by all activities. It is created on the first showToast and reused after
     * that.
     */
    protected static Toast toast;
    /**
     * Holds the last text applied through setText. The first toast's text is not stored here, so a
     * second identical message goes through the setText branch.
     */
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    protected Dialog progressDialog;
    protected WhorlView whorlView;

    // ----------
    // Lifecycle of Activity
    // ----------

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        activity = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Runs before the content view is set.
        initScreenshot();

        // A subclass that returns 0 gets no layout here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        synchronized (mActivities) {
            mActivities.add(this);
        }
        app = (HiApplication) getApplication();
        ExitApplication.getInstance().addActivity(this);
        // Binding comes after setContentView so the views to inject already exist.
        ButterKnife.bind(this);
        // The dialog, mContext and screen size must be ready before the subclass hooks below run.
        initDialog();
        intiPre();
        intiView();
        intiData();
        initListener();
    }

    protected void intiPre() {
    }

    protected void intiView() {
    }

    protected void intiData() {
    }

    protected void initListener() {
    }

    private void initDialog() {
        // 获取屏幕长宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        mContext = this;
        progressDialog = new Dialog(mContext, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.ly_loading, null);// 得到加载view
        whorlView = (WhorlView) v.findViewById(R.id.whorl2);// 加载布局
        // The loading dialog cannot be dismissed with the back key, so only closeProgressDlg ends
        // it.
        progressDialog.setCancelable(false);// 不可以用“返回键”取消
        progressDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
    }

    protected void initScreenshot() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate.
        ExitApplication.getInstance().removeActivity(this);
        synchronized (mActivities) {
            mActivities.remove(this);
        }
    }

    @Override
    public Context getContext() {
        // Satisfies BaseImpl by returning the activity itself.
        return this;
    }

    protected abstract int getLayoutId();

    // ----------
    // Toolbar 相关代码
    // ----------
    public void initToolbar(Toolbar toolbar) {
        // The empty title leaves the toolbar's own views in charge. getSupportActionBar is
        // non-null here because setSupportActionBar has just installed the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
    }

    /**
     * 在点击事件开头调用，返回 true 时忽略本次点击
     */
    public boolean isFastClick() {
        // The timestamp is updated even when a click is ignored, so gaps are measured from the
        // previous click. Clicks 400 ms apart are all ignored after the first; a click 600 ms
        // after the last one passes.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 退出应用程序
     */
    public void killAll() {
        // Finishes a copy of the list so the loop does not walk the shared list while onDestroy
        // removes entries from it. After that the process is killed.
        List<AppCompatActivity> cloneActivities;
        synchronized (mActivities) {
            cloneActivities = new LinkedList<>(mActivities);
        }
        for (AppCompatActivity activity : cloneActivities) {
            activity.finish();
        }

        // Kill the process
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void showLoading() {
        // Maps the BaseImpl loading calls onto the progress dialog methods.
        showProgressDlg();
    }

    @Override
    public void hideLoading() {
        closeProgressDlg();
    }

    /**
     * 显示进度提示条
     */
    protected synchronized void showProgressDlg() {
        // Starts the spinner and shows the dialog only if it is not already showing, so repeated
        // calls do not restart it.
        if (!progressDialog.isShowing()) {
            whorlView.start();
            progressDialog.show();
        }
    }

    /**
     * 关闭进度提示条
     */
    protected synchronized void closeProgressDlg() {
        // The spinner is stopped only while the dialog is showing, but dismiss is called in every
        // case.
        if (progressDialog != null && progressDialog.isShowing()) {
            whorlView.stop();
        }
        progressDialog.dismiss();
    }

    @Override
    public void showToast(String txt) {
        // Null text is ignored, and any text containing "failed to connect to" is replaced with a
        // network-timeout message.
        if (txt == null) {
            return;
        }
        if (txt.contains("failed to connect to")) {
            txt = "网络连接或响应超时";
        }

        if (toast == null) {
            // Built with the application context, so the shared static toast does not tie itself
            // to this activity.
            toast = Toast.makeText(this.getApplicationContext(), txt, Toast.LENGTH_LONG);
            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(16f);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // Repeated text is shown again only when twoTime is later than oneTime, which after
            // the final assignment holds the previous call's twoTime. New text replaces the
            // toast's text and is shown.
            if (txt.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = txt;
                toast.setText(txt);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    @Override
    public void showErr(String msg) {
        // Errors and failures are all shown as the same toast.
        showToast(msg);
    }

    @Override
    public void showFailue(String msg) {
        showToast(msg);
    }

    /**
     * 执行view 的animation
     *
     * @param v 执行的view
     * @param a 动画的id R.anim.xxx
     */
    public void startAnimation(View v, int a) {
        // Does nothing for a null view or a zero animation id.
        if (v != null && a != 0) {
            //R.anim.xxx
            v.startAnimation(AnimationUtils.loadAnimation(this, a));
        }
    }

    /**
     * 简化intent跳转
     *
     * @param packageContext
     * @param cls
     */
    public void startToActivity(Context packageContext, Class<?> cls) {
        startActivity(new Intent(packageContext, cls));
    }

    // ----------
    // 动态权限相关功能
    // ----------

    protected boolean checkPermission(String permission, int code) {
        //Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 判断是否有权限，没有则请求
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                // Returns true below API 23 or when the permission is already granted. Otherwise
                // it returns false: when the system says a rationale should be shown, it opens the
                // settings alert; if not, it requests the permission, and the answer arrives in
                // onRequestPermissionsResult under the same code.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    showAlertDialog("部分权限被禁止，将导致程序无法正常运行。是否开启部分权限？(步骤：应用信息->权限->'勾选')");
                } else ActivityCompat.requestPermissions(this, new String[]{permission}, code);
                return false;
            }
            return true;
        }
        return true;
    }

    protected void checkAllPermission(String[] perArr, int code) {
        //Android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only permissions not yet granted are requested, all in one call. If every permission
            // is granted, nothing is requested and no result callback follows.
            List<String> requestList = new ArrayList<>();
            for (int i = 0; i < perArr.length; i++) {
                if (ContextCompat.checkSelfPermission(this, perArr[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    requestList.add(perArr[i]);
                }
            }
            int size = requestList.size();
            if (size != 0) {
                ActivityCompat.requestPermissions(this, requestList.toArray(new String[size]), code);
            }
        }
    }

    // 全部权限申请的结果回调，有未授权的权限时弹出提示
    protected void onRequestAllResult(String[] permissions, int[] grantResults) {
        // Counts granted entries and alerts when fewer than the requested count were granted. Two
        // of three granted shows the alert; empty arrays give 0 of 0, so no alert.
        int grantedCount = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
            }
        }

        if (grantedCount != permissions.length) {
            showAlertDialog("部分权限被禁止，将导致程序无法正常运行。是否开启部分权限？(步骤：应用信息->权限->'勾选')");
        }
    }

    /**
     * Hook called when one of the single-permission codes is granted; it receives that request
     * code.
     */
    public void onPermissionSuccess(int request) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionCodes.PERMISSIONS_REQUEST_STORAGE:
                // Each single-permission case checks only the first result. An empty result array
                // counts as a denial and shows that permission's alert. Codes not listed are
                // ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(PermissionCodes.PERMISSIONS_REQUEST_STORAGE);
                } else {
                    showAlertDialog("存储空间权限被禁止，无法使用读取存储空间。是否开启该权限？(步骤：应用信息->权限->'勾选'存储空间)");
                }
                return;
            case PermissionCodes.PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(PermissionCodes.PERMISSIONS_REQUEST_LOCATION);
                } else {
                    showAlertDialog("位置信息权限被禁止，将导致定位失败。是否开启该权限？(步骤：应用信息->权限->'勾选'位置信息)");
                }
                return;
            case PermissionCodes.PERMISSIONS_REQUEST_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionSuccess(PermissionCodes.PERMISSIONS_REQUEST_PHONE);
                } else {
                    showAlertDialog("拨打电话权限被禁止，无法使用拨打电话功能。是否开启该权限？(步骤：应用信息->权限->'勾选'电话)");
                }
                return;
            case PermissionCodes.PERMISSIONS_REQUEST_ALL:
                onRequestAllResult(permissions, grantResults);
                return;
            default:
        }
    }

    /**
     * The positive button opens this app's system details page, where permissions can be changed.
     * The negative button only closes the dialog.
     */
    protected void showAlertDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("警告").setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * With loginCheck set, an invalid access token redirects to login. A stored user with a
     * non-empty UID who is inactive or has no trade password goes to ActiveActivity. With a valid
     * token and no stored user or an empty UID, the original intent still starts. Without
     * loginCheck, the intent always starts unchanged.
     */
    public void startActivity(Intent intent, boolean loginCheck) {
        if (loginCheck) {
            UserInfoVo userInfo = Preferences.getMemberinfo();
            if (!AppUtils.IsValidAccessToken()) {
                super.startActivity(new Intent(this, UserLoginActivity.class));
            } else if ((userInfo != null) && !userInfo.UID.isEmpty()) {
                if (!userInfo.IsActive) {
                    super.startActivity(new Intent(this, ActiveActivity.class));
                } else if (!userInfo.IsSetTradePassWord) {
                    super.startActivity(new Intent(this, ActiveActivity.class));
                } else {
                    super.startActivity(intent);
                }
            } else super.startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * MainActivity是否存在
     * @return boolean
     */
    public boolean isMainRunning(){
        // Asks only for the most recent task, and returns true when that task's base activity is
        // MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        ActivityManager am = (ActivityManager) MyBaseActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() > 0) {
            if (list.get(0).baseActivity.equals(intent.getComponent())) {
                return true;
            }
        }
        return false;
    }
}
