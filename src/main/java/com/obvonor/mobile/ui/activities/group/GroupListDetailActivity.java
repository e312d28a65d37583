/*
 * Loads one group-buying activity by the hgid extra each time the screen resumes, keeps the parsed
 * GroupActivityVo in activityVo and draws it through show(). The product name, the member's group
 * line and the open button all read that stored value, so they wait for the first reply. Opening a
 * group takes two hops: the spec picker returns a spec and an amount to onActivityResult, which
 * then opens the order web page. Each running-group row hands its group to the join screen, and
 * the member's group line fetches share data before opening the finished-group page.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.data.DataParser;
import com.obvonor.mobile.entities.GroupActivityVo;
import com.obvonor.mobile.ui.activities.products.ProductDetailActivity;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.comm.BaseActivityWithMenuAndNet;
import com.obvonor.mobile.utils.AppUtils;

/**
 * A group-buying activity (extra hgid): the product at its group price, the groups still open to
 * join, the member's own group, and opening a new group through the spec picker and the order
 * page. Reloads on return, so a group just opened or joined shows.
 */
public class GroupListDetailActivity extends BaseActivityWithMenuAndNet {

    /**
     * Request codes tell apart the replies arriving in onHttpSuccess (REQUEST_DETAIL,
     * REQUEST_SHARE) and the spec picker's result in onActivityResult (REQUEST_SKU).
     */
    private static final int REQUEST_DETAIL = 3002;
    private static final int REQUEST_SHARE = 3003;
    private static final int REQUEST_SKU = 3004;
    /**
     * Null until the first detail reply is parsed; replaced by each later reload.
     */
    private GroupActivityVo activityVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list_detail);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("拼团详情");
        for (int id : new int[]{R.id.imgBack, R.id.imgMore, R.id.product_name_tv, R.id.my_group_tv, R.id.open_group_btn}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is closed by whichever of the success, timeout or failure handlers receives
        // this request.
        showProgressDlg();
        http.get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=FightGroupActivityDetail&FightGroupActivityId="
                + getIntent().getStringExtra("hgid") + "&SessionId=" + Preferences.getAccessToken(), REQUEST_DETAIL, -1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
            return;
        }
        if (v.getId() == R.id.imgMore) {
            showMenu(v);
            return;
        }
        // Every branch past back and menu reads activityVo, so taps made before the detail has
        // loaded are ignored.
        if (activityVo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.product_name_tv:
                startActivity(new Intent(this, ProductDetailActivity.class).putExtra(ProductDetailActivity.INTENT_PARAM_ID, activityVo.ProductId));
                break;
            case R.id.my_group_tv:
                http.get(app.getAppConfig().RestfulServer + "/AppShop/AppShopHandler.ashx?action=FightGroupShare&FightGroupId="
                        + activityVo.MyGroupId, REQUEST_SHARE, -1);
                break;
            case R.id.open_group_btn:
                // Without a valid token the login page opens instead and no picker is shown;
                // coming back from login resumes this screen and reloads the detail.
                if (!AppUtils.IsValidAccessToken()) {
                    startActivity(new Intent(this, UserLoginActivity.class));
                    showToast(R.string.toast_login_prompts);
                    break;
                }
                Intent intent = new Intent(this, GroupProductStanderActivity.class);
                intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_CONTENT, activityVo.Content);
                intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_STOCK_GROUP, activityVo.Stock);
                // Type 1 marks opening a group; the picker uses it for its button text and echoes
                // it back in its result.
                intent.putExtra(GroupProductStanderActivity.INTENT_PARAM_TYPE, 1);
                startActivityForResult(intent, REQUEST_SKU);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any result other than RESULT_OK, opens nothing. The order URL
        // carries the activity id, the chosen sku id and the amount as the picker returned them;
        // fightGroupId stays empty because this path opens a new group rather than joining one.
        if (requestCode == REQUEST_SKU && resultCode == RESULT_OK) {
            String url = app.getAppConfig().RestfulServer + "/appshop/SubmmitOrder.aspx?from=fightGroup&fightGroupActivityId="
                    + activityVo.ActivityId + "&fightGroupId=&productSku=" + data.getStringExtra(GroupProductStanderActivity.INTENT_PARAM_SKU_ID)
                    + "&SessionId=" + Preferences.getAccessToken() + "&buyAmount=" + data.getStringExtra(GroupProductStanderActivity.INTENT_PARAM_STOCK);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.INTENT_PARAM_TITLE, "确认订单");
            intent.putExtra(WebViewActivity.INTENT_PARAM_URL, url);
            startActivity(intent);
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        closeProgressDlg();
        try {
            if (requestCode == REQUEST_DETAIL) {
                activityVo = DataParser.getGroupActivity(result);
                show(activityVo);
            } else if (requestCode == REQUEST_SHARE) {
                // Its return value is not kept; if it throws, the catch shows the message and the
                // finished-group page does not open. That page gets the raw reply text together
                // with the status and count remembered from the last detail load.
                DataParser.getGroupShareDetial(result);
                Intent intent = new Intent(this, FinishGroupOrderActivity.class);
                intent.putExtra(FinishGroupOrderActivity.INTENT_PARAM_STATUS, activityVo.MyGroupStatus);
                intent.putExtra(FinishGroupOrderActivity.INTENT_PARAM_LEFT, activityVo.MyGroupLeft);
                intent.putExtra(FinishGroupOrderActivity.INTENT_PARAM_PRODUCT_DETIAL, result);
                startActivity(intent);
            }
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    private void show(final GroupActivityVo vo) {
        ImageLoader.getInstance().displayImage(vo.ProductImage, (ImageView) findViewById(R.id.product_img));
        ((TextView) findViewById(R.id.product_name_tv)).setText(vo.ProductName);
        ((TextView) findViewById(R.id.fight_price_tv)).setText("拼团价 ¥" + vo.FightPrice);
        ((TextView) findViewById(R.id.sale_price_tv)).setText("单买价 ¥" + vo.SalePrice);
        ((TextView) findViewById(R.id.group_rule_tv)).setText(vo.MaxJoinCount + "人成团 · 剩余" + vo.Stock + "件");
        TextView myGroup = (TextView) findViewById(R.id.my_group_tv);
        // The member's line shows only for a positive MyGroupStatus; status 3 reads as a finished
        // group, and any other positive status shows how many members are still missing, e.g.
        // MyGroupLeft 2 gives 还差2人成团.
        myGroup.setVisibility(vo.MyGroupStatus > 0 ? View.VISIBLE : View.GONE);
        myGroup.setText(vo.MyGroupStatus == 3 ? "我的团：拼团成功" : "我的团：还差" + vo.MyGroupLeft + "人成团，去邀请好友");
        // Stock arrives as text; the open button is enabled only while it parses above zero, so
        // "0" disables it.
        findViewById(R.id.open_group_btn).setEnabled(Integer.parseInt(vo.Stock) > 0);
        LinearLayout groups = (LinearLayout) findViewById(R.id.groups_llt);
        // Cleared first because show() runs after every reload and would otherwise stack a second
        // copy of each row.
        groups.removeAllViews();
        for (final GroupActivityVo.RunningGroup group : vo.Groups) {
            // Inflated against the container for its layout params but not attached, then added by
            // addView below. RemainTime is taken as seconds: 7384 gives 7384/3600 = 2 hours and
            // 7384%3600/60 = 3 minutes, shown as 2小时3分.
            View row = LayoutInflater.from(this).inflate(R.layout.item_group_running, groups, false);
            ((TextView) row.findViewById(R.id.leader_name_tv)).setText(group.NickName + "的团");
            ((TextView) row.findViewById(R.id.group_left_tv)).setText("还差" + group.Left + "人成团，剩余"
                    + group.RemainTime / 3600 + "小时" + group.RemainTime % 3600 / 60 + "分");
            row.findViewById(R.id.join_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupListDetailActivity.this, GroupHasJoinActivity.class);
                    // The join screen gets this row's group id plus the activity's stock, spec
                    // JSON and activity id, all taken from the vo captured for this show() call.
                    intent.putExtra(GroupHasJoinActivity.FIGHT_GROUP_ID, group.GroupId);
                    intent.putExtra(GroupHasJoinActivity.FIGHT_STOCK_GROUP, vo.Stock);
                    intent.putExtra(GroupHasJoinActivity.FIGHT_CONTENT, vo.Content);
                    intent.putExtra(GroupHasJoinActivity.FIGHT_ACTIVITYID, vo.ActivityId);
                    startActivity(intent);
                }
            });
            groups.addView(row);
        }
        findViewById(R.id.no_group_tv).setVisibility(vo.Groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onHttpTimeout(int requestCode) {
        // Both error handlers close the dialog opened by the pending request and leave the last
        // shown data in place.
        closeProgressDlg();
        showToast("连接超时");
    }

    @Override
    protected void onHttpFailed(int requestCode, int statusCode, String content) {
        closeProgressDlg();
        showToast("网络连接或响应超时");
    }
}
