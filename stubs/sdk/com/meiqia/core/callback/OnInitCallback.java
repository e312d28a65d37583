/* Stand-in for the Meiqia customer-chat SDK (see com.meiqia.meiqiasdk.util.MQConfig). */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
