/*
 * Collects both ID card photos and the card details before the next step. Each picked photo is
 * scaled by readPhoto, shown, has its earlier server name cleared, and is uploaded at once; a
 * successful reply stores the returned imgUrl for that side. next goes on only when both names are
 * present, then chains two dialogs. inputValidity checks the typed period. confirm checks the name
 * and number, adds both image names to the dialog's map, passes it to AddBankCard2Activity and
 * closes this screen.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.dialog.ConfirmIdCardInfoDialog;
import com.obvonor.mobile.utils.dialog.InputIdCardDialog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Second step of opening the UnionPay account (after OpenUnionPayActivity): the user uploads
 * photos of both sides of the ID card; the server keeps each photo and answers its name. Then
 * InputIdCardDialog asks for the card's validity period and ConfirmIdCardInfoDialog for the
 * holder's name, number, address and issuing office, and AddBankCard2Activity gets them all as
 * its Serializable "map" extra (cstName, ctfNo, validStart, validUntil, address, ctfOrg,
 * frontImg, backImg).
 * The upload endpoint: POST /Appshop/citic/unionpay/uploadIdcard?side=front|back, form param
 * img (Base64 JPEG), reply {"rcode":"0000","desc","Data":{"imgUrl"}}.
 */
public class UpIdcardActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * The two request codes tell the sides apart; REQUEST_BEHIND is sent to the server as the back
     * side.
     */
    private static final int REQUEST_FRONT = 201;
    private static final int REQUEST_BEHIND = 202;
    private static final int MAX_SIDE = 1024;

    private ImageView frontImg;
    private ImageView behindImg;
    /**
     * null means that side has no accepted upload. The value is set only by a successful reply and
     * cleared when a new photo is picked, so next cannot go on with an old name.
     */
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
        // A cancelled pick keeps the previous photo and its name.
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
            if (requestCode == REQUEST_FRONT) {
                // Cleared before uploading, so if the upload fails this side counts as missing.
                frontImgUrl = null;
            } else {
                backImgUrl = null;
            }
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
            // A 4000×3000 photo has a longer side of 4000, so scale = 1024/4000 = 0.256 and the
            // result is 1024×768. A 900×1200 photo is returned as it is.
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer <= MAX_SIDE) {
                return bitmap;
            }
            float scale = (float) MAX_SIDE / longer;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        } catch (Exception e) {
            // Any failure to open or decode returns null, which the caller turns into the
            // unreadable-photo toast.
            e.printStackTrace();
            return null;
        }
    }

    private void upload(final boolean front, Bitmap photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The JPEG is sent at quality 80 as Base64. NO_WRAP keeps the encoded text on one line
        // with no line breaks.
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
                            // When rcode is not 0000, the side's name stays null, so next keeps
                            // asking for this photo.
                            if (json.getString("rcode").equals("0000")) {
                                String imgUrl = json.getJSONObject("Data").getString("imgUrl");
                                if (front) {
                                    frontImgUrl = imgUrl;
                                } else {
                                    backImgUrl = imgUrl;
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

    private void next() {
        if (frontImgUrl == null) {
            showToast("请上传身份证正面照片");
        } else if (backImgUrl == null) {
            showToast("请上传身份证反面照片");
        } else {
            inputValidity();
        }
    }

    /** The validity period, e.g. "2016.01.01-2036.01.01" or "2016.01.01-长期". */
    private void inputValidity() {
        final InputIdCardDialog dialog = new InputIdCardDialog(this);
        dialog.setTitle("请输入身份证有效期限");
        dialog.setHintStr("如 2016.01.01-2036.01.01");
        dialog.setOnCancelOnClickListener(dialog::dismiss);
        dialog.setNextOnclickListener(() -> {
            // Whitespace is removed before splitting on the hyphen, so "2016.01.01 - 2036.01.01"
            // gives two parts. Because && binds tighter than ||, the check fails when there are
            // not exactly two parts, when the start does not have exactly eight digits once
            // non-digits are dropped, or when the end is neither 长期 nor eight digits.
            String[] period = dialog.editStr().replaceAll("\\s*", "").split("-");
            if (period.length != 2 || !period[0].replaceAll("\\D", "").matches("\\d{8}")
                    || !period[1].equals("长期") && !period[1].replaceAll("\\D", "").matches("\\d{8}")) {
                showToast("请输入正确的有效期限");
                return;
            }
            dialog.dismiss();
            // The dates keep their separators, for example 2016.01.01, when passed on.
            confirm(period[0], period[1]);
        });
        dialog.show();
    }

    private void confirm(String validStart, String validUntil) {
        final ConfirmIdCardInfoDialog dialog = new ConfirmIdCardInfoDialog(this);
        dialog.setStartDate(validStart);
        dialog.setEndDate(validUntil);
        dialog.setOnClickListener((v, map) -> {
            if (v.getId() == R.id.close_tv) {
                dialog.dismiss();
            } else if (map.get("cstName").trim().isEmpty()) {
                showToast("姓名不能为空");
            } else if (map.get("ctfNo").trim().isEmpty()) {
                showToast("身份证号不能为空");
            } else {
                dialog.dismiss();
                map.put("frontImg", frontImgUrl);
                map.put("backImg", backImgUrl);
                Intent intent = new Intent(this, AddBankCard2Activity.class);
                intent.putExtra("map", map);
                startActivity(intent);
                // This screen finishes, so going back from AddBankCard2Activity does not return to
                // the upload step.
                finish();
            }
        });
        dialog.show();
    }
}
