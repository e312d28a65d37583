package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.MD5Util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Second step of opening the UnionPay account (after OpenUnionPayActivity): the user uploads
 * photos of both sides of the ID card. The server keeps each photo, reads the card and answers
 * the photo's name and what it read: name, number and address from the front, issuing office and
 * validity from the back. The user checks or types the fields, then AddBankCard2Activity gets
 * them as its Serializable "map" extra (cstName, ctfNo, validStart, validUntil, address, ctfOrg,
 * frontImg, backImg).
 * The upload endpoint is inferred: POST /Appshop/citic/unionpay/uploadIdcard?side=front|back,
 * form param img (Base64 JPEG), reply {"rcode":"0000","desc","Data":{"imgUrl",..fields..}}.
 */
public class UpIdcardActivity extends MyBaseActivity implements View.OnClickListener {

    private static final int REQUEST_FRONT = 201;
    private static final int REQUEST_BEHIND = 202;
    private static final int MAX_SIDE = 1024;

    private ImageView frontImg;
    private ImageView behindImg;
    private EditText nameEdt;
    private EditText idcardNoEdt;
    private EditText validStartEdt;
    private EditText validUntilEdt;
    private EditText addressEdt;
    private EditText issueAddressEdt;
    private String frontImgUrl;
    private String backImgUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_up_idcard;
    }

    @Override
    protected void intiView() {
        frontImg = (ImageView) findViewById(R.id.front_img);
        behindImg = (ImageView) findViewById(R.id.behind_img);
        nameEdt = (EditText) findViewById(R.id.name_edt);
        idcardNoEdt = (EditText) findViewById(R.id.idcard_no_edt);
        validStartEdt = (EditText) findViewById(R.id.valid_start_edt);
        validUntilEdt = (EditText) findViewById(R.id.valid_until_edt);
        addressEdt = (EditText) findViewById(R.id.address_edt);
        issueAddressEdt = (EditText) findViewById(R.id.issue_address_edt);
        findViewById(R.id.back_rlt).setOnClickListener(this);
        frontImg.setOnClickListener(this);
        behindImg.setOnClickListener(this);
        ((Button) findViewById(R.id.next_btn)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rlt:
                finish();
                break;
            case R.id.front_img:
                pickPhoto(REQUEST_FRONT);
                break;
            case R.id.behind_img:
                pickPhoto(REQUEST_BEHIND);
                break;
            case R.id.next_btn:
                next();
                break;
        }
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择身份证照片"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode == REQUEST_FRONT || requestCode == REQUEST_BEHIND) {
            Bitmap photo = readPhoto(data.getData());
            if (photo == null) {
                showToast("无法读取照片");
                return;
            }
            (requestCode == REQUEST_FRONT ? frontImg : behindImg).setImageBitmap(photo);
            upload(requestCode == REQUEST_FRONT, photo);
        }
    }

    /** The photo, scaled down so that its longer side is at most MAX_SIDE. */
    private Bitmap readPhoto(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer <= MAX_SIDE) {
                return bitmap;
            }
            float scale = (float) MAX_SIDE / longer;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void upload(final boolean front, Bitmap photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        String img = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        showProgressDlg();
        OkGo.<String>post(MD5Util.setUrl(this, app.getAppConfig().RestfulServer
                + "/Appshop/citic/unionpay/uploadIdcard?side=" + RSAEnAndDecode.rsaEncode(this, front ? "front" : "back")))
                .tag(this)
                .params("img", img)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(UpIdcardActivity.this, response.body()));
                            if (json.getString("rcode").equals("0000")) {
                                JSONObject data = json.getJSONObject("Data");
                                if (front) {
                                    frontImgUrl = data.getString("imgUrl");
                                    fill(nameEdt, data.optString("cstName"));
                                    fill(idcardNoEdt, data.optString("ctfNo"));
                                    fill(addressEdt, data.optString("address"));
                                } else {
                                    backImgUrl = data.getString("imgUrl");
                                    fill(issueAddressEdt, data.optString("ctfOrg"));
                                    fill(validStartEdt, data.optString("validStart"));
                                    fill(validUntilEdt, data.optString("validUntil"));
                                }
                            } else {
                                showToast(json.getString("desc"));
                            }
                        } catch (Exception e) {
                            showToast("返回未知错误");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDlg();
                    }
                });
    }

    /** A value read off the card replaces the field; nothing read leaves what the user typed. */
    private static void fill(EditText field, String value) {
        if (value != null && !value.isEmpty()) {
            field.setText(value);
        }
    }

    private void next() {
        String name = nameEdt.getText().toString().trim();
        String idNo = idcardNoEdt.getText().toString().trim();
        String validStart = validStartEdt.getText().toString().trim();
        String validUntil = validUntilEdt.getText().toString().trim();
        String address = addressEdt.getText().toString().trim();
        String ctfOrg = issueAddressEdt.getText().toString().trim();
        if (frontImgUrl == null) {
            showToast("请上传身份证正面照片");
        } else if (backImgUrl == null) {
            showToast("请上传身份证反面照片");
        } else if (name.isEmpty()) {
            showToast("姓名不能为空");
        } else if (idNo.isEmpty()) {
            showToast("身份证号不能为空");
        } else if (validUntil.isEmpty()) {
            showToast("身份证有效日期不能为空");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("cstName", name);
            map.put("ctfNo", idNo);
            map.put("validStart", validStart);
            map.put("validUntil", validUntil);
            map.put("address", address);
            map.put("ctfOrg", ctfOrg);
            map.put("frontImg", frontImgUrl);
            map.put("backImg", backImgUrl);
            Intent intent = new Intent(this, AddBankCard2Activity.class);
            intent.putExtra("map", map);
            startActivity(intent);
            finish();
        }
    }
}
