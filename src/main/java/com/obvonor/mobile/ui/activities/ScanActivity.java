/*
 * Runs the code-scanning screen: a CaptureFragment decodes codes from the camera, and
 * onActivityResult decodes a picked image instead. Every decoded text goes through the same
 * routing. App product and group links open native screens, and text containing qr.95516.com goes
 * to checkUnionPayStatus, which may call queryQrcode and then open Payment2Activity. Other http(s)
 * links open WebViewActivity, and any other text shows a toast and restarts the camera. The torch
 * flag isLight, the capture fragment and the union_pay_rlt clickable flag are shared by the click
 * handlers, the decode callbacks and the network callbacks.
 */
package com.obvonor.mobile.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.ui.activities.group.GroupListDetailActivity;
import com.obvonor.mobile.ui.activities.products.ProductDetailActivity;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.Payment2Activity;
import com.obvonor.mobile.ui.activities.user.UnionPay2Activity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.DeviceUtils;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.MUtils;
import com.obvonor.mobile.utils.NetWorkUtils;
import com.obvonor.mobile.utils.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.FileNotFoundException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：扫描二维码通用
 */
public class ScanActivity extends MyBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.union_pay_rlt)
    RelativeLayout union_pay_rlt;
    @BindView(R.id.choicePhoto)
    LinearLayout choicePhoto;
    @BindView(R.id.openDian)
    LinearLayout openDian;
    /**
     * ivDeng and tvDeng show the torch state; setLight rewrites both, so they should not be
     * changed anywhere else.
     */
    @BindView(R.id.diandeng)
    ImageView ivDeng;
    @BindView(R.id.tc_deng)
    TextView tvDeng;


    /**
     * Created and attached in intiPre; scanReStrat stops and restarts its camera, so it must exist
     * before any scan result or network reply calls scanReStrat.
     */
    CaptureFragment captureFragment;

    /**
     * Mirrors whether the torch is on. The openDian button toggles it, and each route that opens
     * another screen sets it to false first, always through setLight so the torch and its label
     * stay in step.
     */
    private boolean isLight;

    /**
     * Set by queryQrcode from a successful order reply and passed on to Payment2Activity; txnAmt
     * is reset to empty when the reply carries no amount.
     */
    private String txnNo = "";
    private String payeeInfo_name = "";
    private String txnAmt = "";


    /**
     * Request code for the system image picker that openPhotos starts; onActivityResult matches it
     * and decodes the picked file.
     */
    public static final int REQUEST_IMAGE = 112;

    /**
     * Values for the type argument of checkUnionPayStatus. ACTIVI is used when a scanned code is
     * passed along for an order query, and PASSIVE when the union_pay_rlt button starts the check
     * with an empty code.
     */
    public static final int ACTIVI = 1;
    public static final int PASSIVE = 0;

    /**
     * Single click handler for the four bound views; each case does its own work, so none falls
     * through to another.
     */
    @OnClick({R.id.back_rlt, R.id.union_pay_rlt, R.id.choicePhoto, R.id.openDian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.union_pay_rlt:
                // Disabled until the status request ends, and onSuccess, onError and onFinish each
                // re-enable it, so repeated taps can't stack requests.
                union_pay_rlt.setClickable(false);
                checkUnionPayStatus(PASSIVE, "");
                break;
            case R.id.openDian:
                isLight = !isLight;
                setLight(isLight);
                break;
            case R.id.back_rlt:
                //返回键
                finish();
                break;
            case R.id.choicePhoto:

                // On API 23 and later the storage permission is checked at run time. When it is
                // not yet granted, the request is made with code 99 and the picker does not open
                // on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                99);

                    } else {
                        openPhotos();//选择相册
                    }

                } else {
                    openPhotos();
                }
                break;
        }
    }

    /**
     * Turns the torch on or off through CodeUtils, then swaps the hint text and icon so the button
     * tells the user what the next tap will do.
     */
    public void setLight(boolean isLight) {
        CodeUtils.isLightEnable(isLight);
        if (isLight) {
            tvDeng.setText("点击关闭闪光灯");
            ivDeng.setImageResource(R.drawable.diandeng_o);
        } else {
            tvDeng.setText("点击打开闪光灯");
            ivDeng.setImageResource(R.drawable.diandeng_s);
        }
    }


    @Override
    protected void intiPre() {
        super.intiPre();
        // The fragment gets the my_camera layout and the analyze callback before the transaction
        // commits, so the first decoded frame already reaches analyzeCallback.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    @Override
    protected void intiView() {
        super.intiView();
        // Starts with the torch flag off, matching the default "open torch" label.
        isLight = false;
    }

    /**
     * Routing for live camera results. The same branches are repeated in both callbacks inside
     * onActivityResult, so a change to one route has to be made in all three places.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

            if (result.startsWith("http://") || result.startsWith("https://")) {
                if (result.contains(getResources().getString(R.string.app_url)) && result.contains("ProductDetails?productId")) {
                    // Everything after the marker becomes the id. For example, text ending in
                    // "ProductDetails?productId=123" splits into two parts, and "123" is sent. Any
                    // later query parameters stay attached to the id, and when the marker is
                    // missing the split has one part and nothing opens.
                    String[] id = result.split("productId=");
                    if (id != null && id.length > 1) {
                        isLight = false;
                        setLight(isLight);
                        Intent intent = new Intent(ScanActivity.this, ProductDetailActivity.class);
                        intent.putExtra(ProductDetailActivity.INTENT_PARAM_ID, id[1]);
                        startActivity(intent);
                    }
                } else if (result.contains(getResources().getString(R.string.app_url)) && result.contains("FightGroupActivityDetails.aspx?fightGroupActivityId")) {
                    String[] id = result.split("fightGroupActivityId=");
                    if (id != null && id.length > 1) {
                        isLight = false;
                        setLight(isLight);
                        Intent intent = new Intent(ScanActivity.this, GroupListDetailActivity.class);
                        intent.putExtra("hgid", id[1]);
                        startActivity(intent);
                    }
                } else if (result.contains("qr.95516.com")) {
                    checkUnionPayStatus(ACTIVI, result);

                } else {
                    isLight = false;
                    setLight(isLight);
                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                    intent.putExtra("webTitle", "扫码结果");
                    // For hosts matched by isZongShengUrl, the web view gets a user agent of the
                    // stored UA plus "/" and the app version. The URL also gets "&payurl=" plus
                    // the stored pay URL and "?sessionid=" with the access token, so the page can
                    // return to payment with the session.
                    if (isZongShengUrl(result)){
                        //设置userAgent，格式为ua头/当前app版本号
                        intent.putExtra("webUA",
                                Preferences.getUA() + "/" + MUtils.getAppVersionName(ScanActivity.this));

                        //url尾部拼接payurl
                        result = result + "&" + "payurl" + "="
                                + Preferences.getZongShengPayUrl() + "?sessionid=" + Preferences.getAccessToken();
                    }
                    intent.putExtra("webUrl", result);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showShort(ScanActivity.this, "无法识别，暂不支持此类型");
                scanReStrat();
            }

        }

        @Override
        public void onAnalyzeFailed() {
            // A failed frame is only logged; the camera is not restarted here.
            Log.e("===扫码失败===", "原因：result_string== 类型：result_type===失败：2");

        }
    };


    /**
     * Stops the camera and starts it again so a new code can be read after a result has been
     * handled or rejected.
     */
    public void scanReStrat() {
        captureFragment.onStopCamer();
        captureFragment.reStart();
    }

    /**
     * Uses the system ACTION_PICK chooser limited to images; the picked Uri comes back in
     * onActivityResult under REQUEST_IMAGE.
     */
    public void openPhotos() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Holds the entries returned by PictureSelector for request code 188; only the first entry is
     * decoded.
     */
    private List<LocalMedia> selectList;

    /**
     * Turns the torch off, then opens the PictureSelector gallery for exactly one image with
     * cropping and compression off. Its result returns with request code 188, which
     * onActivityResult decodes with the ZXing QRCodeReader.
     */
    private void openPhoto() {
        // 进入相册
        isLight = false;
        setLight(isLight);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .compressGrade(4)// luban压缩档次
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .compressMode(1)// 压缩模式
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .videoMinSecond(0)// 显示多少秒以内的视频or音频 int
                .forResult(188);
    }

    /**
     * Handles two separate request codes with two independent if blocks, so each is checked on
     * every result. Code 188 is decoded here with ZXing, and REQUEST_IMAGE is decoded from the
     * picked file through CodeUtils. Both hand the text to a callback that routes it the same way
     * as the live scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照或者从相册返回的结果
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true

            if (null != selectList && selectList.size() > 0) {
                Bitmap bitmap = null;
                try {
                    // The image is loaded downsampled by compress, not at full size, so the pixel
                    // array below stays smaller for large photos.
                    bitmap = loadBitmap((selectList.get(0)).getPath(), false);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // Copies every ARGB pixel row by row (stride equals width), which
                // RGBLuminanceSource needs to build its grey values; a 480x800 image fills 384000
                // ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

                RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                // HybridBinarizer turns the luminance into black and white using local thresholds
                // before QRCodeReader looks for a code.
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();

                Result result = null;
                try {
                    // Not-found, checksum and format errors are each printed and leave result
                    // null, so they all end in the same "no code found" toast.
                    result = reader.decode(binaryBitmap);
                } catch (NotFoundException e) {
                    e.printStackTrace();
                } catch (ChecksumException e) {
                    e.printStackTrace();
                } catch (FormatException e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    ToastUtil.showShort(ScanActivity.this, "未发现二维码/条码");
                } else {
                    // The decoded text is passed to CodeUtils.analyzeBitmap with a callback whose
                    // branches match analyzeCallback.
                    CodeUtils.analyzeBitmap(result.getText(), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                            if (result.startsWith("http://") || result.startsWith("https://")) {

                                if (result.contains(getResources().getString(R.string.app_url)) && result.contains("ProductDetails?productId")) {
                                    String[] id = result.split("productId=");
                                    if (id != null && id.length > 1) {
                                        isLight = false;
                                        setLight(isLight);
                                        Intent intent = new Intent(ScanActivity.this, ProductDetailActivity.class);
                                        intent.putExtra(ProductDetailActivity.INTENT_PARAM_ID, id[1]);
                                        startActivity(intent);
                                    }
                                } else if (result.contains(getResources().getString(R.string.app_url)) && result.contains("FightGroupActivityDetails.aspx?fightGroupActivityId")) {
                                    String[] id = result.split("fightGroupActivityId=");
                                    if (id != null && id.length > 1) {
                                        isLight = false;
                                        setLight(isLight);
                                        Intent intent = new Intent(ScanActivity.this, GroupListDetailActivity.class);
                                        intent.putExtra("hgid", id[1]);
                                        startActivity(intent);
                                    }
                                } else if (result.contains("qr.95516.com")) {
                                    checkUnionPayStatus(ACTIVI, result);
                                } else {
                                    isLight = false;
                                    setLight(isLight);
                                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                                    intent.putExtra("webTitle", "扫码结果");
                                    if (isZongShengUrl(result)) {
                                        //设置userAgent，格式为ua头/当前app版本号
                                        intent.putExtra("webUA",
                                                Preferences.getUA() + "/" + MUtils.getAppVersionName(ScanActivity.this));

                                        //url尾部拼接payurl
                                        result = result + "&" + "payurl" + "="
                                                + Preferences.getZongShengPayUrl() + "?sessionid=" + Preferences.getAccessToken();
                                    }
                                    intent.putExtra("webUrl", result);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showShort(ScanActivity.this, "无法识别，暂不支持此类型");
                                scanReStrat();
                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            // Unlike the live callback, a failure here shows a toast, because the
                            // user picked one image and there is no next frame.
                            Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        }


        // 获取选择相册返回的图片地址
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                // The picked Uri is turned into a file path that CodeUtils decodes. Any exception
                // on the way, including one from path resolution, ends in the same failure toast.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(ScanActivity.this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

                        if (result.startsWith("http://") || result.startsWith("https://")) {
                            if (result.contains(getResources().getString(R.string.app_url)) && result.contains("ProductDetails?productId")) {
                                String[] id = result.split("productId=");
                                if (id != null && id.length > 1) {
                                    isLight = false;
                                    setLight(isLight);
                                    Intent intent = new Intent(ScanActivity.this, ProductDetailActivity.class);
                                    intent.putExtra(ProductDetailActivity.INTENT_PARAM_ID, id[1]);
                                    startActivity(intent);
                                }
                            } else if (result.contains(getResources().getString(R.string.app_url)) && result.contains("FightGroupActivityDetails.aspx?fightGroupActivityId")) {
                                String[] id = result.split("fightGroupActivityId=");
                                if (id != null && id.length > 1) {
                                    isLight = false;
                                    setLight(isLight);
                                    Intent intent = new Intent(ScanActivity.this, GroupListDetailActivity.class);
                                    intent.putExtra("hgid", id[1]);
                                    startActivity(intent);
                                }
                            } else if (result.contains("qr.95516.com")) {
                                checkUnionPayStatus(ACTIVI, result);
                            } else {
                                isLight = false;
                                setLight(isLight);
                                Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                                intent.putExtra("webTitle", "扫码结果");
                                if (isZongShengUrl(result)) {
                                    //设置userAgent，格式为ua头/当前app版本号
                                    intent.putExtra("webUA",
                                            Preferences.getUA() + "/" + MUtils.getAppVersionName(ScanActivity.this));

                                    //url尾部拼接payurl
                                    result = result + "&" + "payurl" + "="
                                            + Preferences.getZongShengPayUrl() + "?sessionid=" + Preferences.getAccessToken();
                                }
                                intent.putExtra("webUrl", result);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showShort(ScanActivity.this, "无法识别，暂不支持此类型");
                            scanReStrat();
                        }


                    }

                    @Override
                    public void onAnalyzeFailed() {
                        Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Two checks must both pass. The stored base string must occur somewhere in the URL, and the
     * URL's host must equal the base's host, ignoring case. An empty or missing base returns false
     * at once.
     */
    private static boolean isZongShengUrl(String url) {
        String base = Preferences.getZongShengUrl();
        if (TextUtils.isEmpty(base) || !url.contains(base)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(base).getHost();
        if (baseHost == null) {
            baseHost = Uri.parse("http://" + base).getHost();
        }
        // A URL with no parsable host never matches, even if it contains the base text.
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * Returns a decoded bitmap or throws FileNotFoundException, never null. With adjustOritation
     * false it uses compress to downsample; with true it decodes at full size.
     */
    private static Bitmap loadBitmap(String imgpath, boolean adjustOritation)
            throws FileNotFoundException {
        Bitmap bitmap;

        if (adjustOritation) {
            bitmap = BitmapFactory.decodeFile(imgpath);
        } else {
            bitmap = compress(imgpath);
        }
        if (bitmap == null)
            throw new FileNotFoundException("Couldn't open " + imgpath);

        return bitmap;
    }

    /**
     * Decodes in two passes: the first reads only the size, and the second decodes with a sample
     * size that scales the long side toward 480 wide or 800 high.
     */
    public static Bitmap compress(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 先只读取图片尺寸
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so the flag must be cleared before the real decode.
        BitmapFactory.decodeFile(picturePath, options);
        options.inJustDecodeBounds = false;
        int be = 1;
        float standardWidth = 480f;
        float standardHeight = 800f;
        // Landscape 1920x1080 gives 1920/480 = 4, and portrait 1080x2400 gives 2400/800 = 3, which
        // the decoder rounds down to a power of two, 2. A square image matches neither branch and
        // stays at 1.
        if (options.outWidth > options.outHeight && options.outWidth > standardWidth) {
            be = (int) (options.outWidth / standardWidth);
        } else if (options.outWidth < options.outHeight && options.outHeight > standardHeight) {
            be = (int) (options.outHeight / standardHeight);
        }
        // Keeps inSampleSize at least 1, so the second decode never gets a zero or negative sample
        // size.
        if (be <= 0)
            be = 1;
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(picturePath, options);
    }

    /**
     * 查询银联快捷支付状态是否开通
     */
    public void checkUnionPayStatus(final int type, final String code) {
        // The dialog is closed in onSuccess, onError and onFinish, so it closes whichever way the
        // request ends.
        showProgressDlg();
        // The status URL goes through MD5Util.setUrl before sending, and the request is tagged
        // with this activity.
        OkGo.<String>get(MD5Util.setUrl(ScanActivity.this, app.getAppConfig().RestfulServer + "/Appshop/citic/unionpay/queyAccountState"))
                .tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // These steps run before the reply is parsed, so the button, torch and camera
                    // are reset even when decoding or JSON parsing fails.
                    union_pay_rlt.setClickable(true);
                    isLight = false;
                    setLight(isLight);
                    scanReStrat();
                    // The body is RSA-decoded before it is read as JSON; a failure here is caught
                    // by the generic handler below, which only prints it.
                    String decodeStr = RSAEnAndDecode.rsaDecode(ScanActivity.this, response.body());
                    JSONObject replayObj = new JSONObject(decodeStr);
                    closeProgressDlg();
                    String rcode = replayObj.getString("rcode");
                    String desc = replayObj.getString("desc");
                    // "0000" is the only reply code that leads to the Data object; any other code
                    // shows desc as a toast.
                    if (rcode.equals("0000")) {
                        JSONObject obj = replayObj.getJSONObject("Data");
                        String state = obj.getString("state");
                        String stateDesc = obj.getString("stateDesc");
                        // Routes on the state string. For 0 and 1, PASSIVE opens
                        // OpenUnionPayActivity and ACTIVI opens an activation web page. For 2 and
                        // 5, PASSIVE opens UnionPay2Activity and ACTIVI queries the scanned code.
                        // For 3, 4 and 6, SignBankCard2Activity opens for either type, and any
                        // other state shows stateDesc.
                        switch (state) {
                            case "0":
                            case "1":
                                if (type == PASSIVE) {
                                    Intent intent = new Intent(ScanActivity.this, OpenUnionPayActivity.class);
                                    startActivity(intent);
                                } else if (type == ACTIVI) {
                                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                                    // Uses the stored site URL when it is not empty, otherwise the
                                    // configured RestfulServer, with "/appshop/appopenunionpay"
                                    // appended in both cases.
                                    String activateUrl = !TextUtils.isEmpty(Preferences.getSiteUrl()) ? Preferences.getSiteUrl() + "/appshop/appopenunionpay" : app.getAppConfig().RestfulServer + "/appshop/appopenunionpay";
                                    intent.putExtra("webUrl", activateUrl);
                                    startActivity(intent);

                                }

                                break;
                            case "2":
                                if (type == PASSIVE) {
                                    Intent intent = new Intent(ScanActivity.this, UnionPay2Activity.class);
                                    startActivity(intent);
                                } else if (type == ACTIVI) {
                                    queryQrcode(code);
                                }
                                break;
                            case "3":
                            case "4":
                            case "6": {
                                Intent intent = new Intent(getContext(), SignBankCard2Activity.class);
                                startActivity(intent);
                                break;
                            }
                            case "5":
                                if (type == PASSIVE) {
                                    Intent intent = new Intent(ScanActivity.this, UnionPay2Activity.class);
                                    startActivity(intent);
                                } else if (type == ACTIVI) {
                                    queryQrcode(code);
                                }
                                break;

                            default:
                                showToast(stateDesc);
                                break;
                        }
                    } else {
                        showToast(desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request restarts the camera and re-enables the button so the user can
                // scan or tap again.
                super.onError(response);
                closeProgressDlg();
                scanReStrat();
                union_pay_rlt.setClickable(true);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome and repeats the cleanup, so the dialog closes and the
                // button comes back even when onSuccess stops early on an exception.
                super.onFinish();
                closeProgressDlg();
                union_pay_rlt.setClickable(true);
            }
        });
    }


    /**
     * 查询快捷支付二维码
     */
    public void queryQrcode(String url) {
        // The scanned code, the local IP address and the device id are each RSA-encoded separately
        // and appended as the qrCode, sourceIp and deviceId query values. The whole URL is then
        // passed through MD5Util.setUrl.
        OkGo.<String>get(MD5Util.setUrl(ScanActivity.this,
                app.getAppConfig().RestfulServer
                        + "/Appshop/unionpay/queryorder?qrCode="
                        + RSAEnAndDecode.rsaEncode(ScanActivity.this, url, false)
                        + "&sourceIp=" + RSAEnAndDecode.rsaEncode(ScanActivity.this, NetWorkUtils.getLocalIpAddress(ScanActivity.this), false)
                        + "&deviceId=" + RSAEnAndDecode.rsaEncode(ScanActivity.this, DeviceUtils.getUniqueId(ScanActivity.this), false))
        )
                .tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String decodeStr = RSAEnAndDecode.rsaDecode(ScanActivity.this, response.body());

                    JSONObject replayObj = new JSONObject(decodeStr);
                    String rcode = replayObj.getString("rcode");
                    String desc = replayObj.getString("desc");
                    // On "0000" the reply's Data object must hold txnNo and payeeInfo_name; a
                    // missing key throws JSONException, which shows the failure toast and restarts
                    // scanning.
                    if (rcode.equals("0000")) {
                        txnNo = replayObj.getJSONObject("Data").getString("txnNo");
                        payeeInfo_name = replayObj.getJSONObject("Data").getString("payeeInfo_name");
                        // txnAmt is optional. When absent it is reset to empty, so an amount from
                        // an earlier scan is not carried over.
                        if (replayObj.getJSONObject("Data").has("txnAmt")) {
                            txnAmt = replayObj.getJSONObject("Data").getString("txnAmt");
                        } else {
                            txnAmt = "";
                        }
                        Intent intent = new Intent(ScanActivity.this, Payment2Activity.class);
                        intent.putExtra("txnNo", txnNo);
                        intent.putExtra("payeeInfo_name", payeeInfo_name);
                        if (txnAmt != null && !txnAmt.equals("")) {
                            // The amount is parsed and turned back into text, so "12" becomes
                            // "12.0" and "0.50" becomes "0.5". Text that is not a number throws,
                            // which the generic handler reports as a failure.
                            double amount = Double.parseDouble(txnAmt);
                            String amountStr = "" + amount;
                            intent.putExtra("txnAmt", amountStr);
                        }

                        startActivity(intent);
                        // The scanner closes once the payment screen opens, so going back from
                        // payment does not return to the camera.
                        finish();

                    } else {
                        Toast.makeText(ScanActivity.this, desc, Toast.LENGTH_SHORT).show();
                        // A non-success reply shows desc and restarts the camera so another code
                        // can be scanned.
                        scanReStrat();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ScanActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                    scanReStrat();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ScanActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                    scanReStrat();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failure only restarts the camera; no message is shown here.
                scanReStrat();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

}
