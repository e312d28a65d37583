/*
 * Shows and edits the member's profile. intiView first fills the fields from values cached in
 * Preferences and from the saved head file. It then builds one HttpUtil whose listener handles
 * both requests, telling them apart by request code. intiData posts getMember, and its reply
 * overwrites the fields and the cache. Each edit of real name, sex or birthday sends all three
 * values through update, which holds them in pending until the reply reports Success; only then
 * are they written to Preferences and the views. A picked gallery image is decoded and rewritten
 * as JPEG into the file that headFile names.
 */
package com.obvonor.mobile.ui.activities.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.OperationResultVo;
import com.obvonor.mobile.entities.UserInfoExtraVo;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.ui.base.PermissionCodes;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.widgets.roundedImageView.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 个人信息: the account, real name, sex, birthday and company (extra companyName) of the member,
 * as stored and then as the member summary tells. The real name, sex and birthday are changed
 * at the backend; the head image is picked from the
 * gallery and kept in the file the user tab shows (<external>/Ask/okkk.jpg).
 */
public class PersonalInfoActivity extends MyBaseActivity {

    /**
     * REQUEST_UPDATE and REQUEST_MEMBER tell the shared listener's replies apart.
     * REQUEST_PICK_IMAGE is an activity result code and is checked only in onActivityResult.
     */
    private static final int REQUEST_UPDATE = 100;
    private static final int REQUEST_MEMBER = 101;
    private static final int REQUEST_PICK_IMAGE = 10;

