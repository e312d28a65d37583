/*
 * Top page of the group detail snap view: it fetches the group with its own HttpUtil and fills in
 * product, price, rule, remaining time or final status, and one row per member. On success it
 * sends the product id and GroupMemberVo to the OnCallbackListener before refreshUI. refreshUI
 * then reports whether inviting is allowed and, for an open group, hands over the countdown Timer.
 * A TimerTask counts down the remaining seconds once per second and passes each value to a
 * main-thread Handler, which formats it into the time label.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupMemberVo;
import com.obvonor.mobile.entities.MemberListVo;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.widgets.BadgeView;
import com.obvonor.mobile.widgets.WhorlView;
import com.obvonor.mobile.widgets.group.CompatibleTwoPageView;
import com.obvonor.mobile.widgets.roundedImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class MyGroupDetailPageOne implements CompatibleTwoPageView.McoySnapPage{

	/**
	 * Called in this order on success: onGetProductId, onGetGroupDetail, canCallFriend, then
	 * onGetTimer only for status "0".
	 */
	public static interface OnCallbackListener{
		public void onGetProductId(String productId);
		public void canCallFriend(boolean flag);
		public void onGetGroupDetail(GroupMemberVo memberVo);
		public void onGetTimer(Timer timer);
	}
	private View rootView;
	private Context context;

	private View lyLoading;
	private WhorlView whorlView; // 加载动画的box
	private ScrollView mScrollView;
	private ImageView imgProductPhoto;
	private TextView tvProductName;
	private TextView tvProductPrice;
	private TextView tvRestTime;
	private TextView tvPersonDis;
	private LinearLayout layoutMembers;
	private TextView tvGroupRule;
	private RelativeLayout layoutProductDiscuss ;
	private BadgeView tvDiscussCount;
	private LinearLayout layoutMerberTip1;
	private LinearLayout layoutMerverTip2;
	private ImageView imgSuccessFlag;
	
	private HttpUtil http;
	private static final int REQUEST_GROUP_MEMBER = 5522;
	//加载图片
	private ImageLoader imageLoader;
	/**
	 * Member avatars show the participants drawable while loading, on an empty uri or on failure,
	 * and are cached on disk.
	 */
	DisplayImageOptions option = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.participants) // resource or drawable
	.showImageOnLoading(R.drawable.participants) // resource or drawable
	.showImageOnFail(R.drawable.participants) // resource or drawable
	.cacheOnDisc(true).build();
	/**
	 * Product photo options use the same three fallbacks with the default product image.
	 */
	DisplayImageOptions productOption = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.default_product_img) // resource or drawable
	.showImageOnLoading(R.drawable.default_product_img) // resource or drawable
	.showImageOnFail(R.drawable.default_product_img) // resource or drawable
	.cacheOnDisc(true).build();
	
	private String productId;
	private HiApplication app;
	public MyGroupDetailPageOne(Context context,View rootView,HiApplication app) {
		super();
		this.context = context;
		this.rootView = rootView;
		this.app = app;
		imageLoader = ImageLoader.getInstance(); // Get singleton instance
		
		registerComponent();
	}
	private void registerComponent() {
		mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

		imgProductPhoto = (ImageView) rootView.findViewById(R.id.img_product_photo);
		tvProductName = (TextView) rootView.findViewById(R.id.tv_product_name);
		tvProductPrice = (TextView) rootView.findViewById(R.id.tv_product_price);
		tvRestTime = (TextView) rootView.findViewById(R.id.tv_time_rest);
		tvPersonDis = (TextView) rootView.findViewById(R.id.tv_person_dis);
		layoutMerberTip1 = (LinearLayout) rootView.findViewById(R.id.layout_member_tip_suc);
		layoutMerverTip2 = (LinearLayout) rootView.findViewById(R.id.layout_member_tip_ing);
		layoutMembers = (LinearLayout) rootView.findViewById(R.id.layout_members);
		imgSuccessFlag = (ImageView) rootView.findViewById(R.id.img_success_flag);
		tvGroupRule = (TextView) rootView.findViewById(R.id.tv_group_rule);
		layoutProductDiscuss  = (RelativeLayout) rootView.findViewById(R.id.layout_product_discuss);
		tvDiscussCount = (BadgeView) rootView.findViewById(R.id.tv_discuss_count);
		layoutProductDiscuss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// productId is stored by refreshUI; a tap before the detail loads builds the URL
				// with "null" in it.
				final String appBaseAddress = app.getAppConfig().RestfulServer;
				String url = appBaseAddress+"/AppShop/ProductReview.aspx?productId="+productId;
				Intent intent = new Intent(context,WebViewActivity.class);
				intent.putExtra("webUrl", url);
				context.startActivity(intent);
			}
		});
		lyLoading = rootView.findViewById(R.id.lyLoading);
		// whorlView is looked up only when the loading layout exists, yet showProgressDlg and
		// closeProgressDlg use both views without null checks.
		if (lyLoading != null) {
			whorlView = (WhorlView) lyLoading.findViewById(R.id.whorl2);
		}
		
		http = new HttpUtil(context, new HttpUtil.HttpEventListener() {
			
			@Override
			public void OnTimeOut(int requestCode) {
				// Every outcome hides the loading view first.
				closeProgressDlg();
				Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void OnSuccess(int requestCode, String result) {
				closeProgressDlg();
				Log.i("Tag", result);
				if(requestCode == REQUEST_GROUP_MEMBER){
					try {
						// Any exception while parsing, in the host callbacks or in refreshUI ends
						// here as a toast, which can leave the page partly filled.
						GroupMemberVo memeberVo = DataParser.getGroupMember(result);
						// The host receives the product id and detail before refreshUI, so its
						// canCallFriend can read memberVo.
						listener.onGetProductId(memeberVo.ProductId);
						listener.onGetGroupDetail(memeberVo);
						refreshUI(memeberVo);
					} catch (Exception e) {
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void OnError(int requestCode, int statusCode, String errorString) {
				closeProgressDlg();
				Toast.makeText(context, "网络连接或响应超时", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	private OnCallbackListener listener;
	public void setOnCallbakcListener(OnCallbackListener listener){
		this.listener = listener;
	}
	private Timer timer ;
	/**
	 * Seconds left: set in refreshUI and decremented on the Timer's thread.
	 */
	private int restTime;
	private static final int UPDATE_TIEM = 2185;
	/**
	 * Built on the thread that creates this page, so the label is updated on that thread; msg.arg1
	 * carries the seconds.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			if(msg.what == UPDATE_TIEM){
				tvRestTime.setText(("还剩"+formatTime(msg.arg1)));
			}
		};
		
	};
	private TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			// The value is posted before it is decremented. With restTime 3, the ticks post 3, 2,
			// 1 and 0, and the fifth tick cancels the timer, so the label ends at zero seconds.
			if(restTime >= 0)
				handler.obtainMessage(UPDATE_TIEM, restTime--, 0).sendToTarget();
			else{
				timer.cancel();
			}
			
			
		}
	};
	private void refreshUI(GroupMemberVo memeberVo) {
		
		productId = memeberVo.ProductId;
		imageLoader.displayImage(memeberVo.ProductImage,imgProductPhoto,productOption);
		tvProductName.setText(memeberVo.ProductName);
		tvProductPrice.setText("¥"+memeberVo.FightPrice);
		tvGroupRule.setText("活动规则：邀请"+memeberVo.MaxJoinCount+"人即可成团，人数不足自动退款。");
		//更改UI
		if(memeberVo.GroupStatus.equals("0")){
			// RemainTime is in seconds; the task starts at once and repeats every 1000 ms.
			restTime = memeberVo.RemainTime;
			timer = new Timer();
			timer.schedule(task, 0, 1000);
			listener.canCallFriend(true);
			// The host keeps this Timer so it can cancel it in onDestroy.
			listener.onGetTimer(timer);
			imgSuccessFlag.setVisibility(View.GONE);
		}else if(memeberVo.GroupStatus.equals("1")){
			// Status "1" shows the formation time and the success image, status "2" shows the
			// status text and the failure image, and any other status shows only the text.
			tvRestTime.setText("成团时间 "+memeberVo.CreateTime);
			listener.canCallFriend(false);
			imgSuccessFlag.setVisibility(View.VISIBLE);
			imgSuccessFlag.setImageResource(R.drawable.image_group_success);
		}else if(memeberVo.GroupStatus.equals("2")){
			tvRestTime.setText(memeberVo.GroupStatusText);
			listener.canCallFriend(false);
			imgSuccessFlag.setVisibility(View.VISIBLE);
			imgSuccessFlag.setImageResource(R.drawable.image_group_failure);
		}else{//其他
			tvRestTime.setText(memeberVo.GroupStatusText);
			listener.canCallFriend(false);
			imgSuccessFlag.setVisibility(View.GONE);
		}
		// A non-numeric MaxJoinCount throws here, which ends in OnSuccess's toast. Open slots are
		// max minus members: with max 5 and 2 members, the label shows "3".
		int maxCount = Integer.parseInt(memeberVo.MaxJoinCount);
		int personCount = memeberVo.GroupMembers.size();
		if(memeberVo.GroupStatus.equals("0")){//拼团中
			layoutMerberTip1.setVisibility(View.GONE);
			layoutMerverTip2.setVisibility(View.VISIBLE);
		}else{
			layoutMerberTip1.setVisibility(View.VISIBLE);
			layoutMerverTip2.setVisibility(View.GONE);
		}
		tvPersonDis.setText(""+(maxCount-personCount));
		// Each member adds a row to layoutMembers; index 0 is shown as leader with the captain
		// icon and ring, and the rest have both hidden.
		for(int i =0;i<personCount;i++){
			View item = inflate(R.layout.ly_my_group_detail_member);
			RoundedImageView imgMemberPhoto = (RoundedImageView) item.findViewById(R.id.img_member_photo);
			ImageView imgCapFlag = (ImageView) item.findViewById(R.id.img_captain_flag);
			ImageView imgCircle = (ImageView) item.findViewById(R.id.img_circlr);
			TextView tvMemberName = (TextView) item.findViewById(R.id.tv_member_name);
			TextView tvJoinTime = (TextView) item.findViewById(R.id.tv_join_time);
			TextView tvMemberPosition = (TextView) item.findViewById(R.id.tv_member_position);
			
			MemberListVo memberVo = memeberVo.GroupMembers.get(i);
			imageLoader.displayImage(memberVo.HeadImage, imgMemberPhoto, option);
			tvMemberName.setText(memberVo.NickName);
			tvJoinTime.setText(memberVo.JoinTime);
			if(i==0){//团长
				tvMemberPosition.setText("团长");
				imgCapFlag.setImageResource(R.drawable.icon_captain);
				imgCircle.setVisibility(View.VISIBLE);
			}else{//团员
				tvMemberPosition.setText("参团");
				imgCapFlag.setVisibility(View.GONE);
				imgCircle.setVisibility(View.GONE);
			}
			layoutMembers.addView(item);
		}
	}
	/**
	 * Formats seconds with hours unpadded and later parts padded to two digits: 3725 gives 1 hour,
	 * 02 minutes, 05 seconds; 125 gives 2 minutes, 05 seconds; 45 gives 45 seconds.
	 */
	private String formatTime(int time) {
		StringBuilder sb = new StringBuilder();
		final int hour= 60*60;
		final int minute = 60;
		DecimalFormat df = new DecimalFormat("00");
		int hourCount = time/hour;
		if(hourCount > 0){
			sb.append(hourCount+"小时");
			time -= hourCount*hour;
			int minCount = time/minute;
			sb.append(df.format(minCount)+"分钟");
			time -= minCount*minute;
			sb.append(df.format(time)+"秒");
		}else{
			int minCount = time/minute;
			time -= minCount*minute;
			if(minCount > 0){
				sb.append(minCount+"分钟");
				sb.append(df.format(time)+"秒");
			}else{
				sb.append(time+"秒");
			}
		}
		return sb.toString();
	}
	private View inflate(int layout){
		return LayoutInflater.from(context).inflate(layout, null);
	}
	/**
	 * Show the loading view and start its animation.
	 */
	protected synchronized void showProgressDlg() {
		lyLoading.setVisibility(View.VISIBLE);
		whorlView.start();
	}

	/**
	 * Stop the loading animation and hide the loading view.
	 */
	protected synchronized void closeProgressDlg() {
		whorlView.stop();
		lyLoading.setVisibility(View.INVISIBLE);
	}
	public void getData(String url){
		showProgressDlg();
		http.get(url,REQUEST_GROUP_MEMBER, -1);
	}
	@Override
	public View getRootView() {

		return rootView;
	}
	@Override
	public boolean isAtBottom() {
		// True once the scroll offset plus the visible height reaches the measured height of the
		// ScrollView's first child.
		return mScrollView.getScrollY() + mScrollView.getHeight() >= mScrollView
				.getChildAt(0).getMeasuredHeight();
	}
	@Override
	public boolean isAtTop() {
		// The top page never reports being at its top.
		return false;
	}


}
