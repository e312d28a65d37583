/*
 * Shows a group the user has joined as two snap pages. The top page loads the group from the
 * intent's group id, and the bottom page is loaded lazily. The top page reports the product id,
 * member data, its countdown timer and which button bar to show through callback methods. The
 * activity stores these in fields that the buy, share and lazy-load paths read. Joining needs a
 * valid access token and a SKU chosen in GroupProductStanderActivity, and ends by opening an order
 * page in WebViewActivity. Inviting first fetches share details from the server, then opens the
 * Umeng share panel; later taps reuse those details.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupMemberVo;
import com.obvonor.mobile.entities.GroupShareVo;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.widgets.WhorlView;
import com.obvonor.mobile.widgets.group.CompatibleTwoPageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.Timer;

public class GroupHasJoinActivity extends BaseActivityWithMenuAndNet implements GroupHasJoinPageOne.onCallbackListener, CompatibleTwoPageView.PageSnapedListener{
    /**
     * Request code for the SKU picker; onActivityResult matches it to resume the purchase.
     */
    public static final int SKU_SELECTED_ACTIVITY_CALL_BACK = 2003;
    /**
     * Login is started with this code, but onActivityResult acts only on the SKU code, so the join
     * tap must be repeated after logging in.
     */
    private static final int LOGIN_ACTIVITY_CALL_BACK = 2022;

    public static final String FIGHT_GROUP_ID = "fightGroupId";
    public static final String FIGHT_STOCK_GROUP = "fightStock";
    public static final String FIGHT_CONTENT = "fightContent";
    public static final String FIGHT_ACTIVITYID = "fightActivityId";

    /**
     * Tag passed to http.get so onHttpSuccess can recognise the share-detail response.
     */
    public static final int REQUEST_SHARE_ACTION = 2016;
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private CompatibleTwoPageView mCompatibleTwoPageView;
    private GroupHasJoinPageOne topView;
    private GroupPageTwo bottomView;

    private String productId;
    private GroupMemberVo memberVo;
    private GroupShareVo shareVo;
    private LinearLayout layoutJoinGroup;
    private LinearLayout layoutCallFriend;
    /**
     * Empty until the SKU picker returns; onBuyAction treats empty as "pick a SKU first".
     */
    private String SKUID = "";
    /**
     * Quantity sent as buyAmount in the order URL; replaced by the picker's result.
     */
    private String Stock = "1";
    private String StockGroup = "1";// 团购活动库存
    private String strProductContent = null;
    private String FightGroupActivityId =null;
    
    private Button btnMoreGroup, btnJoinGropu;
	private Button btnCallFriend;
	private View lyLoading;
	private WhorlView whorlView;
	
	/**
	 * True until the bottom page has been requested once. onSnapedCompleted clears it so the
	 * request is made only once.
	 */
	private boolean isLoadDown = true;

	/**
	 * Handed over by the top page through onGetTimer and cancelled in onDestroy.
	 */
	private Timer timer;
	
	/**
	 * While true, the invite button fetches share details from the server. share() sets it to
	 * false after opening the panel, so later taps reuse shareVo.
	 */
	private boolean isFirstShare = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_hasjoin_or_nostart);
    }

    @Override
    protected void initViews()
    {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgMore).setOnClickListener(this);

        mCompatibleTwoPageView = (CompatibleTwoPageView) findViewById(R.id.compatible_page);
        topView = new GroupHasJoinPageOne(this, inflate(R.layout.page_group_one), app, getIntent());
        bottomView = new GroupPageTwo(this, inflate(R.layout.page_group_two),app);
        mCompatibleTwoPageView.setPageSnapListener(this);
        
        layoutJoinGroup = (LinearLayout) findViewById(R.id.layout_join_group);
        btnMoreGroup = (Button) findViewById(R.id.btn_more_group);
		btnJoinGropu = (Button) findViewById(R.id.btn_join_group);
		layoutCallFriend = (LinearLayout) findViewById(R.id.layout_call_friend);
		btnCallFriend = (Button) findViewById(R.id.btn_call_friend);
		btnCallFriend.setOnClickListener(this);
		btnMoreGroup.setOnClickListener(this);
		btnJoinGropu.setOnClickListener(this);
		
        TextView tv = (TextView) findViewById(R.id.tvTitle);
        tv.setText("拼团商品详情");
        
        lyLoading = findViewById(R.id.lyLoading);
		if(lyLoading != null){
			whorlView = (WhorlView) lyLoading.findViewById(R.id.whorl2);
		}
		
        mCompatibleTwoPageView.setSnapPages(topView, bottomView);
        // The callback listener is attached before getData starts loading, so the values the top
        // page reports reach this activity.
        topView.setOnCallbackListener(this);
        topView.getData(getIntent().getStringExtra(FIGHT_GROUP_ID));
    }

    
    @Override
    protected void initData()
    {        
        mController.getConfig().removePlatform( SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
        mController.getConfig().setPlatforms( SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);// 对微信好友,微信朋友圈进行配置

		// 分享到微信朋友圈

        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.setToCircle(true);
        wxHandler.addToSocialSDK();

        // 分享到微信好友
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxCircleHandler.addToSocialSDK();

        // QQ、QZone分享初始化
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(GroupHasJoinActivity.this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(GroupHasJoinActivity.this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
        
        // The group stock, the product content passed to the SKU picker and the activity id are
        // read once here and reused by selectSKU and onBuyAction.
        StockGroup = getIntent().getStringExtra(FIGHT_STOCK_GROUP);
        strProductContent = getIntent().getStringExtra(FIGHT_CONTENT);
        FightGroupActivityId = getIntent().getStringExtra(FIGHT_ACTIVITYID);
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;

		case R.id.imgMore:
			{
				showMenu(v);
				break;
			}
		case R.id.btn_call_friend:
			// The first tap requests share details, and share() then runs from onHttpSuccess.
			// Later taps call share() directly with the stored shareVo.
			if(isFirstShare){
				onShareAction();
			}else{
				share();
			}
			
			break;
		case R.id.btn_more_group:{
			Intent intent = new Intent(this, GroupListProductActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("title", "拼团");
			startActivity(intent);
			finish();
			break;
		}
		case R.id.btn_join_group:{

			// Without a valid token, the login screen opens with a prompt toast.
			if (AppUtils.IsValidAccessToken())
				onBuyAction();
			else {
				Intent intent = new Intent(this, UserLoginActivity.class);
				startActivityForResult(intent, LOGIN_ACTIVITY_CALL_BACK);
				showToast(R.string.toast_login_prompts);
			}
			break;
		}
		default:
			break;
		}
	}

	private void onBuyAction() {
		// With a SKU chosen, the order URL is built. Otherwise the SKU picker opens, and its
		// result calls this method again.
		if (SKUID != null && !SKUID.isEmpty()) {
			if(memberVo == null){ showToast("未获取到团Id"); return ;}
			// For example, activity id A7, group id G3, SKU S1 and quantity 2 give a URL ending
			// "from=fightGroup&fightGroupActivityId=A7&fightGroupId=G3&productSku=S1&SessionId=…&buyAmount=2".
			// Values are appended without URL encoding.
			String buyUrl = app.getAppConfig().RestfulServer + "/appshop/SubmmitOrder.aspx?from=";
			buyUrl += "fightGroup&fightGroupActivityId=" + FightGroupActivityId + "&fightGroupId=" + memberVo.GroupId 
					+ "&productSku=" + SKUID
					+ "&SessionId=" + Preferences.getAccessToken()
					+ "&buyAmount=" + Stock;
			
			Intent intent = new Intent(GroupHasJoinActivity.this, WebViewActivity.class);
			intent.putExtra("webTitle", "确认订单");
			intent.putExtra("webUrl", buyUrl);
			startActivity(intent);

		}else{
			selectSKU();
		}
	}
	
	private void onShareAction(){
		// The group id comes from the member data the top page reports. Until that arrives, the
		// tap only shows a toast.
		if(memberVo == null){ showToast("未获取到团Id"); return ;}	
		
		String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=FightGroupShare&FightGroupId=" + memberVo.GroupId;
		http.get(url, REQUEST_SHARE_ACTION , -1);
	}
	
    private void selectSKU(){
    	// The picker receives the product content, the current SKU, the quantity, the group stock
    	// and type value 2.
    	if(!strProductContent.isEmpty()){
	        Intent intent = new Intent(this, GroupProductStanderActivity.class);    		        
	        intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_CONTENT, strProductContent); 
	        intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_SKU_ID , SKUID);
	        intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_STOCK, Stock);
			intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_STOCK_GROUP, StockGroup);
			intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_TYPE, 2);
	        startActivityForResult(intent, SKU_SELECTED_ACTIVITY_CALL_BACK);
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// Only a successful SKU pick is handled. It stores the chosen SKU and quantity and calls
    	// onBuyAction again, which now builds the order URL. Other request codes go straight to
    	// super.
    	if (resultCode == RESULT_OK) {
    		if(requestCode == SKU_SELECTED_ACTIVITY_CALL_BACK){
    			SKUID = data.getStringExtra(GroupProductStanderActivity.INTENT_PARAM_SKU_ID);
    			Stock = data.getStringExtra(GroupProductStanderActivity.INTENT_PARAM_STOCK);	
    			data.getStringExtra(GroupProductStanderActivity.INTENT_PARAM_SKU_TEXT);
    			data.getIntExtra(GroupProductStanderActivity.INTENT_PARAM_TYPE, 0);
    			onBuyAction();
    		}
    	}
    	
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
	private void share() {
		// Checks run in order: details must exist, a blank title or description falls back to a
		// string resource, and a blank link aborts with a toast.
		if (shareVo == null) {
			showToast("分享地址不存在");
			return;
		}
		String title = shareVo.Name;
		if (title == null || title.trim().length() == 0) {
			title = getResources().getString(R.string.code_about_share_title);
		}
		String sharecontent = shareVo.Desc;
		if (sharecontent == null || sharecontent.trim().length() == 0) {
			sharecontent = getResources().getString(
					R.string.code_about_share_content);
		}
		String targetUrl = shareVo.ShareUrl;
		if (targetUrl == null || targetUrl.trim().length() == 0) {
			showToast("分享地址不存在！");
			return;
		}
		
		// A logged-in member's UID is added as a referral parameter, e.g. "…?id=5" becomes
		// "…?id=5&ReferralUserId=42". The body then becomes the description followed by that link.
		if (Preferences.getMemberinfo() != null) {
			targetUrl += "&ReferralUserId="
					+ Preferences.getMemberinfo().UID;
		}
		sharecontent = sharecontent + targetUrl;
		UMImage localImage = new UMImage(GroupHasJoinActivity.this, shareVo.Image);

		// One content object per share target, all with the same fields. setShareMedia registers
		// each before openShare.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(sharecontent);
		if (localImage != null)
			weixinContent.setShareImage(localImage);
		weixinContent.setTargetUrl(targetUrl);
		// 设置分享内容
		mController.setShareMedia(weixinContent);

		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(title);
		circleMedia.setShareContent(sharecontent);
		if (localImage != null)
			circleMedia.setShareImage(localImage);
		circleMedia.setTargetUrl(targetUrl);
		mController.setShareMedia(circleMedia);

		// 设置QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(title);
		qqShareContent.setShareContent(sharecontent);
		if (localImage != null)
			qqShareContent.setShareImage(localImage);
		qqShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(qqShareContent);

		// 设置QZONE分享内容

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(title);
		qzone.setShareContent(sharecontent);
		if (localImage != null)
			qzone.setShareImage(localImage);
		qzone.setTargetUrl(targetUrl);
		mController.setShareMedia(qzone);

		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setTitle(title);
		sinaContent.setShareContent(sharecontent + targetUrl);
		if (localImage != null)
			sinaContent.setShareImage(localImage);
		sinaContent.setTargetUrl(targetUrl);
		mController.setShareMedia(sinaContent);

		mController.openShare(GroupHasJoinActivity.this, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Only status 200 shows a success toast.
				if (eCode == 200) {
					showToast("分享成功");
				}
			}

		});
		// Cleared after the panel opens, not after a successful share, so a cancelled share still
		// skips the server fetch next time.
		isFirstShare = false;
	}
	
    @Override
    protected void onHttpSuccess(int i, String s)
    {
		Log.i("Tag", s);
		// Only the share-detail response is acted on. A parse error shows the exception message,
		// and other tags are only logged.
		if (i == REQUEST_SHARE_ACTION){
			try {
				shareVo = DataParser.getGroupShareDetial(s);
				share();
			} catch (Exception e) {
				showToast(e.getMessage());
				e.printStackTrace();
			}
		}   	
    }

    @Override
    protected void onHttpTimeout(int i)
    {
    	showToast("连接超时");
    	
    }

    @Override
    protected void onHttpFailed(int i, int i1, String s)
    {
    	showToast("网络连接或响应超时");
    	
    }

    @Override
    protected void onDestroy()
    {
    	// Cancels the countdown timer the top page handed over, so no further scheduled tasks run
    	// once the screen is destroyed.
    	if(timer != null){
			timer.cancel();
		}
    	
        super.onDestroy();
    }

    private View inflate(int id){
        return LayoutInflater.from(this).inflate(id, null);
    }

	@Override
	public void onSnapedCompleted(int index) {
		// Index 1 is the bottom page. It loads on the first snap there, but only once productId
		// and memberVo have arrived. If either is missing, isLoadDown stays true and the next snap
		// tries again.
		if (index != -1) {
			if (index == 1 && isLoadDown ) {
				if(productId != null && memberVo != null ){
					isLoadDown = false;
					bottomView.getData(productId,memberVo.ConsultationCount);
				}
			}
		}
	}


	@Override
	public void onButtonChange(boolean isFirstPage) {
		// The first page shows the invite bar; the second page shows the join bar.
		if(isFirstPage){
			layoutCallFriend.setVisibility(View.VISIBLE);
			layoutJoinGroup.setVisibility(View.GONE);
		}else{
			layoutCallFriend.setVisibility(View.GONE);
			layoutJoinGroup.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onGetProductId(String productId) {
		this.productId = productId;
	}
	@Override
	public void onGetGroupMember(GroupMemberVo memberVo) {
		this.memberVo = memberVo;
	}
	@Override
	public void onGetTimer(Timer timer) {
		this.timer = timer;
	}

  
}
