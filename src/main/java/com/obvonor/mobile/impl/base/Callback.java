/*
 * Generic request callback separating success data, transaction errors, request failures and
 * completion.
 */
package com.obvonor.mobile.impl.base;

public interface Callback<T> {

    //请求成功
    void onSuccess(T data);

    //交易出错
    void onError(String msg);

    //请求失败
    void onFailure(String errorMsg);

    void onComplete();
}