    /**
     * These fields are bound by ButterKnife by id. The choice rows and imgBack act as click
     * targets that route to onViewClicked.
     */
    @BindView(R.id.imgBack)
    RelativeLayout imgBack;
    @BindView(R.id.HeadImage)
    CircleImageView HeadImage;
    @BindView(R.id.choiceHeadImage)
    RelativeLayout choiceHeadImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.trueName)
    TextView trueName;
    @BindView(R.id.choiceTrueName)
    RelativeLayout choiceTrueName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.choiceSex)
    RelativeLayout choiceSex;
    @BindView(R.id.birthDay)
    TextView birthDay;
    @BindView(R.id.choiceBirth)
    RelativeLayout choiceBirth;
    @BindView(R.id.user_img)
    SimpleDraweeView userImg;
    @BindView(R.id.user_company_tv)
    TextView userCompanyTv;

    /**
     * Created in intiView and reused for every request, so intiData and update depend on intiView
     * having run first.
     */
    private HttpUtil http;
    /** Real name, sex and birthday as sent in the pending change. */
    private String[] pending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void intiView() {
        userName.setText(Preferences.getAccountName());
        trueName.setText(Preferences.getUserRealName());
        sex.setText(Preferences.getUserSex());
        birthDay.setText(Preferences.getUserBirthDate());
        userCompanyTv.setText(getIntent().getStringExtra("companyName"));
        // The head view is filled only when the file already exists; otherwise the layout's own
        // image stays.
        File head = headFile();
        if (head.exists()) {
            HeadImage.setImageBitmap(BitmapFactory.decodeFile(head.getAbsolutePath()));
        }
        http = new HttpUtil(this, new HttpUtil.HttpEventListener() {
            @Override
            public void OnTimeOut(int requestCode) {
                closeProgressDlg();
                showToast(getString(R.string.request_time_out));
            }

            @Override
            public void OnSuccess(int requestCode, String result) {
                closeProgressDlg();
                try {
                    // Any request code other than REQUEST_MEMBER is handled as the reply to an
                    // update.
                    if (requestCode == REQUEST_MEMBER) {
                        show(DataParser.getUserInfoExtra(result));
                        return;
                    }
                    OperationResultVo vo = DataParser.getOperationResult1(result);
                    // Only a successful reply commits pending. On failure the views keep the
                    // earlier values, and vo.Message is shown in both cases.
                    if (vo.Success) {
                        Preferences.setUserRealName(pending[0]);
                        Preferences.setUserSex(pending[1]);
                        Preferences.setUserBirthDate(pending[2]);
                        trueName.setText(pending[0]);
                        sex.setText(pending[1]);
                        birthDay.setText(pending[2]);
                    }
                    showToast(vo.Message);
                } catch (HiDataException e) {
                    showToast(e.Message);
                }
            }

            @Override
            public void OnError(int requestCode, int errorCode, String message) {
                closeProgressDlg();
                showToast("网络连接或响应超时");
            }
        });
    }

    @Override
    protected void intiData() {
        http.post(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=getMember&sessionid="
                + Preferences.getAccessToken(), REQUEST_MEMBER, null);
    }

    /**
     * Replaces whatever intiView showed from the cache and writes the three editable values back
     * to it; accountName is shown but not cached here.
     */
    private void show(UserInfoExtraVo member) {
        userName.setText(member.accountName);
        trueName.setText(member.RealName);
        sex.setText(member.GenderDesc);
        birthDay.setText(member.BirthDate);
        Preferences.setUserRealName(member.RealName);
        Preferences.setUserSex(member.GenderDesc);
        Preferences.setUserBirthDate(member.BirthDate);
    }

    @OnClick({R.id.imgBack, R.id.choiceHeadImage, R.id.choiceTrueName, R.id.choiceSex, R.id.choiceBirth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.choiceHeadImage:
                // When checkPermission returns false, the picker is opened later from
                // onPermissionSuccess, which uses the same request code.
                if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionCodes.PERMISSIONS_REQUEST_STORAGE)) {
                    pickImage();
                }
                break;
            case R.id.choiceTrueName:
                // The edit box starts with the name currently shown, so the user edits it rather
                // than retyping it.
                final EditText name = new EditText(this);
                name.setText(trueName.getText());
                new AlertDialog.Builder(this).setTitle("真实姓名").setView(name)
                        .setPositiveButton(R.string.button_title_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String value = name.getText().toString().trim();
                                // A name that is blank after trimming is refused. Otherwise sex
                                // and birthday are re-sent as currently displayed, because the
                                // backend call always takes all three.
                                if (value.isEmpty()) {
                                    showToast("姓名不能为空");
                                } else {
                                    update(value, sex.getText().toString(), birthDay.getText().toString());
                                }
                            }
                        })
                        .setNegativeButton(R.string.button_title_cancel, null).show();
                break;
            case R.id.choiceSex:
                // which is the index of the tapped item, so 0 sends 男 and 1 sends 女.
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(this).setTitle("性别").setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        update(trueName.getText().toString(), sexes[which], birthDay.getText().toString());
                    }
                }).show();
                break;
            case R.id.choiceBirth:
                Calendar date = Calendar.getInstance();
                // A birthday shown as 1990-05-08 splits into three parts and presets the picker to
                // 1990, Calendar month 4 (Calendar months start at 0) and day 8. Text that does
                // not split into three parts leaves today's date.
                String[] parts = birthDay.getText().toString().split("-");
                if (parts.length == 3) {
                    date.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                }
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // The picker's month is 0-based, so month + 1 is formatted. Picking 8 May
                        // 1990 gives 1990-05-08, the same form the split above reads. The fixed
                        // locale keeps the output from depending on the device's locale.
                        update(trueName.getText().toString(), sex.getText().toString(),
                                String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private void update(String realName, String gender, String birthDate) {
        // Each call overwrites pending, so a success reply commits whatever update set last.
        pending = new String[]{realName, gender, birthDate};
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", Preferences.getAccessToken());
        params.put("RealName", realName);
        params.put("GenderDesc", gender);
        params.put("BirthDate", birthDate);
        // The dialog is closed by whichever of the listener's three callbacks fires.
        showProgressDlg();
        http.post(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=UpdateMemberInfo", REQUEST_UPDATE, params);
    }

    @Override
    public void onPermissionSuccess(int request) {
        if (request == PermissionCodes.PERMISSIONS_REQUEST_STORAGE) {
            pickImage();
        }
    }

    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
    }

    /**
     * intiView reads this path and onActivityResult writes it: the Ask folder at the root of
     * external storage.
     */
    private static File headFile() {
        return new File(Environment.getExternalStorageDirectory() + "/Ask", "okkk.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a content URI changes
        // nothing.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes both streams whether or not decoding and writing succeed.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            File head = headFile();
            // Creates the Ask folder on first use; the mkdirs result is not checked, and a failure
            // surfaces when the output stream opens.
            head.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(head)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The head view changes only after the file has been written, so the view and the
            // saved file show the same image.
            HeadImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            // Any failure while opening, decoding or writing, including a stream that does not
            // decode to a bitmap, ends in this single toast.
            showToast("头像保存失败");
        }
    }
}
