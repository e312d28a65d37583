/*
 * Shows a static screen whose only interaction is the back icon, which closes the activity through
 * onViewClick.
 */
package com.obvonor.mobile.tarin;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

public class Forget12306QuestinoActivity extends MyBaseActivity {

    @BindView(R.id.back_img)
    ImageView back_img;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget12306_questino;
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view){
        // back_img is the only bound click, so this is the only case.
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
        }
    }
}
