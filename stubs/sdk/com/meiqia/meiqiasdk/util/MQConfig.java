/*
 * Plain stand-in for the Meiqia customer-chat SDK, a service that can't be had here: init
 * answers that the chat service is not reachable.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(-1, "Meiqia chat service not available");
    }
}
