/*
 * Embeds the zxing CaptureFragment in fl_my_container. The first decoded text goes back to the
 * caller under the "code" extra with RESULT_OK, and the screen finishes at once. A failed decode
 * only shows a toast and leaves the scanner open.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * Scans the code printed on a bill; the text read goes back under "code" as the account number.
 */
public class ScanLifeCodeActivity extends MyBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_life_code;
    }

    @Override
    protected void intiView() {
        super.intiView();
        findViewById(R.id.back_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Intent data = new Intent();
                data.putExtra("code", result);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                showToast("解析二维码失败");
            }
        });
        // replace puts the scanner in the container whatever the container held before.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }
}
