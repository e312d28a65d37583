/*
 * Lets the user type a remark and hands it back to the calling screen as the "remark" extra with
 * result code 1. onCreate binds the views and fills the text box from the incoming "remark" extra,
 * or clears it and sets a hint when that extra is empty. It then attaches a watcher that keeps a
 * count label as n/30, and a radio-group listener that recolors the four options. The back image
 * closes the screen without setting a result. The submit button shows a toast for an empty box and
 * otherwise sets the result and closes.
 */
package com.obvonor.mobile.ui.activities.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.comm.BaseActivity;

public class AddCommentsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.intro_edt)
    EditText intro_edt;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.rg_bottom)
    RadioGroup rg_bottom;
    @BindView(R.id.rb_jiaban)
    RadioButton rb_jiaban;
    @BindView(R.id.rb_chuxing)
    RadioButton rb_chuxing;
    @BindView(R.id.rb_chuchai)
    RadioButton rb_chuchai;
    @BindView(R.id.rb_qita)
    RadioButton rb_qita;
    /**
     * Holds the incoming "remark" extra; it is read only in onCreate to decide whether to prefill
     * the text box.
     */
    private String remark = "";

    /**
     * Both bound views arrive here. The break inside the empty-text branch leaves the switch
     * before finish(), so the user stays on the screen.
     */
    @OnClick({R.id.back_img, R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                if (intro_edt.getText().length() == 0) {
                    showToast("请添加备注");
                    break;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("remark", intro_edt.getText().toString());
                    // Uses result code 1, not RESULT_OK (-1), so a caller must compare against 1
                    // before reading the "remark" extra.
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comments);
        ButterKnife.bind(this);
        remark = getIntent().getStringExtra("remark");
        // The text watcher is attached only afterwards in initLisenter, so prefilling here does
        // not update the count label until the user edits the text.
        if (remark.length() != 0) {
            intro_edt.setText(remark);
        } else {
            intro_edt.setText("");
            intro_edt.setHint("详细说明");
        }
        initLisenter();
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound rg_bottom and intro_edt
     * fields.
     */
    private void initLisenter() {
        rg_bottom.setOnCheckedChangeListener(this);
        intro_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 30; for example, 12 characters gives "12/30". The
                // 30 appears only in the label, and this watcher does not enforce it.
                if (s.length() != 0) {
                    tv_count.setText(s.length() + "/30");
                } else {
                    tv_count.setText("0/30");
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case paints the checked button white and the other three black, so after any check
        // exactly one of the four shows white. An id that is not one of the four leaves every
        // color unchanged.
        switch (i) {
            case R.id.rb_jiaban:
                rb_jiaban.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.white));
                rb_chuxing.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_chuchai.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_qita.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                break;
            case R.id.rb_chuxing:
                rb_chuxing.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.white));
                rb_jiaban.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_chuchai.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_qita.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                break;
            case R.id.rb_chuchai:
                rb_chuxing.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_jiaban.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_chuchai.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.white));
                rb_qita.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                break;
            case R.id.rb_qita:
                rb_chuxing.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_jiaban.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_chuchai.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.black));
                rb_qita.setTextColor(ContextCompat.getColor(AddCommentsActivity.this, R.color.white));
                break;
        }
    }
}
