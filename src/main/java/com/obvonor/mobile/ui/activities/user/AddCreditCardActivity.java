/*
 * Shows a credit-card entry form. onCreate inflates the layout, binds the fields, sets the title
 * text and hides the line view. Clicks on the back area, the main button and the bank chooser all
 * arrive at onViewClicked. There, the back area delegates to onBackPressed, and the other two
 * cases return without doing anything.
 */
package com.obvonor.mobile.ui.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;

public class AddCreditCardActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.cardNumber)
    EditText cardNumber;
    @BindView(R.id.choiceBank)
    RelativeLayout choiceBank;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.bankName)
    EditText bankName;
    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.userName)
    EditText userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        ButterKnife.bind(this);
        title.setText("添加信用卡");
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        line.setVisibility(View.GONE);
    }

    @OnClick({R.id.imgBack, R.id.btnLogin, R.id.choiceBank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // Goes through onBackPressed, so this tap behaves the same as the system back key.
                onBackPressed();
                break;
            case R.id.btnLogin:
                break;
            case R.id.choiceBank:
                break;
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }
}
