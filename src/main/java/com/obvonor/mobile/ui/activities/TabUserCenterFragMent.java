/*
 * Shows the signed-in user's profile tab: it fetches member details from the shop server, fills
 * the header, balance and counters, and saves several fields into Preferences. The data is loaded
 * on every resume and on pull-to-refresh, and both paths send the same request through a single
 * shared HttpUtil listener. The menu taps are routed through one click handler, and most of its
 * entries require a valid access token or go to login instead. Logging out asks for confirmation,
 * notifies the server, then always clears the local session, cookies and event state before
 * closing the app's screens.
 */
package com.obvonor.mobile.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.UserInfoExtraVo;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.exceptions.HiDataException;
import com.obvonor.mobile.ui.activities.more.AboutActivity;
import com.obvonor.mobile.ui.activities.products.ProductOrdersActivity;
import com.obvonor.mobile.ui.activities.user.AccountManagerActivity;
import com.obvonor.mobile.ui.activities.user.MyFavoritesActivity;
import com.obvonor.mobile.ui.activities.user.PersonalInfoActivity;
import com.obvonor.mobile.ui.activities.user.SafeSettingActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseFragMent;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.utils.MQGlideImageLoader4;
import com.obvonor.mobile.widgets.PullScrollListener;
import com.obvonor.mobile.widgets.ZoomScrollView;
import com.obvonor.mobile.widgets.roundedImageView.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab fragment for the user center. The views are bound by ButterKnife in onCreateView and
 * released in onDestroyView, so any code that touches them after that point must tolerate null
 * fields.
 */
