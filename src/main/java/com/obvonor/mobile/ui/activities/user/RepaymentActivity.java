/*
 * Shows an immediate-repayment screen whose views are injected by ButterKnife in onCreate. A text
 * watcher on the amount field keeps the repayment button enabled and red only while the field
 * holds at least one character, and the back icon returns through onBackPressed.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;

/*
 *立即还款
 * */
public class RepaymentActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.bankImage)
    ImageView bankImage;
    @BindView(R.id.repayment)
    Button repayment;
    @BindView(R.id.inputMoney)
    EditText inputMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        // Binding must come before initview, which dereferences inputMoney and repayment; calling
        // initview first would throw a NullPointerException.
        ButterKnife.bind(this);
        initview();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    private void initview(){
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: typing "5" enables the button with btn_red2, and deleting
                // back to an empty field disables it again with red_bg.
                if (s!=null&&s.length()>0){
                    repayment.setEnabled(true);
                    repayment.setBackgroundResource(R.drawable.btn_red2);
                }else {
                    repayment.setEnabled(false);
                    repayment.setBackgroundResource(R.drawable.red_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * RepaymentActivity_ViewBinding attaches the click listeners for all three ids and forwards
     * each click here.
     */
    @OnClick({R.id.back, R.id.more, R.id.repayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();

        }
    }
}
