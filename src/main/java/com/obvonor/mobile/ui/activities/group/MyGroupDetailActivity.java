/*
 * Shows one group-buy order as a two-page snap view. The top page loads the group detail from the
 * FightGroupDetail URL built in initViews. It reports back through OnCallbackListener, which
 * stores the product id, the GroupMemberVo and the countdown Timer here and switches between the
 * bottom button bars. Snapping to the second page loads GroupPageTwo once. The invite button first
 * fetches share data from FightGroupShare and opens the Umeng share panel from onHttpSuccess;
 * later taps reuse the cached GroupShareVo, and onDestroy cancels the top page's Timer.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupMemberVo;
import com.obvonor.mobile.entities.GroupShareVo;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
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

public class MyGroupDetailActivity extends BaseActivityWithMenuAndNet implements
		CompatibleTwoPageView.PageSnapedListener ,MyGroupDetailPageOne.OnCallbackListener{
	/**
	 * Key under which initViews reads the group id from the launching Intent; callers must put the
	 * id under this same key.
	 */
	public static  String INTENT_GOURP_ID = "";
	/**
	 * Umeng share controller: initData sets up its platforms and handlers, and share() fills its
	 * content and opens the panel.
	 */
	private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private GroupPageTwo bottomView;
	private Button btnCallFriend;
	private RelativeLayout layoutCallFriend;
	private LinearLayout layoutOpenGroup;
	private Button btnMoreGroup;
	private Button btnOpenGroup;
	private MyGroupDetailPageOne topView;
	private RelativeLayout layoutMoreGroup;
	private CompatibleTwoPageView mCompatibleTwoPageView;
	private String productId;
	private Timer timer;
	private Button btnMoreGroupWithNoActivity;
	private GroupMemberVo memberVo;
	/**
	 * Stays true until the second page has been loaded once, so repeated snaps to page 1 do not
	 * reload it.
	 */
	private boolean isLoadDown = true;
	/**
	 * Stays true until share() reaches openShare; while it is true, the invite button fetches
	 * share data from the server instead of reusing shareVo.
	 */
	private boolean isFirstShare = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_group_detail);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.imgBack).setOnClickListener(this);
		findViewById(R.id.imgMore).setOnClickListener(this);
		((TextView) this.findViewById(R.id.tvTitle)).setText("拼团商品详情");
		btnCallFriend = (Button) findViewById(R.id.btn_call_friend);
		layoutCallFriend = (RelativeLayout) findViewById(R.id.layout_call_friend);
		layoutOpenGroup = (LinearLayout) findViewById(R.id.layout_open_group);
		btnMoreGroup = (Button) findViewById(R.id.btn_more_group);
		btnOpenGroup = (Button) findViewById(R.id.btn_open_group);
		layoutMoreGroup = (RelativeLayout) findViewById(R.id.layout_more_group);
		btnMoreGroupWithNoActivity = (Button) findViewById(R.id.btn_more_group_with_noactivity);
		btnCallFriend.setOnClickListener(this);
		btnMoreGroup.setOnClickListener(this);
		btnOpenGroup.setOnClickListener(this);
		btnMoreGroupWithNoActivity.setOnClickListener(this);
		
		// page view
		mCompatibleTwoPageView = (CompatibleTwoPageView) findViewById(R.id.compatible_page);
		// The top page looks up its views in its constructor, so each root view is inflated before
		// the page object is built.
		topView = new MyGroupDetailPageOne(this, inflate(R.layout.page_my_group_detail_one), app);
		bottomView = new GroupPageTwo(this, inflate(R.layout.page_group_two),app);
		mCompatibleTwoPageView.setSnapPages(topView, bottomView);
		// Set before getData is called, because the top page's success path calls the listener
		// without a null check.
		topView.setOnCallbakcListener(this);
		mCompatibleTwoPageView.setPageSnapListener(this);
		// Built from the Intent's group id and the stored access token, concatenated without URL
		// encoding.
		String url = app.getAppConfig().RestfulServer+"/AppShop/AppShopHandler.ashx?action=FightGroupDetail&FightGroupId="+getIntent().getStringExtra(INTENT_GOURP_ID)+"&SessionId="+Preferences.getAccessToken();
		topView.getData(url);
		
	}

	@Override
	protected void initData() {
		// Only WeChat friends and Moments stay in the panel; the QQ, QZone and Sina handlers and
		// contents below are still registered.
		mController.getConfig().removePlatform( SHARE_MEDIA.TENCENT,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA);
		mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE );
		UMWXHandler wxHandler = new UMWXHandler(this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		// This handler is flagged for Moments with setToCircle(true); the second handler below is
		// left unflagged.
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this,"YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.addToSocialSDK();
		// QQ
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		QZoneSsoHandler qzSsoHandler = new QZoneSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qzSsoHandler.addToSocialSDK();
	}

	@Override
	protected void onHttpSuccess(int requestCode, String result) {
		Log.i("Tag", result);
		// Only the share request is handled here; the group detail request goes through the top
		// page's own HttpUtil.
		if(requestCode == REQUEST_SHARE_ACTION){
			try {
				// If parsing throws, shareVo keeps its earlier value and isFirstShare stays true,
				// so the next tap sends the request again.
				shareVo = DataParser.getGroupShareDetial(result);
				share();
			} catch (Exception e) {
				showToast(e.getMessage());
				e.printStackTrace();
			}
		}
		
	}

	@Override
	protected void onHttpTimeout(int requestCode) {
		showToast("连接超时");
	}

	@Override
	protected void onHttpFailed(int requestCode, int statusCode, String result) {
		showToast("网络连接或响应超时");
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		case R.id.imgMore:
			showMenu(v);
			break;
		case R.id.btn_call_friend:
			// The first tap only sends the request, and share() then runs from onHttpSuccess;
			// later taps open the panel with the cached shareVo.
			if(isFirstShare){
				onShareAction();
			}else{
				share();
			}
			break;
		case R.id.btn_more_group:
			Intent intent = new Intent(this,GroupListProductActivity.class);
			intent.putExtra("title", "拼团");
			startActivity(intent);
			break;
		case R.id.btn_more_group_with_noactivity:
			Intent intent1 = new Intent(this,GroupListProductActivity.class);
			intent1.putExtra("title", "拼团");
			startActivity(intent1);
			break;
		case R.id.btn_open_group:
			// The ActivityId of the group delivered by onGetGroupDetail is passed as "hgid"; if it
			// is null, the tap is ignored.
			String hgid = memberVo.ActivityId;
			if(hgid == null) return;
			Intent intent2 = new Intent(this,GroupListDetailActivity.class);
			intent2.putExtra("hgid", hgid);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	private static final int REQUEST_SHARE_ACTION = 2555;
	private void onShareAction(){
		// memberVo stays null until the top page's detail request succeeds, so a tap before then
		// only shows a toast.
		if(memberVo == null) {
			showToast("未获取到团Id");
			return;
		}
		String url = app.getAppConfig().RestfulServer +"/AppShop/AppShopHandler.ashx?action=FightGroupShare&FightGroupId="+memberVo.GroupId;
		// The response comes back to onHttpSuccess, tagged with REQUEST_SHARE_ACTION.
		http.get(url,REQUEST_SHARE_ACTION,-1);
	}
	private GroupShareVo shareVo ;
	/**
	 * 分享功能
	 */
	private void share(){
		if (shareVo == null) {
			showToast("分享地址不存在");
			return;
		} else {

			// 分享内容
			String title = shareVo.Name;
			// A blank name or description falls back to string resources, but a blank ShareUrl
			// below aborts without opening the panel.
			if (title == null || title.trim().length() == 0) {
				title = this.getResources().getString(
						R.string.code_about_share_title);
			}

			String message = shareVo.Desc;
			if (message == null || message.trim().length() == 0) {
				message = this.getResources().getString(
						R.string.code_about_share_content);
			}

			String url = shareVo.ShareUrl;
			if (url == null || url.trim().length() == 0) {
				showToast("分享地址不存在！");
				return;
			}
			// 若已经登录
			if (Preferences.getMemberinfo() != null) {
				// The referral parameter is appended with "&", so a ShareUrl of "…?id=5" becomes
				// "…?id=5&ReferralUserId=42" for a member with UID 42.
				url += "&ReferralUserId=" + Preferences.getMemberinfo().UID;
			}
			// The message ends with the full link, including any referral parameter.
			message += url;

			UMImage image = new UMImage(this, shareVo.Image);

			/**
			 * 添加微信平台
			 */
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTitle(title);
			weixinContent.setShareContent(message);
			if (image != null) {
				weixinContent.setShareImage(image);
			}
			weixinContent.setTargetUrl(url);
			// Each setShareMedia call registers content for its own platform; all five use the
			// same title, image and target url.
			mController.setShareMedia(weixinContent);

			/**
			 * 添加朋友圈平台
			 */
			CircleShareContent circleMedia = new CircleShareContent();
			circleMedia.setTitle(title);
			circleMedia.setShareContent(message);
			if (image != null) {
				circleMedia.setShareImage(image);
			}
			circleMedia.setTargetUrl(url);
			mController.setShareMedia(circleMedia);

			/**
			 * 添加QQ平台
			 */
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setTitle(title);
			qqShareContent.setShareContent(message);
			if (image != null) {
				qqShareContent.setShareImage(image);
			}
			qqShareContent.setTargetUrl(url);
			mController.setShareMedia(qqShareContent);

			/**
			 * 添加空间平台
			 */
			QZoneShareContent qzoneContent = new QZoneShareContent();
			qzoneContent.setTitle(title);
			qzoneContent.setShareContent(message);
			if (image != null) {
				qzoneContent.setShareImage(image);
			}
			qzoneContent.setTargetUrl(url);
			mController.setShareMedia(qzoneContent);

			/**
			 * 添加新浪平台
			 */
			SinaShareContent sinaShareContent = new SinaShareContent();
			sinaShareContent.setTitle(title);
			sinaShareContent.setShareContent(message + url);
			if (image != null) {
				sinaShareContent.setShareImage(image);
			}
			sinaShareContent.setTargetUrl(url);
			mController.setShareMedia(sinaShareContent);

			mController.openShare(this, new SocializeListeners.SnsPostListener() {

				@Override
				public void onStart() {

				}

				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode,
						SocializeEntity entity) {
					// Only code 200 gives feedback; any other result closes silently.
					if (eCode == 200) {
						showToast( "分享成功");
					}
				}
			});
			// Cleared once the panel opens, whether or not the user finishes sharing, so later
			// taps skip the network request.
			isFirstShare = false;
		}
	
	}
	
	@Override
	protected void onDestroy() {
		// timer is set only when the top page saw status "0"; cancelling it stops the task from
		// posting countdown updates after the screen closes.
		if(timer != null)
			timer.cancel();
		super.onDestroy();
	}

	private View inflate(int layoutId){
		// Inflated with no parent, so the root's layout params are not applied here.
		return LayoutInflater.from(this).inflate(layoutId, null);
	}
	@Override
	public void onGetProductId(String productId) {
		this.productId = productId;
	}

	@Override
	public void canCallFriend(boolean flag) {
		// flag is true only when the top page saw GroupStatus "0".
		if(flag){//团状态处于0时才可以拉
			layoutCallFriend.setVisibility(View.VISIBLE);
			layoutOpenGroup.setVisibility(View.GONE);
			layoutMoreGroup.setVisibility(View.GONE);
		}else{
			layoutCallFriend.setVisibility(View.GONE);
			// The top page calls onGetGroupDetail before refreshUI, so memberVo is normally set
			// here. Member Status "1" shows the open-group bar; any other status shows the
			// more-groups bar.
			if(memberVo != null){
				if(memberVo.Status.equals("1")){
					layoutOpenGroup.setVisibility(View.VISIBLE);
					layoutMoreGroup.setVisibility(View.GONE);
				}else{
					layoutOpenGroup.setVisibility(View.GONE);
					layoutMoreGroup.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	@Override
	public void onGetGroupDetail(GroupMemberVo memberVo) {
		this.memberVo = memberVo;
	}
	@Override
	public void onGetTimer(Timer timer) {
		this.timer = timer;
	}

	@Override
	public void onSnapedCompleted(int position) {
		switch (position) {
		case -1:
			break;
		case 1:
			// Needs the product id and detail from the top page; if the user snaps here before
			// they arrive, nothing loads and the next snap tries again.
			if(isLoadDown && productId != null && memberVo != null){
				isLoadDown = false;
				bottomView.getData(productId, memberVo.ConsultationCount);
			}
			break;
		}
	}

	
}