@SuppressLint("NewApi")
public class TabUserCenterFragMent extends BaseFragMent {
    @BindView(R.id.pull_refresh_scrollview)
    ZoomScrollView scrollView;
    @BindView(R.id.headImage)
    CircleImageView headImage;
    @BindView(R.id.personInfo)
    RelativeLayout personInfo;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.idTV)
    TextView idTV;
    @BindView(R.id.allMoneyTV)
    TextView allMoneyTV;
    @BindView(R.id.moreTradeTV)
    TextView moreTradeTV;
    @BindView(R.id.willSendLLY)
    LinearLayout willSendLLY;
    @BindView(R.id.willReceiveLLY)
    LinearLayout willReceiveLLY;
    @BindView(R.id.dafuLLY)
    LinearLayout dafuLLY;
    @BindView(R.id.willEvaluateLLY)
    LinearLayout willEvaluateLLY;
    @BindView(R.id.contentCollectLLY)
    LinearLayout contentCollectLLY;
    @BindView(R.id.promotionCodeLLY)
    LinearLayout promotionCodeLLY;
    @BindView(R.id.onlineServiceLLY)
    LinearLayout onlineServiceLLY;
    @BindView(R.id.accountRLY)
    RelativeLayout accountRLY;
    @BindView(R.id.addressRLY)
    RelativeLayout addressRLY;
    @BindView(R.id.securitySetRLY)
    RelativeLayout securitySetRLY;
    @BindView(R.id.aboutAsRLY)
    RelativeLayout aboutAsRLY;
    @BindView(R.id.couponsCountTV)
    TextView couponsCountTV;
    @BindView(R.id.contentCount)
    TextView contentCount;
    @BindView(R.id.ivTag4)
    ImageView ivTag4;
    @BindView(R.id.login_out)
    RelativeLayout login_out;
    @BindView(R.id.hideAccount)
    ImageView hideAccount;
    @BindView(R.id.safe_rlt)
    RelativeLayout safe_rlt;
    TextView free_account_tv;
    /**
     * The most recent successfully parsed member record. It is replaced on each REQUEST_USER_INFO
     * success.
     */
    private UserInfoExtraVo data = null;
    /**
     * Set to true only after a response has been fully applied to the views. It is reset to false
     * when the server rejects the session with error code 107.
     */
    private boolean isLoaded = false;
    Unbinder unbinder;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Whether the balance is masked. It lives on the fragment instance rather than the view, so
     * the choice survives view recreation and is reapplied by showMoney in onCreateView.
     */
    private boolean moneyHide = false;
    /**
     * Formatted balance text, for example "¥ 12.5" when Balance is 12.5. It stays empty until a
     * load reports IsOpenBalance.
     */
    private String moneyStr = "";
    private HttpUtil http;
    /**
     * Tag passed to http.post so that OnSuccess only parses responses belonging to the member-info
     * request.
     */
    private static final int REQUEST_USER_INFO = 100;
    /**
     * Copied from the last response and forwarded to PersonalInfoActivity. It stays null until the
     * first successful load.
     */
    private String companyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_user_center, container, false);
        // This spacer view is sized to the status bar height so that the content starts below the
        // status bar.
        View barView = view.findViewById(R.id.fillStatusBarView);
        LinearLayout.LayoutParams lpsb = (LinearLayout.LayoutParams) barView.getLayoutParams();
        lpsb.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // If the status bar dimension cannot be found, getStatusBar returns -1, which LayoutParams
        // reads as MATCH_PARENT.
        lpsb.height = getStatusBar();
        barView.setLayoutParams(lpsb);
        // Registration here is paired with unregister in onDestroyView, so each created view
        // registers exactly once.
        eventBus.register(this);
        unbinder = ButterKnife.bind(this, view);
        // Every request from this fragment reports back through httpListener, which dispatches on
        // the request code.
        http = new HttpUtil(getActivity(), httpListener);
        // Applies the current moneyHide state to the icon and text before any data has arrived.
        showMoney();
        scrollView.setScrollPullListener(new PullScrollListener() {
            public void onTop(int top) {

            }

            public void onBottom(int bottom) {

            }

            public void onStop(int fling) {

            }

            public void onScroll(ViewGroup view, int l, int t, int oldl, int oldt) {

            }

            public void outTop(int top) {

            }

            public void outBottom(int bottom) {

            }

            // Pull-to-refresh loads the data without the progress dialog. Without a valid token it
            // shows a prompt and completes the refresh right away, so the pull indicator does not
            // stay stuck.
            public void onRefresh() {
                if (!AppUtils.IsValidAccessToken()) {
                    showToast(R.string.toast_login_prompts);
                    scrollView.onRefreshComplete();
                } else {
                    getData(false);
                }
            }
        });
        return view;
    }

    /**
     * Prefers the remote head image URL saved for the current account name and loads it with
     * Glide. Otherwise it falls back to a fixed file in the external "Ask" folder. If neither
     * exists, the image is left unchanged.
     */
    private void initHeadView() {
        String headViewUrl = Preferences.getUserHeadviewUrl(Preferences.getAccountName());
        if (!TextUtils.isEmpty(headViewUrl)) {
            Glide.with(getContext()).load(headViewUrl).into(headImage);
        } else {
            File imgfile = new File(Environment.getExternalStorageDirectory() + "/Ask", "okkk.jpg");
            if (imgfile != null && imgfile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;  //图片宽高都为原来的二分之一，即图片为原来的四分之一
                Bitmap bitmap = BitmapFactory.decodeFile(imgfile.getAbsolutePath(), options);
                headImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Refreshes the head image from stored preferences, then requests fresh data with the dialog
     * shown. This runs every time the tab becomes visible.
     */
    @Override
    public void onResume() {
        initHeadView();
        getData(true);
        super.onResume();
    }

    /**
     * Posts the getMember action with the stored access token as the sessionid query value and no
     * body. The result arrives asynchronously in httpListener under REQUEST_USER_INFO.
     */
    private void getData(boolean showDialog) {
        if (showDialog) {
            showProgressDlg();
        }
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=getMember&sessionid=" + Preferences.getAccessToken();
        http.post(url, REQUEST_USER_INFO, null);
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. It returns -1 when the resource
     * id lookup yields 0.
     */
    public int getStatusBar() {
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Handles all three outcomes in the same way at the start: it dismisses the progress dialog
     * first, then stops if the views are already unbound, because a response can arrive after
     * onDestroyView.
     */
    private HttpUtil.HttpEventListener httpListener = new HttpUtil.HttpEventListener() {
        @Override
        public void OnTimeOut(int requestCode) {
            TabUserCenterFragMent.this.closeProgressDlg();
            // ButterKnife's unbind sets the bound fields to null, so this check prevents calls on
            // destroyed views.
            if (scrollView == null) {
                return;
            }
            scrollView.onRefreshComplete();
            Toast.makeText(getActivity(), R.string.request_time_out, Toast.LENGTH_LONG).show();
        }

        @Override
        public void OnSuccess(int requestCode, String result) {
            TabUserCenterFragMent.this.closeProgressDlg();
            if (scrollView == null) {
                return;
            }
            scrollView.onRefreshComplete();
            if (requestCode == REQUEST_USER_INFO) {
                try {
                    // Parsing may throw HiDataException for server-side errors. In that case no
                    // view or preference below is updated.
                    data = DataParser.getUserInfoExtra(result);
                    nameTV.setText(data.RealName);
                    Preferences.setUserRealName(data.RealName);
                    Preferences.setUserBirthDate(data.BirthDate);
                    Preferences.setUserSex(data.GenderDesc);
                    Preferences.setCellPhone(data.Cellphone);
                    // The picture URL is stored before initHeadView runs, so the header can show
                    // the new picture in the same pass.
                    Preferences.setUserHeadviewUrl(data.picture,data.Cellphone);
                    companyName = data.comapnyName;
                    initHeadView();
                    // Concatenating with an empty string produces a String, so the CharSequence
                    // overload of setText is used.
                    couponsCountTV.setText(data.couponsCount + "");
                    // When a balance account is open, the text goes through showMoney so the mask
                    // setting still applies. Otherwise a fixed notice is written directly.
                    if (data.IsOpenBalance) {
                        moneyStr = "¥ " + data.Balance;
                        showMoney();
                    } else {
                        allMoneyTV.setText("您还未开启预付款账号");
                    }
                    idTV.setText(data.accountName);
                    Preferences.setAccountName(data.accountName);
                    contentCount.setText(data.favoriteCount);
                    Preferences.getMemberinfo().IsActive = data.IsActive;
                    isLoaded = true;
                } catch (HiDataException e) {
                    Toast.makeText(getActivity(), e.Message, Toast.LENGTH_LONG).show();
                    // Error code 107 clears the stored session and member info, tells other
                    // subscribers that the user is logged out, and then sends the user to login.
                    if (e.ErrorCode == 107) {
                        Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
                        Preferences.setMemberinfo(null);
                        eventBus.post(new LoginStatusChangedEvent(false));
                        isLoaded = false;
                        onShow();
                        goLogin();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void OnError(int requestCode, int ErrorCode, String err) {
            TabUserCenterFragMent.this.closeProgressDlg();
            if (scrollView == null) {
                return;
            }
            scrollView.onRefreshComplete();
            // Network errors show a fixed message, while timeouts use the string resource. In both
            // cases the refresh indicator is cleared first.
            Toast.makeText(getActivity(), "网络连接或响应超时", Toast.LENGTH_LONG).show();
        }

    };


    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        super.onDestroyView();
        // Unbinding happens after super.onDestroyView, and from this point the listener's null
        // checks on scrollView take effect.
        unbinder.unbind();
    }

    /**
     * Swaps both the eye icon and the balance text according to moneyHide. The masked form is
     * always "****", whatever the amount.
     */
    private void showMoney() {
        if (moneyHide) {
            hideAccount.setImageResource(R.drawable.icon_hide);
            allMoneyTV.setText("****");
        } else {
            hideAccount.setImageResource(R.drawable.icon_show);
            allMoneyTV.setText(moneyStr);
        }
    }

    /**
     * 我的
     *
     * @param view
     */
    @OnClick({R.id.moreTradeTV, R.id.willSendLLY, R.id.willReceiveLLY, R.id.dafuLLY, R.id.willEvaluateLLY, R.id.contentCollectLLY, R.id.promotionCodeLLY,
            R.id.onlineServiceLLY, R.id.accountRLY, R.id.addressRLY, R.id.securitySetRLY, R.id.aboutAsRLY, R.id.hideAccount, R.id.login_out, R.id.safe_rlt, R.id.personInfo})
    public void onViewClicked(View view) {
        // A blank intent is created up front. Most branches replace it with an explicit one, while
        // personInfo fills this instance in directly.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.personInfo:
                intent.setClass(getContext(), PersonalInfoActivity.class);
                intent.putExtra("companyName",companyName);
                startActivity(intent);
                break;
            case R.id.login_out://退出
                logout();
                break;
            case R.id.moreTradeTV://更多交易记录
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), ProductOrdersActivity.class);
                    // Every order tile opens ProductOrdersActivity and differs only by the status
                    // string passed under INTENT_PARAM_STATUS.
                    intent.putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "0");
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.willSendLLY://待发货
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), ProductOrdersActivity.class);
                    intent.putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "2");
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.willReceiveLLY://待收货
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), ProductOrdersActivity.class);
                    intent.putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "3");
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.dafuLLY:
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), ProductOrdersActivity.class);
                    intent.putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "1");
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.willEvaluateLLY://订单评价
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), ProductOrdersActivity.class);
                    intent.putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "4");
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.contentCollectLLY://内容收藏
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), MyFavoritesActivity.class);
                    intent.putExtra("webTitle", getString(R.string.layout_profile_my_favorites));
                    // Both the title and the page URL are passed as extras. The URL comes from the
                    // app configuration rather than from the member data.
                    intent.putExtra("webUrl", app.getAppConfig().getUserFavorites());
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.promotionCodeLLY://优惠券
                if (AppUtils.IsValidAccessToken()) {
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webTitle", getString(R.string.layout_profile_my_coupon));
                    intent.putExtra("webUrl", app.getAppConfig().getUserCoupons());
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.onlineServiceLLY://客户服务
                if (AppUtils.IsValidAccessToken()) {
                    openCustomerService();
                } else {
                    goLogin();
                }
                break;
            case R.id.accountRLY://我的账户
                if (AppUtils.IsValidAccessToken()) {
                    // Unlike the other guarded entries, this branch also shows the login prompt
                    // toast when there is no valid token.
                    startActivity(new Intent(getActivity(), AccountManagerActivity.class), false);
                } else {
                    goLogin();
                    showToast(R.string.toast_login_prompts);
                }
                break;
            case R.id.addressRLY://收货地址
                intent = new Intent(getActivity(), WebViewActivity.class);
                if (AppUtils.IsValidAccessToken()) {
                    intent.putExtra("webTitle", getString(R.string.layout_profile_my_address));
                    intent.putExtra("webUrl", app.getAppConfig().getUserAddress());
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.securitySetRLY:
                break;
            case R.id.aboutAsRLY:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.hideAccount:
                // Toggles the mask and redraws immediately. No request is made, because the value
                // is already held in moneyStr.
                moneyHide = !moneyHide;
                showMoney();
                break;
            case R.id.safe_rlt://账号安全
                // The intent is built before the token check but is only started when the token is
                // valid.
                intent = new Intent(getActivity(), SafeSettingActivity.class);
                if (AppUtils.IsValidAccessToken()) {
                    intent.putExtra("webTitle", getString(R.string.layout_profile_my_safe));
                    intent.putExtra("webUrl", app.getAppConfig().getUserSafe());
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
        }
    }

    /**
     * 退出登录
     */
    public void outLogin() {
        // The dialog opened here is closed in onSuccess or onError. The local session cleanup
        // lives in onFinish, so it runs whatever the server answers.
        showProgressDlg();
        String url = app.getAppConfig().RestfulServer + "/Appshop/OutLogin";

        // The URL is passed through MD5Util.setUrl before posting. The response body is decrypted
        // with RSAEnAndDecode before it is parsed as JSON.
        OkGo.post(MD5Util.setUrl(getActivity(), url)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    TabUserCenterFragMent.this.closeProgressDlg();
                    JSONObject json = new JSONObject(RSAEnAndDecode.rsaDecode(getActivity(), response.body()));
                    String rcode = json.getString("rcode");
                    String desc = json.getString("desc");
                    if (rcode.equals("000000")) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TabUserCenterFragMent.this.closeProgressDlg();
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either onSuccess or onError, so the token, member info
                // and cookies are cleared even when the server request fails.
                super.onFinish();
                Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
                Preferences.setMemberinfo(null);

                //清除Cookie
                CookieSyncManager.createInstance(getActivity());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();

                Preferences.setCertCount(0);
                // Other subscribers are told about the logout before the login screen starts and
                // the app's activities are closed.
                eventBus.post(new LoginStatusChangedEvent(false));
                startActivity(new Intent(getActivity(), UserLoginActivity.class), false);
                Preferences.set12306AccountName("");
                Preferences.set12306AccountPsw("");

                // ExitApplication closes the activities it tracks, and MainActivity is then
                // finished explicitly through its static instance when one exists.
                ExitApplication.getInstance().exit();
                //关闭主页面
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose. Only the
     * positive button calls outLogin, and the negative button just closes the dialog.
     */
    private void logout() {
        AlertDialog logoutDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.app_name)
                .setMessage(getString(R.string.dialog_content_sign_out))
                .setPositiveButton(R.string.button_title_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        outLogin();
                    }
                })
                .setNegativeButton(getString(R.string.button_title_cancel), null).create();
        logoutDialog.setCancelable(false);
        logoutDialog.show();
    }

    /**
     * Acts only when the stored access token is empty. In that case it opens login and finishes
     * the host activity, and otherwise it does nothing.
     */
    public void goLogin() {
        if (Preferences.getAccessToken().isEmpty()) {
            startActivity(new Intent(getActivity(), UserLoginActivity.class));
            getActivity().finish();
        }
    }

    public void onEvent(LoginStatusChangedEvent event) {
    }

    /**
     * Installs a Glide-based image loader for the chat SDK, then opens its window. The member's
     * real name is used as both the display name and the custom id when member info is stored, and
     * an empty client-info map is sent otherwise.
     */
    private void openCustomerService() {
        UserInfoVo userInfo = Preferences.getMemberinfo();
        HashMap<String, String> clientInfo = new HashMap<String, String>();
        MQImage.setImageLoader(new MQGlideImageLoader4());
        if (userInfo != null) {
            clientInfo.put("name", userInfo.realName);
        }
        //开启美洽窗口
        MQIntentBuilder builder = new MQIntentBuilder(getActivity()).setClientInfo(clientInfo);
        if (userInfo != null) {
            builder.setCustomizedId(userInfo.realName);
        }
        startActivity(builder.build());
    }
}
