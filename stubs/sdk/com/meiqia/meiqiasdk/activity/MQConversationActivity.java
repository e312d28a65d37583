/*
 * Plain stand-in for the Meiqia customer-chat SDK (see com.meiqia.meiqiasdk.util.MQConfig): the
 * chat screen. The chat service can't be reached here, so it only says so.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    public static final String CLIENT_INFO = "clientInfo";
    public static final String CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(16);
        message.setTextColor(0xFF333333);
        message.setText("在线客服暂不可用");
        setContentView(message);
    }
}
