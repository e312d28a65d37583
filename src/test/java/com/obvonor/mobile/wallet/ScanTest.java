/*
 * Checks where ScanActivity leads after reading a code. The camera is simulated by putting a
 * generated QR PNG path in the CaptureFragment.CAMERA_IMAGE system property before the screen
 * opens. scan() does this and returns the started Intent, and closeScreens clears the property
 * after each test. Links on the app's own site go to product and group screens, and other links go
 * to the web screen. Merchant codes go to Payment2Activity or, for an unopened account, to a web
 * page. The album is driven by pick(), which answers the ACTION_PICK Intent with a file.
 */
package com.obvonor.mobile.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.ScanActivity;
import com.obvonor.mobile.ui.activities.group.GroupListDetailActivity;
import com.obvonor.mobile.ui.activities.products.ProductDetailActivity;
import com.obvonor.mobile.ui.activities.user.OpenUnionPayActivity;
import com.obvonor.mobile.ui.activities.user.Payment2Activity;
import com.obvonor.mobile.ui.activities.user.UnionPay2Activity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The scan screen: the camera, the album, the torch, and where what it read leads. */
public class ScanTest extends WalletTest {

    /**
     * SHOP carries no amount; CAFE carries one, which shows as "25.0".
     */
    private static final String SHOP = "https://qr.95516.com/00010000/62220001";
    private static final String CAFE = "https://qr.95516.com/00010000/62220002";

    @Test
    public void theCameraRoutesWhatItReads() throws Exception {
        loginAs("w_pay");
        String site = appUrl();
        // Links on the app's own site are parsed for their ids: productId=12 becomes
        // INTENT_PARAM_ID "12", and fightGroupActivityId=7 becomes "hgid" "7".
        Intent product = scan(site + "ProductDetails?productId=12");
        assertEquals(ProductDetailActivity.class.getName(), started(product));
        assertEquals("12", product.getStringExtra(ProductDetailActivity.INTENT_PARAM_ID));
        Intent group = scan(site + "FightGroupActivityDetails.aspx?fightGroupActivityId=7");
        assertEquals(GroupListDetailActivity.class.getName(), started(group));
        assertEquals("7", group.getStringExtra("hgid"));
        // A link to another site opens in the web screen with the link unchanged and a scan-result
        // title.
        Intent page = scan("https://example.com/news?id=3");
        assertEquals(WebViewActivity.class.getName(), started(page));
        assertEquals("https://example.com/news?id=3", page.getStringExtra("webUrl"));
        assertEquals("扫码结果", page.getStringExtra("webTitle"));

        Intent pay = scan(SHOP);
        assertEquals(Payment2Activity.class.getName(), started(pay));
        assertEquals("示例便利店", pay.getStringExtra("payeeInfo_name"));
        assertTrue(pay.getStringExtra("txnNo").length() > 0);
        // SHOP has no amount, so txnAmt is absent and the amount is typed on the payment screen.
        assertNull(pay.getStringExtra("txnAmt"));

        // The property is set directly because the screen is opened here rather than through
        // scan(); plain text that is neither a link nor a known code gives the unrecognised toast.
        System.setProperty(CaptureFragment.CAMERA_IMAGE, qrImage("会员卡 88").getAbsolutePath());
        open(ScanActivity.class, new Intent());
        assertEquals("无法识别，暂不支持此类型", toast());
    }

    @Test
    public void theAlbumAndTheTorch() throws Exception {
        loginAs("w_pay");
        // The album is used below, so the write permission is granted before the screen opens.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanActivity scan = open(ScanActivity.class, new Intent());
        // Each tap on the torch button swaps its label between the off and on prompts; idle()
        // between the taps keeps the second one from being debounced.
        click(scan, R.id.openDian);
        assertEquals("点击关闭闪光灯", text(scan, R.id.tc_deng));
        idle();
        click(scan, R.id.openDian);
        assertEquals("点击打开闪光灯", text(scan, R.id.tc_deng));

        // A blank 200x200 PNG holds no code, so picking it gives the parse-failure toast.
        File blank = File.createTempFile("blank", ".png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        idle();
        assertEquals("解析二维码失败", pick(scan, blank));
        idle();
        // An album pick of the CAFE code works like the camera: the payment screen gets the amount
        // "25.0" and the scan screen finishes.
        pick(scan, qrImage(CAFE));
        Intent pay = nextStarted(scan);
        assertEquals(Payment2Activity.class.getName(), started(pay));
        assertEquals("示例咖啡馆", pay.getStringExtra("payeeInfo_name"));
        assertEquals("25.0", pay.getStringExtra("txnAmt"));
        assertTrue(scan.isFinishing());
    }

    /** Picks the image in the album; returns the toast it gives, if any. */
    private String pick(ScanActivity scan, File image) {
        // Toasts are reset first, so the returned text can only come from this pick; null means
        // there was none.
        noToast();
        click(scan, R.id.choicePhoto);
        Intent album = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null ? null
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void thePaymentCodeAndUnionPayCodesFollowTheAccountState() throws Exception {
        loginAs("w_new");
        ScanActivity scan = open(ScanActivity.class, new Intent());
        // For an unopened account, the payment-code entry leads to the opening screen, and a
        // merchant code leads to the open-payment web page instead of payment.
        click(scan, R.id.union_pay_rlt);
        assertEquals(OpenUnionPayActivity.class.getName(), started(nextStarted(scan)));
        Intent web = scan(SHOP);
        assertEquals(WebViewActivity.class.getName(), started(web));
        assertTrue(web.getStringExtra("webUrl").endsWith("/appshop/appopenunionpay"));

        // For a member with an opened account, the same entry opens the payment code screen.
        loginAs("w_pay");
        scan = open(ScanActivity.class, new Intent());
        click(scan, R.id.union_pay_rlt);
        assertEquals(UnionPay2Activity.class.getName(), started(nextStarted(scan)));
        // A merchant-style code the backend does not know gives the unrecognised-code toast, and
        // the scan screen stays open.
        System.setProperty(CaptureFragment.CAMERA_IMAGE, qrImage("https://qr.95516.com/00010000/99990000").getAbsolutePath());
        noToast();
        ScanActivity unknown = open(ScanActivity.class, new Intent());
        assertEquals("无法识别的收款码", toast());
        assertFalse(unknown.isFinishing());
    }
}
