/*
 * Acts as the upper page of a two-page snap view. getData requests a group's details by id. On
 * success it reports the product id, the whole member record and the join flag to the listener,
 * then fills the page. refreshUI sets the product fields, the members still needed, the status
 * tips and the member rows. For a running group it also starts a one-second Timer whose ticks hop
 * to the main thread through a Handler to count restTime down. Each listener call has no null
 * check, so the listener must be set before a reply arrives. A failure there is caught in
 * OnSuccess and shown as a toast.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupMemberVo;
import com.obvonor.mobile.entities.MemberListVo;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.widgets.group.CompatibleTwoPageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Top page of the group a member may join: the product, the members and the time left. It tells
 * the screen the product, the group and the timer, and whether the member is already in the
 * group (the invite bar) or not (the join bar).
 */
public class GroupHasJoinPageOne implements CompatibleTwoPageView.McoySnapPage {

    /**
     * getData and refreshUI make all four callbacks, in the order product id, member record, join
     * flag, then timer.
     */
    public interface onCallbackListener {
        void onButtonChange(boolean isFirstPage);

        void onGetProductId(String productId);

        void onGetGroupMember(GroupMemberVo memberVo);

        void onGetTimer(Timer timer);
    }

    /**
     * Passed to HttpUtil with the request. The callbacks here ignore requestCode.
     */
    private static final int REQUEST_GROUP_MEMBER = 5523;
    private final Context context;
    private final View rootView;
    private final HiApplication app;
    private final ScrollView mScrollView;
    private final TextView tvRestTime;
    /**
     * Created on the constructing thread's Looper. Timer ticks post to it so that tvRestTime is
     * updated there, so the page must be built on the main thread.
     */
    private final Handler handler = new Handler();
    private onCallbackListener listener;
    private String productId;
    /**
     * Seconds left. It is read and decremented only inside runnables posted to handler.
     */
    private int restTime;

