/*
 * Default listener for network requests, which callers subclass and override as needed. With
 * showLoading true, onStart shows a progress dialog with the given text that the user cannot
 * cancel. onSuccess, onNoLogin, onResultError and onFailure close it, and the error paths also
 * show a long toast. Overrides should call super so the dialog still gets closed.
 */
package com.obvonor.mobile.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.obvonor.mobile.utils.UIHelper;

/**
 * 请求父类默认
 */
public class OnNetRequest {
    /**
     * Public so Api can set it. The dialog and toasts need it, so it must be set before onStart or
     * any error toast.
     */
    public Context mContext;
    private ProgressDialog mProgressDialog;
    private boolean showLoading = false;

    private String showText = "正在加载......";

    public OnNetRequest() {

    }

    public OnNetRequest(Context context) {

        mContext = context;
    }

    public OnNetRequest(Context context, boolean showLoading) {
        mContext = context;
        this.showLoading = showLoading;
    }

    public OnNetRequest(Context context, boolean showLoading, String showText) {
        mContext = context;
        this.showLoading = showLoading;
        this.showText = showText;
    }

    protected void initCloseProgressDialog() {
        // Does nothing unless loading was requested, and does nothing when no dialog is showing.
        if (showLoading) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        }
    }

    public void onStart() {
        if (showLoading) {
            // Each listener keeps one dialog and reuses it; a dialog still showing from an earlier
            // start is cancelled before it is shown again.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
            }else {
                mProgressDialog.cancel();
            }
            mProgressDialog.setMessage(showText);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }
    }

    public void onLoading(long count, long current) {

    }


    /**
     * data 返回请求到的数据
     *
     * @param data
     */
    public void onSuccess(String data) {
        initCloseProgressDialog();
    }

    /**
     * 未登录时关闭加载框并退出登录
     *
     * @param data 返回请求到的数据
     */
    public void onNoLogin(String data) {
        initCloseProgressDialog();
        doLoginOut();
    }

    private void doLoginOut() {

    }


    /**
     * 处理特殊状态
     *
     * @param status 错误码
     * @param msg    错误信息（message）
     */
    public void onSpecialStatus(int status, String msg) {
    }

    /**
     * 返回错误信息处理
     *
     * @param data
     */
    public void onResultError(String data) {
        initCloseProgressDialog();
        // A null or empty message falls back to a generic server error text.
        if (data != null && data.length() > 0) {
            UIHelper.showLongToast(mContext, data);
        } else {
            UIHelper.showLongToast(mContext, "服务器返回错误信息");
        }
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (strMsg != null && strMsg.length() > 0) {
            UIHelper.showLongToast(mContext, strMsg);
        } else {
            UIHelper.showLongToast(mContext, "网络请求出现异常");
        }
        initCloseProgressDialog();
    }

}
