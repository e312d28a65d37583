/*
 * Shows the result screen after a group-buy order. Intent extras supply a status code, a count of
 * people still needed and a share-detail string. initViews reveals one of three result layouts and
 * parses that string into a GroupShareVo, which it keeps in a field. share() reads that field and
 * loads the same title, text, image and link into each Umeng share target, then opens the share
 * panel. initData sets which platforms the Umeng controller offers and registers the WeChat, QQ
 * and QZone handlers that share() relies on.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupShareVo;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenu;
import com.obvonor.mobile.utils.StringUtil;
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

public class FinishGroupOrderActivity extends BaseActivityWithMenu {

	public static final String INTENT_PARAM_LEFT = "personal_left";
	public static final String INTENT_PARAM_PRODUCT_DETIAL = "personal_detial";
	public static final String INTENT_PARAM_STATUS = "group_status";

	
    /**
     * Umeng share controller obtained under a fixed descriptor. initData configures it; share()
     * loads content into it and opens it.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String strProductDetial;
	private String pId;
	/**
	 * -1 means the extra was not passed, and initViews then shows no result layout.
	 */
	private int groupStatus = -1;
	private int groupLeft = -1;
	/**
	 * Stays null when no detail string was passed or parsing failed, and share() then does
	 * nothing.
	 */
	private GroupShareVo product = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_group_order);
		
	}
	@Override
	protected void initViews() {
		super.initViews();
		
		TextView tv = (TextView) findViewById(R.id.tvTitle);
		tv.setText("拼团");
		groupLeft = getIntent().getIntExtra(INTENT_PARAM_LEFT, -1);
		groupStatus = getIntent().getIntExtra(INTENT_PARAM_STATUS, -1);
		strProductDetial = getIntent().getStringExtra(INTENT_PARAM_PRODUCT_DETIAL);		
		
		if(strProductDetial != null){
			Log.i("Tag", strProductDetial);
		}
		
		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgMore).setOnClickListener(this);
		findViewById(R.id.tvShareFriend).setOnClickListener(this);
		findViewById(R.id.tvShareFriendJoin).setOnClickListener(this);
		findViewById(R.id.tvMoreGroup).setOnClickListener(this);

		
		// If parsing fails, the exception message is shown as a toast and the method returns
		// before any result layout is shown. The click listeners are already attached, so the
		// buttons still respond.
		if(strProductDetial != null){
			try {
				product = DataParser.getGroupShareDetial(strProductDetial);
			} catch (Exception e) {
				Toast.makeText(this , e.getMessage(), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
				return;
			}
		}
		
		// Both extras must be present. A status other than 1, 2 or 3 leaves every result layout
		// hidden.
		if(groupLeft == -1 || groupStatus == -1){ return ;}
		
		// Status 1 uses the opener's layout, 2 the joiner's, and 3 a layout with no count. For
		// example, status 1 with groupLeft 2 reads "you have opened the group; invite 2 more
		// friends to complete it".
		if(groupStatus == 1){
			findViewById(R.id.ly_group_open_success).setVisibility(View.VISIBLE);
			TextView tv1 = (TextView) findViewById(R.id.tvOpenSuccess);
			String str = "您已开团成功，再邀请" + String.valueOf(groupLeft) + "个好友就拼团成功了！";
			tv1.setText(str);
		}else if(groupStatus == 2){
			TextView tv1 = (TextView) findViewById(R.id.tvJoinSuccess);
			String str = "您已参团成功，还差" + String.valueOf(groupLeft) + "人就可以团购成功了！";
			tv1.setText(str);
			findViewById(R.id.ly_group_join_success).setVisibility(View.VISIBLE);
		}else if(groupStatus == 3){
			findViewById(R.id.ly_group_into_success).setVisibility(View.VISIBLE);
		}

	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch (v.getId()) {

		case R.id.imgBack:
			finish();
			break;
			
		case R.id.imgMore:{
			showMenu(v);
			break;
		}
		// Both share buttons run the same share flow.
		case R.id.tvShareFriendJoin:{
			share();
			break;
		}
		case R.id.tvShareFriend:{
			share();
			break;
		}
		case R.id.tvMoreGroup:{
			// CLEAR_TOP together with finish() returns to an existing group list in the task
			// instead of stacking a new one on top of this screen.
			Intent intent = new Intent(this, GroupListProductActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		default:
			break;
		}
	}
	
	private void share(){
		// Without a parsed product there is nothing to share, so the tap is ignored.
		if(product == null){ return ;}
		
		String title = product.Name;
		String sharecontent = product.Desc;
		String targetUrl = product.ShareUrl;
		// A logged-in member's UID is appended as a referral parameter, so ShareUrl is expected to
		// already hold a query string. For example, "…?id=5" becomes "…?id=5&ReferralUserId=42".
		if(Preferences.getMemberinfo() != null){
			targetUrl += "&ReferralUserId=" + Preferences.getMemberinfo().UID;
		}
		UMImage localImage = new UMImage(FinishGroupOrderActivity.this, product.Image);
		// When StringUtil.isNull reports the name as empty, the app's share title string resource
		// is used instead.
		if (StringUtil.isNull(title))
			title = getString(R.string.code_about_share_title);
		// The body becomes the description followed by the final link, e.g. "Great deal" +
		// "…?id=5&ReferralUserId=42".
		sharecontent = sharecontent + targetUrl;
		
		
        // Each share target gets its own content object with the same title, body, image and link.
        // setShareMedia registers each one on the controller before openShare shows the panel.
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(title);
        weixinContent.setShareContent(sharecontent);
        if (localImage != null)
            weixinContent.setShareImage(localImage);
        weixinContent.setTargetUrl(targetUrl);
        //设置分享内容
        mController.setShareMedia(weixinContent);

        
        //设置微信朋友圈分享内容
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
        
        //设置QZONE分享内容
        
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
        
		// Only completion is handled: status 200 shows a success toast, and any other code is
		// ignored.
		mController.openShare(FinishGroupOrderActivity.this, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,	SocializeEntity entity) {
				if (eCode == 200)
					showToast("分享成功");
			}

		});
	}

	
	@Override
	protected void initData() {
		super.initData();
        // Platforms are cleared and then limited to WeChat chats and WeChat Moments. The panel
        // offers only those two, even though QQ and QZone handlers are registered below.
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
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(FinishGroupOrderActivity.this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(FinishGroupOrderActivity.this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();	
	}
}