    public GroupHasJoinPageOne(Context context, View rootView, HiApplication app, Intent intent) {
        this.context = context;
        this.rootView = rootView;
        this.app = app;
        mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        tvRestTime = (TextView) rootView.findViewById(R.id.tv_time_rest);
        rootView.findViewById(R.id.layout_product_discuss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent review = new Intent(GroupHasJoinPageOne.this.context, WebViewActivity.class);
                // productId is read at tap time, so a tap before getData succeeds builds a URL
                // ending in productId=null.
                review.putExtra(WebViewActivity.INTENT_PARAM_URL, GroupHasJoinPageOne.this.app.getAppConfig().RestfulServer
                        + "/AppShop/ProductReview.aspx?productId=" + productId);
                GroupHasJoinPageOne.this.context.startActivity(review);
            }
        });
    }

    public void setOnCallbackListener(onCallbackListener listener) {
        this.listener = listener;
    }

    public void getData(String fightGroupId) {
        final View lyLoading = rootView.findViewById(R.id.lyLoading);
        lyLoading.setVisibility(View.VISIBLE);
        String url = app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=FightGroupDetail&FightGroupId="
                + fightGroupId + "&SessionId=" + Preferences.getAccessToken();
        new HttpUtil(context, new HttpUtil.HttpEventListener() {
            @Override
            public void OnTimeOut(int requestCode) {
                lyLoading.setVisibility(View.GONE);
                Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnSuccess(int requestCode, String result) {
                lyLoading.setVisibility(View.GONE);
                try {
                    GroupMemberVo memberVo = DataParser.getGroupMember(result);
                    // productId is stored before the callbacks so the review link uses this
                    // group's product.
                    productId = memberVo.ProductId;
                    listener.onGetProductId(productId);
                    listener.onGetGroupMember(memberVo);
                    // The join flag is passed as onButtonChange's isFirstPage argument.
                    listener.onButtonChange(memberVo.IsJoin);
                    refreshUI(memberVo);
                } catch (Exception e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnError(int requestCode, int errorCode, String message) {
                lyLoading.setVisibility(View.GONE);
                Toast.makeText(context, "网络连接或响应超时", Toast.LENGTH_SHORT).show();
            }
        }).get(url, REQUEST_GROUP_MEMBER, -1);
    }

    private void refreshUI(GroupMemberVo vo) {
        ImageLoader.getInstance().displayImage(vo.ProductImage, (ImageView) rootView.findViewById(R.id.img_product_photo));
        ((TextView) rootView.findViewById(R.id.tv_product_name)).setText(vo.ProductName);
        ((TextView) rootView.findViewById(R.id.tv_product_price)).setText("¥" + vo.FightPrice);
        ((TextView) rootView.findViewById(R.id.tv_group_rule)).setText("活动规则：邀请" + vo.MaxJoinCount + "人即可成团，人数不足自动退款。");
        ((TextView) rootView.findViewById(R.id.tv_person_dis)).setText(String.valueOf(Integer.parseInt(vo.MaxJoinCount) - vo.GroupMembers.size()));
        // Only GroupStatus 0 counts as running, which shows the in-progress tip and starts the
        // countdown. Any other value shows the success tip and keeps GroupStatusText in
        // tvRestTime.
        boolean running = "0".equals(vo.GroupStatus);
        rootView.findViewById(R.id.layout_member_tip_ing).setVisibility(running ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_member_tip_suc).setVisibility(running ? View.GONE : View.VISIBLE);
        tvRestTime.setText(vo.GroupStatusText);
        if (running) {
            restTime = vo.RemainTime;
            // Each successful getData for a running group starts a new Timer. It is handed out
            // through onGetTimer, the only way for code outside this method to cancel it.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Counting continues through zero. The tick at 0 still shows zero
                            // hours, zero minutes and zero seconds, the value drops to -1, and the
                            // next tick cancels the timer.
                            if (restTime < 0) {
                                timer.cancel();
                                return;
                            }
                            // For example, 3725 seconds gives 3725/3600 = 1 hour, 3725%3600/60 =
                            // 125/60 = 2 minutes, and 3725%60 = 5 seconds.
                            tvRestTime.setText("剩余" + restTime / 3600 + "小时" + restTime % 3600 / 60 + "分" + restTime % 60 + "秒");
                            restTime--;
                        }
                    });
                }
            }, 0, 1000);
            // This call sits inside OnSuccess's try, so a missing listener here is also caught
            // after the timer has already started.
            listener.onGetTimer(timer);
        }
        LinearLayout layoutMembers = (LinearLayout) rootView.findViewById(R.id.layout_members);
        // Old rows are cleared so a repeated getData does not duplicate members.
        layoutMembers.removeAllViews();
        for (int i = 0; i < vo.GroupMembers.size(); i++) {
            MemberListVo member = vo.GroupMembers.get(i);
            View item = LayoutInflater.from(context).inflate(R.layout.ly_my_group_detail_member, layoutMembers, false);
            ((TextView) item.findViewById(R.id.tv_member_name)).setText(member.NickName);
            ((TextView) item.findViewById(R.id.tv_join_time)).setText(member.JoinTime);
            ((TextView) item.findViewById(R.id.tv_member_position)).setText(i == 0 ? "团长" : "参团");
            // Only the first member, index 0, is marked as leader with the captain flag and
            // circle. Every other member is labelled as joined.
            item.findViewById(R.id.img_captain_flag).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            item.findViewById(R.id.img_circlr).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            layoutMembers.addView(item);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtBottom() {
        // The page is at the bottom when scroll offset plus visible height reaches the child's
        // measured height. For example, 1200 plus 800 is at least 2000. This needs the ScrollView
        // to have a child at index 0.
        return mScrollView.getScrollY() + mScrollView.getHeight() >= mScrollView.getChildAt(0).getMeasuredHeight();
    }

    @Override
    public boolean isAtTop() {
        // Returns false in every case, whatever the scroll position.
        return false;
    }
}
