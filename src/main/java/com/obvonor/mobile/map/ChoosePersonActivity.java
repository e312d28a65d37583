/*
 * Collects a passenger name and mobile number, checks both, and returns them as userName and
 * userPhone with RESULT_OK. The back button finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.obvonor.mobile.map;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.base.MyBaseActivity;

/**
 * Books the car for someone else: the passenger's name and mobile number go back to the booking
 * screen as userName and userPhone.
 */
public class ChoosePersonActivity extends MyBaseActivity {

    private EditText nameEdt;
    private EditText phoneEdt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_person;
    }

    @Override
    protected void intiView() {
        super.intiView();
        nameEdt = (EditText) findViewById(R.id.person_name_edt);
        phoneEdt = (EditText) findViewById(R.id.person_phone_edt);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.person_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdt.getText().toString().trim();
                String phone = phoneEdt.getText().toString().trim();
                // Checks run in order and only the first failure is shown; a name of only spaces
                // counts as empty after trim.
                if (name.length() == 0) {
                    showToast("请输入乘车人姓名");
                } else if (!phone.matches("1\\d{10}")) {
                    showToast("请输入正确的手机号");
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("userName", name).putExtra("userPhone", phone));
                    finish();
                }
            }
        });
    }
}
