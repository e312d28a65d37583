/*
 * Shows the user's utility-bill accounts grouped by name, with a banner header and a footer of
 * bill types for the located city, and walks the user through adding, moving, renaming and
 * deleting accounts and groups against the server. Startup prepares the fixed group-name grid and
 * locates the device; the location becomes a city name, then a city id, then the bill-type list.
 * In parallel the banner loads, and when that request finishes the account list is fetched and
 * flattened into typed rows. Adding an account runs through chained popups that pick a group, a
 * bill type and then an agency before NewAddLifePayActivity opens for a result that reloads the
 * accounts. Because the requests are asynchronous, the choices travel between steps in shared
 * fields (groupId, livingPayTypePosition, modifyItemPosition, commonGroupSelectPosition), so each
 * step must set its field before the next step reads it.
 */
package com.obvonor.mobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.AddTypePopupAdapter;
import com.obvonor.mobile.adapter.ChooseLivingPayTypeAdapter;
import com.obvonor.mobile.adapter.LivingPayAdapter;
import com.obvonor.mobile.adapter.LivingPayTypeAdapter;
import com.obvonor.mobile.api.Constants;
import com.obvonor.mobile.app.LocationUtils;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.BillTypeBean;
import com.obvonor.mobile.bean.LivingCommonGroupBean;
import com.obvonor.mobile.bean.LivingPayAccountBean;
import com.obvonor.mobile.bean.PopupBillTypeBean;
import com.obvonor.mobile.bean.RechargeBannerBean;
import com.obvonor.mobile.entities.CompanyBean;
import com.obvonor.mobile.ui.activities.user.NewAddLifePayActivity;
import com.obvonor.mobile.ui.activities.user.NewLifePayAccountDetailsActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.GlideImageLoader;
import com.obvonor.mobile.utils.dialog.CustomizeGroupDialog;
import com.obvonor.mobile.utils.dialog.LivingPayGroupMoreDialog;
import com.obvonor.mobile.utils.dialog.SureDialog;
import com.obvonor.mobile.widgets.BackgroundAlpha;
import com.obvonor.mobile.widgets.SwipeItemLayout;
import com.obvonor.mobile.widgets.WheelView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//家缴账户
public class NewLifePayActivity extends MyBaseActivity implements View.OnClickListener {
    @BindView(R.id.back_rlt)
    RelativeLayout back_rlt;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Besides opening the add-group grid, this view is the anchor passed to every popup in the
     * class; each popup is shown centred on the window (the company popup at the bottom), not next
     * to it.
     */
    @BindView(R.id.add_group_tv)
    TextView add_group_tv;
    /**
     * Pull-to-refresh calls getBanner, which reloads the accounts once it finishes; load-more is
     * switched off in initListener.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    /**
     * Adapter over list, with the banner header and the bill-type footer attached in intiView; its
     * child-click positions are used directly as indexes into list.
     */
    LivingPayAdapter adapter;
    /**
     * Cancel and confirm buttons of the agency wheel popup, looked up each time showCompanyPopup
     * inflates it.
     */
    private TextView popup_cancel_tv;
    private TextView popup_true_tv;

    /**
     * Keys that tell the popup, dialog and request methods which step comes next; ADD_ACOUNT,
     * CHOOSE_CITY and POPUP_CHOOSE_CITY are also request codes for startActivityForResult, and
     * ADD_LIFE is also a Handler message code. ADD_ACOUNT and ADD_LIFE share the value 101, so any
     * check against one also matches the other.
     */
    public static final int ADD_ACOUNT = 101;
    public static final int ADD_GROUP = 100;
    public static final int ADD_LIFE = 101;
    public static final int CHANGE_GROUP = 104;
    public static final int CHOOSE_CITY = 102;
    public static final int DELETE_ACCOUNT = 107;
    public static final int DELETE_GROUP = 106;
    public static final int MODIFY_GROUP_NAME = 105;
    public static final int POPUP_CHOOSE_CITY = 103;
    /**
     * Index into companyList picked on the wheel; showCompanyPopup resets it to 0 so confirming
     * without scrolling takes the first agency.
     */
    private int selectPosition;

    /**
     * Fixed group-name choices shown in the three-column grid, each with a selected flag and a
     * clickable flag; getAccount makes a name unclickable once the server already has a group with
     * that name. Choosing the last entry leads to the free-text group dialog instead of a fixed
     * name.
     */
    private List<LivingCommonGroupBean> commonGrouList = new ArrayList<>();
    /**
     * Index of the selected entry in commonGrouList; the next buttons of both add-group popups
     * compare it with size() - 1 to tell the custom-name choice from a fixed name.
     */
    private int commonGroupSelectPosition = 0;
    /**
     * Index into livingPayTypeList of the bill type being added; -1 means only a group is being
     * created. getPaymentInstitution and startActivity read
     * livingPayTypeList.get(livingPayTypePosition), so it must be set to a real index before
     * intent() runs.
     */
    private int livingPayTypePosition = -1;

    /**
     * Server id of the group the next account goes into, set by addGroup, selectGroup,
     * firstSelectGroup or firstAddGroup (or "0" for the default group) and later sent to
     * NewAddLifePayActivity or changeGroup.
     */
    private String groupId;
    /**
     * Group names from the last getAccount that equal one of the four fixed names checked there;
     * it decides which grid entries are disabled.
     */
    private List<String> existCommonGroupList = new ArrayList<>();
    /**
     * Flattened rows for the list adapter: a group header row followed by that group's accounts,
     * each tagged with an item type by its place in the group.
     */
    private ArrayList<LivingPayAccountBean> list = new ArrayList<>();

    /**
     * Coordinates kept as strings because they are only sent as request parameters; an empty or
     * null lat/lon lets the Tencent listener accept its first fix.
     */
    private String lat;
    private String lon;
    /**
     * City name shown in the footer and popup; cityId is the server's id for it and gates
     * getBillType and the agency request.
     */
    private String locationCity;
    private String cityId;
    /**
     * List position of the row last touched through a child view, read by the change, delete and
     * group-menu actions; -1 means no row is pending and makes showSureDialog and changeGroup
     * return early.
     */
    private int modifyItemPosition = -1;



    /**
     * ButterKnife click handler for the title bar's back button and the add-group text.
     */
    @OnClick({R.id.add_group_tv, R.id.back_rlt})
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.back_rlt:
                finish();
                break;
            case R.id.add_group_tv:
                // -1 marks a plain group creation, so no bill-type step follows; ADD_GROUP makes
                // the popup's next button only create the group and reload.
                livingPayTypePosition = -1;
                addGroupPopup(add_group_tv, ADD_GROUP);
                break;

        }
    }


    /**
     * The grid choices are built before anything can open a popup. Location starts here only if
     * permission 11 is already granted; otherwise onPermissionSuccess starts it once the user
     * grants it.
     */
    @Override
    protected void intiPre() {
        super.intiPre();
        addCommonGroupList();
        if (checkPermission("android.permission.ACCESS_FINE_LOCATION", 11)) {
            setLocation();
        }
    }

    /**
     * Appends one clickable bean per entry of Constants.commonGroupStringList with only the first
     * selected; it does not clear the list first, so calling it twice would double the entries.
     */
    public void addCommonGroupList() {
        for (int i = 0; i < Constants.commonGroupStringList.length; i++) {
            LivingCommonGroupBean livingCommonGroupBean = new LivingCommonGroupBean();
            livingCommonGroupBean.setName(Constants.commonGroupStringList[i]);
            livingCommonGroupBean.setClickAble(true);
            if (i == 0) {
                livingCommonGroupBean.setSelect(true);
            } else {
                livingCommonGroupBean.setSelect(false);
            }
            commonGrouList.add(livingCommonGroupBean);
        }
    }

    /**
     * Held so onDestroy can unregister the Tencent updates; it stays null when LocationUtils
     * already returned a location.
     */
    private TencentLocationListener tencentLocationListener;

    /**
     * Uses the location from LocationUtils when it returns one; otherwise registers for Tencent
     * location updates and waits for the first good fix. Either way the coordinates go to
     * setLocationCity to find the city.
     */
    public void setLocation() {
        Location location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            lat = location.getLatitude() + "";
            lon = location.getLongitude() + "";
            setLocationCity();
        } else {
            TencentLocationListener listener = new TencentLocationListener() {

                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                    // An error code of 0 is the only case treated as a usable fix; any other code
                    // shows a failure toast and keeps waiting for the next update.
                    if (error == 0) {

                        // Only the first successful fix is used, because lat and lon are filled
                        // right after; later updates keep arriving until onDestroy but change
                        // nothing.
                        if (lat == null || lat.equals("") || lon == null || lon.equals("")) {
                            lat = tencentLocation.getLatitude() + "";
                            lon = tencentLocation.getLongitude() + "";
                            setLocationCity();
                        }

                    } else {
                        showToast("定位失败");
                    }
                }

                @Override
                public void onStatusUpdate(String s, int i, String s1) {

                }
            };
            TencentLocationRequest request = TencentLocationRequest.create();
            tencentLocationListener = listener;
            // The request is created with default settings and stays registered until onDestroy
            // removes the listener.
            TencentLocationManager.getInstance(this).requestLocationUpdates(request, listener);
        }

    }

    /**
     * Builds the account list with the banner in a header and the bill-type grid, city picker and
     * record and help links in a footer. The footer views are looked up here because they live
     * outside the ButterKnife-bound layout, and livingPayTypeAdapter must exist before
     * initListener attaches its click handler.
     */
    @Override
    protected void intiView() {
        super.intiView();
        adapter = new LivingPayAdapter(list);
        View headerView = LayoutInflater.from(this).inflate(R.layout.livingpay_header, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.livingpay_footer, null);
        payList = (TextView) footerView.findViewById(R.id.payList);//充值记录
        question_tv = (TextView) footerView.findViewById(R.id.question_tv);//家缴问题
        banner = (Banner) headerView.findViewById(R.id.banner);
        payTypeRv = (RecyclerView) footerView.findViewById(R.id.payTypeRv);
        address = (TextView) footerView.findViewById(R.id.address);
        address_llt = (LinearLayout) footerView.findViewById(R.id.address_llt);
        livingPayTypeAdapter = new LivingPayTypeAdapter(R.layout.livingpay_type_item, livingPayTypeList);
        // Four bill types per row; the grid shares livingPayTypeList with the popup grids, so
        // getBillType refreshes all of them from one list.
        payTypeRv.setLayoutManager(new GridLayoutManager(this, 4));
        payTypeRv.setAdapter(livingPayTypeAdapter);
        address_llt.setOnClickListener(this);
        payList.setOnClickListener(this);
        question_tv.setOnClickListener(this);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        rlv.setAdapter(adapter);
        // Passes touches to SwipeItemLayout so list rows can slide open to show their change-group
        // and delete views.
        rlv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

    }

    /**
     * Only the banner is requested directly; its onFinish starts getAccount, so accounts load
     * after the banner request whether it succeeded or not.
     */
    @Override
    protected void intiData() {
        super.intiData();
        getBanner();
    }

    /**
     * Parallel lists filled together in getBanner: images[i] is the picture shown at position i
     * and bannerList[i] supplies the URL opened when that picture is tapped.
     */
    private List<String> images = new ArrayList<>();
    private List<RechargeBannerBean.DataBean> bannerList = new ArrayList<>();

    /**
     * Loads banner pictures through Glide, rotates them every 3000 ms and opens a tapped banner's
     * URL in WebViewActivity.
     */
    public void setBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(3000);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(NewLifePayActivity.this, WebViewActivity.class);
                // The click position indexes bannerList, which relies on it staying in step with
                // images.
                intent.putExtra("webUrl", bannerList.get(position).getUrl());
                startActivity(intent);

            }
        });
    }

    /**
     * Wires pull-to-refresh and the click handlers for the footer grid and the account rows.
     */
    @Override
    protected void initListener() {
        super.initListener();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBanner();

            }
        });
        refresh.setEnableLoadMore(false);
        livingPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a bill type whose type field is "1" may be added; any other value,
                // including null, just shows the not-available toast.
                if (livingPayTypeList.get(position).getType() != null && livingPayTypeList.get(position).getType().equals("1")) {
                    // Stored before opening the group popup because the agency request at the end
                    // of that chain reads this index.
                    livingPayTypePosition = position;
                    chooseGroupPopup(add_group_tv, ADD_LIFE);
                } else {
                    showToast("当前城市暂未开通此服务");

                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every child click, so the change-group, delete and group-menu steps
                // that run later act on this row.
                modifyItemPosition = position;
                switch (view.getId()) {

                    case R.id.adapter_add_account:
                        // Item type 7 is the placeholder row getAccount adds when the user has no
                        // accounts; it starts the first-time flow that picks a group first and a
                        // bill type second.
                        if (list.get(position).getItemType() == 7) {
                            firstChooseGroupPopup(add_group_tv);
                        } else {
                            // For a normal row the group is already known, so only the bill type
                            // is asked for, with the row's group name carried through.
                            chooseLivingPayTypePopupShow(list.get(position).getGroupName(), add_group_tv);
                        }
                        break;
                    case R.id.change_group_tv://更改分组
                        chooseGroupPopup(add_group_tv, CHANGE_GROUP);
                        break;
                    case R.id.delete_account_tv://删除账号
                        showSureDialog(DELETE_ACCOUNT);
                        break;
                    case R.id.main_rlt:
                        // The details screen gets the row's fields as separate extras rather than
                        // the bean itself.
                        Intent intent = new Intent(NewLifePayActivity.this, NewLifePayAccountDetailsActivity.class);
                        intent.putExtra("billAccount", list.get(position).getBillAccount());
                        intent.putExtra("agencyId", list.get(position).getAgencyId());
                        intent.putExtra("payType", list.get(position).getPayType());
                        intent.putExtra("billTypeName", list.get(position).getBillTypeName());
                        intent.putExtra("agencyName", list.get(position).getAgencyName());
                        intent.putExtra("icon", list.get(position).getIcon());
                        intent.putExtra("billType", list.get(position).getBillType());
                        intent.putExtra("queryAmount", list.get(position).getQueryAmount());
                        intent.putExtra("queryFiled3", list.get(position).getQueryFiled3());
                        intent.putExtra("queryFiled4", list.get(position).getQueryFiled4());
                        intent.putExtra("payFiled3", list.get(position).getPayFiled3());
                        intent.putExtra("payFiled4", list.get(position).getPayFiled4());
                        intent.putExtra("city", list.get(position).getCityName());
                        intent.putExtra("payTypeName", list.get(position).getPayTypeName());
                        startActivity(intent);

                        break;
                    case R.id.more_rlt:
                        // Opens the group menu titled with this row's group name; its actions read
                        // the row again through modifyItemPosition.
                        livingPayGroupDialogShow(list.get(position).getGroupName());
                        break;
                }


            }
        });
    }

    private TextView popup_location_city_tv;//城市
    private PopupWindow chooseGroupPopup;
    private AddTypePopupAdapter addTypePopupAdapter;
    private RecyclerView dialog_rlv;
    private ImageView choose_group_popup_close_img;
    private List<String> existGroupList = new ArrayList<>();
    private RecyclerView choose_livingpay_type_rlv;
    private ChooseLivingPayTypeAdapter chooseLivingPayTypeAdapter;
    private PopupWindow addGroupPopup;
    private ImageView choose_livingpay_type_close_img;
    private RelativeLayout choose_living_popup_close_rlt;
    private RelativeLayout add_new_group;
    private RelativeLayout default_add_new_group;
    private TextView next;

    /**
     * Lists the user's existing groups (never the default group, which getAccount leaves out of
     * existGroupList) for adding an account (ADD_LIFE) or moving one (CHANGE_GROUP). A tap looks
     * up that group's id through selectGroup; the add-new row opens the common-group grid with the
     * same key. Each call builds a fresh window and adapter and overwrites the shared fields that
     * hold them.
     */
    public void chooseGroupPopup(View parent, int key) {
        chooseGroupPopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_group_popup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = chooseGroupPopup.getContentView();
        dialog_rlv = (RecyclerView) v.findViewById(R.id.dialog_rlv);
        choose_group_popup_close_img = (ImageView) v.findViewById(R.id.choose_group_popup_close_img);
        add_new_group = (RelativeLayout) v.findViewById(R.id.add_new_group);
        dialog_rlv.setLayoutManager(new LinearLayoutManager(this));
        addTypePopupAdapter = new AddTypePopupAdapter(R.layout.add_type_list_item, existGroupList);
        choose_group_popup_close_img.setOnClickListener(this);
        add_new_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseGroupPopup.dismiss();
                // Any other key makes the add-new row only dismiss this popup.
                if (key == ADD_LIFE) {
                    addGroupPopup(add_group_tv, ADD_LIFE);
                } else if (key == CHANGE_GROUP) {
                    addGroupPopup(add_group_tv, CHANGE_GROUP);
                }
            }
        });
        dialog_rlv.setAdapter(addTypePopupAdapter);
        addTypePopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ADD_LIFE is turned into ADD_ACOUNT here because selectGroup dispatches on
                // ADD_ACOUNT; both are 101, so the value passed is the same either way.
                if (key == ADD_LIFE) {
                    selectGroup(existGroupList.get(position), ADD_ACOUNT);
                } else if (key == CHANGE_GROUP) {
                    selectGroup(existGroupList.get(position), CHANGE_GROUP);
                }

                if (chooseGroupPopup != null) {
                    chooseGroupPopup.dismiss();
                }
            }
        });

        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        // Every popup uses a transparent background, non-focusable and without outside touch, so
        // it closes only through its own buttons; the window behind is dimmed to 0.7 alpha and the
        // dismiss listener brings it back to 1.
        chooseGroupPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        chooseGroupPopup.setOutsideTouchable(false);
        chooseGroupPopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        chooseGroupPopup.setAnimationStyle(R.style.pop_anim);
        chooseGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        chooseGroupPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows the three-column grid of fixed group names and, on next, either creates the selected
     * name on the server or moves to the custom-name dialog when the last entry is chosen. The key
     * decides what follows group creation: ADD_LIFE goes on to the agency step, ADD_GROUP only
     * reloads, CHANGE_GROUP moves the remembered row.
     */
    public void addGroupPopup(View parent, int key) {
        addGroupPopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_type_dialog_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = addGroupPopup.getContentView();
        choose_livingpay_type_rlv = (RecyclerView) v.findViewById(R.id.choose_livingpay_type_rlv);
        choose_living_popup_close_rlt = (RelativeLayout) v.findViewById(R.id.choose_living_popup_close_rlt);
        choose_livingpay_type_close_img = (ImageView) v.findViewById(R.id.choose_livingpay_type_close_img);
        next = (TextView) v.findViewById(R.id.next);
        choose_living_popup_close_rlt.setOnClickListener(this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key == ADD_LIFE) {
                    // For ADD_LIFE the custom dialog is not opened at once but through handel, 200
                    // ms later. There key 101 reaches the ADD_ACOUNT branch of
                    // customizeGroupDialogShow, whose confirm calls addGroup(ADD_ACOUNT, name);
                    // addGroup then sees 101 as ADD_LIFE and calls intent().
                    if (commonGroupSelectPosition == commonGrouList.size() - 1) {
                        handel(ADD_LIFE);
                    } else {
                        addGroup(ADD_LIFE, commonGrouList.get(commonGroupSelectPosition).getName());
                    }
                } else if (key == ADD_GROUP) {
                    if (commonGroupSelectPosition == commonGrouList.size() - 1) {
                        customizeGroupDialogShow("-1", ADD_GROUP);
                    } else {
                        addGroup(ADD_GROUP, commonGrouList.get(commonGroupSelectPosition).getName());
                    }
                } else if (key == CHANGE_GROUP) {
                    if (commonGroupSelectPosition == commonGrouList.size() - 1) {
                        customizeGroupDialogShow("-1", CHANGE_GROUP);
                    } else {
                        addGroup(CHANGE_GROUP, commonGrouList.get(commonGroupSelectPosition).getName());
                    }
                }
                // Dismissed after the request has been started; addGroup works asynchronously, so
                // the popup is gone before its response arrives.
                addGroupPopup.dismiss();
            }
        });
        choose_livingpay_type_close_img.setOnClickListener(this);
        chooseLivingPayTypeAdapter = new ChooseLivingPayTypeAdapter(R.layout.choose_livingpay_type_item, commonGrouList);
        choose_livingpay_type_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        choose_livingpay_type_rlv.setAdapter(chooseLivingPayTypeAdapter);
        // Entries already present on the server are not clickable and ignore taps; a tap on any
        // other entry makes it the only selected one.
        chooseLivingPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!commonGrouList.get(position).isClickAble()) {
                    return;
                }
                for (int i = 0; i < commonGrouList.size(); i++) {
                    commonGrouList.get(i).setSelect(false);
                }
                commonGrouList.get(position).setSelect(true);
                commonGroupSelectPosition = position;
                chooseLivingPayTypeAdapter.notifyDataSetChanged();
            }
        });

        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        addGroupPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        addGroupPopup.setOutsideTouchable(false);
        addGroupPopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        addGroupPopup.setAnimationStyle(R.style.pop_anim);
        addGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        addGroupPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Fields for the bill-type popup, shared by the normal and first-time flows, which each
     * overwrite them.
     */
    private PopupWindow chooseLivingPayTypePopup;
    private LivingPayTypeAdapter livingPayTypePopupAdapter;
    private RecyclerView choose_livingpay_type_popup_rlv;
    private ImageView choose_livingpay_type_popup_close_img;

    /**
     * Shows the city's bill types for adding an account to an already chosen group; the city label
     * can be tapped to pick another city (POPUP_CHOOSE_CITY). An enabled type records
     * livingPayTypePosition and resolves the group's id through selectGroup, which goes on to the
     * agency request; for the default group selectGroup skips the lookup and uses id "0".
     */
    private void chooseLivingPayTypePopupShow(String groupName, View parent) {
        chooseLivingPayTypePopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_livingpay_type_poppup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = chooseLivingPayTypePopup.getContentView();
        choose_livingpay_type_popup_rlv = (RecyclerView) v.findViewById(R.id.choose_livingpay_type_popup_rlv);
        choose_livingpay_type_popup_close_img = (ImageView) v.findViewById(R.id.choose_livingpay_type_popup_close_img);
        popup_location_city_tv = (TextView) v.findViewById(R.id.popup_location_city_tv);
        popup_location_city_tv.setText(locationCity);
        choose_livingpay_type_popup_close_img.setOnClickListener(this);
        popup_location_city_tv.setOnClickListener(this);
        // A second adapter over the same livingPayTypeList, so getBillType's notify on it keeps
        // this popup in step after a city change.
        livingPayTypePopupAdapter = new LivingPayTypeAdapter(R.layout.livingpay_type_item, livingPayTypeList);
        choose_livingpay_type_popup_rlv.setLayoutManager(new GridLayoutManager(this, 4));
        choose_livingpay_type_popup_rlv.setAdapter(livingPayTypePopupAdapter);
        livingPayTypePopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (livingPayTypeList.get(position).getType() != null && livingPayTypeList.get(position).getType().equals("1")) {
                    chooseLivingPayTypePopup.dismiss();
                    livingPayTypePosition = position;
                    selectGroup(groupName, ADD_ACOUNT);
                } else {
                    showToast("当前城市暂未开通此服务");
                }
            }
        });
        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        chooseLivingPayTypePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        chooseLivingPayTypePopup.setOutsideTouchable(false);
        chooseLivingPayTypePopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        chooseLivingPayTypePopup.setAnimationStyle(R.style.pop_anim);
        chooseLivingPayTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        chooseLivingPayTypePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * One free-text dialog serves creating a group (ADD_GROUP, ADD_ACOUNT, CHANGE_GROUP) and
     * renaming one (MODIFY_GROUP_NAME); groupId is used only for renaming, and the other callers
     * pass "-1". Because ADD_LIFE equals ADD_ACOUNT, a call with ADD_LIFE takes the ADD_ACOUNT
     * branches.
     */
    public void customizeGroupDialogShow(String groupId, int key) {

        CustomizeGroupDialog customizeGroupDialog = new CustomizeGroupDialog(this);
        String title = "";
        String next = "";
        String hintStr = "";
        if (key == ADD_GROUP) {
            title = "自定义分组";
            next = "下一步";
            hintStr = "自定义分组";
        } else if (key == MODIFY_GROUP_NAME) {
            title = "修改分组名称";
            next = "保存";
            hintStr = "请输入新名称";
        } else if (key == ADD_ACOUNT) {
            title = "自定义分组";
            next = "下一步";
            hintStr = "自定义分组";
        } else if (key == CHANGE_GROUP) {
            title = "自定义分组";
            next = "下一步";
            hintStr = "自定义分组";
        }
        customizeGroupDialog.setTitle(title);
        customizeGroupDialog.setHintStr(hintStr);
        customizeGroupDialog.setNextOnclickListener(next, new CustomizeGroupDialog.onNextOnclickListener() {
            @Override
            public void onYesClick() {
                // All whitespace is stripped only for the checks; the text sent on is editStr() as
                // typed, so " 我家 " passes as "我家" but reaches the server with its spaces.
                String str = customizeGroupDialog.editStr().replaceAll("\\s*", "");
                if (str.length() == 0) {
                    showToast("请输入分组名称");
                    return;
                }

                // The name used for the server's default group is reserved and cannot be created
                // or given by rename.
                if (str.equals("默认分组")) {
                    showToast("特殊分组不能添加");
                    return;
                }
                if (key == ADD_GROUP) {
                    addGroup(ADD_GROUP, customizeGroupDialog.editStr());
                } else if (key == MODIFY_GROUP_NAME) {
                    modifyGroupName(groupId, customizeGroupDialog.editStr());
                } else if (key == ADD_ACOUNT) {
                    addGroup(ADD_ACOUNT, customizeGroupDialog.editStr());
                } else if (key == CHANGE_GROUP) {
                    addGroup(CHANGE_GROUP, customizeGroupDialog.editStr());
                }
                // The dialog closes as soon as the request starts; a server rejection is shown
                // later as a toast with the dialog already gone.
                customizeGroupDialog.dismiss();

            }
        });
        customizeGroupDialog.show();

    }

    /**
     * Per-group menu opened from a row's more button: add an account to the group, rename it or
     * delete it. Rename and delete read the group name again from list at modifyItemPosition, and
     * both are refused for the default group.
     */
    public void livingPayGroupDialogShow(String groupName) {
        LivingPayGroupMoreDialog livingPayGroupMoreDialog = new LivingPayGroupMoreDialog(this);
        livingPayGroupMoreDialog.setTitle(groupName);
        livingPayGroupMoreDialog.setCloseOnclickListener("", new LivingPayGroupMoreDialog.onCloseOnclickListener() {
            @Override
            public void onCloseClick() {
                livingPayGroupMoreDialog.dismiss();
            }
        });
        livingPayGroupMoreDialog.setAddAcountOnclickListener("", new LivingPayGroupMoreDialog.onAddAcountOnclickListener() {
            @Override
            public void onAddAcountClick() {
                livingPayGroupMoreDialog.dismiss();
                chooseLivingPayTypePopupShow(groupName, add_group_tv);
            }
        });
        livingPayGroupMoreDialog.setModifyGroupOnclickListener("", new LivingPayGroupMoreDialog.onModifyGroupOnclickListener() {
            @Override
            public void onModifyGroupClick() {
                livingPayGroupMoreDialog.dismiss();
                if (list.get(modifyItemPosition).getGroupName().equals("默认分组")) {
                    showToast("默认分组不可修改");
                } else {
                    // Renaming first needs the group's server id, so selectGroup looks it up and
                    // then opens the rename dialog with it.
                    selectGroup(list.get(modifyItemPosition).getGroupName(), MODIFY_GROUP_NAME);
                }

            }
        });
        livingPayGroupMoreDialog.setDeleteOnclickListener("", new LivingPayGroupMoreDialog.onDeleteOnclickListener() {
            @Override
            public void onDeleteClick() {
                livingPayGroupMoreDialog.dismiss();
                if (list.get(modifyItemPosition).getGroupName().equals("默认分组")) {
                    showToast("默认分组不可删除");
                } else {
                    showSureDialog(DELETE_GROUP);
                }


            }
        });
        livingPayGroupMoreDialog.show();
    }

    /**
     * Confirms deleting the remembered row's account (DELETE_ACCOUNT) or its whole group
     * (DELETE_GROUP); without a remembered row it shows nothing.
     */
    public void showSureDialog(int key) {
        if (modifyItemPosition == -1) {
            return;
        }
        SureDialog sureDialog = new SureDialog(this);
        if (key == DELETE_ACCOUNT) {
            sureDialog.setMsg("你确认要删除此类账号吗");
        } else if (key == DELETE_GROUP) {
            sureDialog.setMsg("你确认要删除此该分组吗");
        }

        sureDialog.setTitle("提示");
        sureDialog.setSureOnclickListener("删除", new SureDialog.onSureOnclickListener() {
            @Override
            public void onSureClick() {
                sureDialog.dismiss();
                if (key == DELETE_ACCOUNT) {
                    // The row's id is read here, at confirm time, so modifyItemPosition must still
                    // point at the same row.
                    deleteAccount(list.get(modifyItemPosition).getId() + "");
                } else if (key == DELETE_GROUP) {
                    selectGroup(list.get(modifyItemPosition).getGroupName(), DELETE_GROUP);
                }
                // Cleared right after the request starts; deleteAccount and selectGroup already
                // hold their own copies of the id or name.
                modifyItemPosition = -1;

            }
        });
        sureDialog.setCancelOnclickListener("取消", new SureDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                sureDialog.dismiss();

            }
        });
        sureDialog.show();
    }

    /**
     * Shared listener for the footer views and the popup close buttons set up across the class;
     * the close cases dismiss whichever popup instance the field holds at that moment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_llt:
                Intent cityIntent = new Intent();
                cityIntent.putExtra("city", locationCity);
                cityIntent.setClass(this, ChooseLivingPayCityActivity.class);
                // The chosen city comes back in onActivityResult under CHOOSE_CITY, where it
                // refreshes the city id and bill types.
                startActivityForResult(cityIntent, CHOOSE_CITY);
                break;
            case R.id.question_tv://家缴问题
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.payList://充值记录
                Intent intent = new Intent(this, WebViewActivity.class);
                // The record page gets order type 1028 and the current access token as query
                // parameters.
                intent.putExtra("webUrl", getString(R.string.app_url) + "spa/transactionRecord/transactionRecordList" + "?orderType=1028&sessionid=" + Preferences.getAccessToken());
                intent.putExtra("webTitle", "");
                startActivity(intent);
                break;
            case R.id.popup_location_city_tv:
                Intent cIntent = new Intent();
                cIntent.putExtra("city", locationCity);
                cIntent.setClass(this, ChooseLivingPayCityActivity.class);
                startActivityForResult(cIntent, POPUP_CHOOSE_CITY);
                break;
            case R.id.choose_group_popup_close_img:
                chooseGroupPopup.dismiss();
                break;
            case R.id.choose_livingpay_type_popup_close_img:
                chooseLivingPayTypePopup.dismiss();
                break;
            case R.id.choose_livingpay_type_close_img:
            case R.id.choose_living_popup_close_rlt:
                addGroupPopup.dismiss();
                break;
        }
    }


    /**
     * Footer views and the bill-type list; livingPayTypeList is shared by the footer grid and both
     * bill-type popups, and its index is what livingPayTypePosition refers to.
     */
    private RecyclerView payTypeRv;
    private LivingPayTypeAdapter livingPayTypeAdapter;
    private List<BillTypeBean.DataBean> livingPayTypeList = new ArrayList<>();
    private TextView address;
    private TextView payList;
    private TextView question_tv;//家缴问题
    private LinearLayout address_llt;


    /**
     * Message codes for the delayed steps of the first-time flow, and the delay in milliseconds
     * that handel waits before posting any of them.
     */
    private final int RC_SEARCH2 = 2;
    private final int RC_SEARCH3 = 3;
    private final int INTERVAL = 200;
    private Banner banner;

    /**
     * Created without a Looper, so it is tied to the looper of the thread building the activity
     * and its dialogs open on that thread. ADD_LIFE opens the custom-group dialog of the normal
     * add flow; RC_SEARCH2 and RC_SEARCH3 open the first-time custom dialog and bill-type popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ADD_LIFE) {
                customizeGroupDialogShow("-1", ADD_LIFE);

            } else if (msg.what == RC_SEARCH2) {
                firstCustomizeGroupDialogShow();

            } else if (msg.what == RC_SEARCH3) {
                firstChooseLivingPayTypePopupShow(add_group_tv);
            }
        }
    };

    // Opens the follow-up dialog or popup after a short delay, dropping any pending one
    public void handel(int key) {
        if (mHandler.hasMessages(ADD_LIFE)) {
            mHandler.removeMessages(ADD_LIFE);
        }
        if (mHandler.hasMessages(RC_SEARCH2)) {
            mHandler.removeMessages(RC_SEARCH2);
        }
        if (mHandler.hasMessages(RC_SEARCH3)) {
            mHandler.removeMessages(RC_SEARCH3);
        }
        if (key == ADD_LIFE) {
            mHandler.sendEmptyMessageDelayed(ADD_LIFE, INTERVAL);
        } else if (key == RC_SEARCH2) {
            mHandler.sendEmptyMessageDelayed(RC_SEARCH2, INTERVAL);
        } else if (key == RC_SEARCH3) {
            mHandler.sendEmptyMessageDelayed(RC_SEARCH3, INTERVAL);
        }


    }

    /**
     * Fetches the banner list; only rcode "000000" fills it, other codes show desc. The lists are
     * cleared before parsing, so a failed response leaves the banner with nothing new to show.
     */
    public void getBanner() {

        OkGo.<String>get(app.getAppConfig().RestfulServer + "Appshop/livingpay/Banner")
                .tag(this)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            bannerList.clear();
                            images.clear();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                RechargeBannerBean bannerBean = new Gson().fromJson(response.body(), RechargeBannerBean.class);
                                for (int i = 0; i < bannerBean.getData().size(); i++) {
                                    images.add(bannerBean.getData().get(i).getImageUrl());
                                    bannerList.add(bannerBean.getData().get(i));
                                    // setBanner is called once per banner item, each time with the
                                    // lists filled so far.
                                    setBanner();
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
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }

                    // Runs after both success and error, so getAccount follows every banner
                    // attempt, including each pull-to-refresh.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                        getAccount();
                    }
                });
    }

    /**
     * Loads the accounts with type=1. The data object maps each group name to an array of accounts
     * and is flattened into list row by row: a group with accounts gives a header (type 1) and
     * then its accounts, a single one as 5, or the first as 2, middle ones as 3 and the last as 4.
     * An empty ordinary group gives one row of type 6, and an empty default group gives none.
     */
    private void getAccount() {
        showProgressDlg();
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/agency")
                .params("type", "1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            // All three lists are cleared before parsing, so a response with
                            // another rcode leaves them empty and only the placeholder row below
                            // is shown.
                            list.clear();
                            existGroupList.clear();
                            existCommonGroupList.clear();
                            JSONObject rootObj = new JSONObject(response.body());
                            String rcode = rootObj.getString("rcode");
                            String desc = rootObj.getString("desc");
                            if (rcode.equals("000000")) {
                                JSONObject jsonObject = rootObj.getJSONObject("data");
                                Iterator<String> it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    // The default group is left out of the pickable groups because
                                    // selectGroup reaches it without a server lookup, using id
                                    // "0".
                                    if (!key.equals("默认分组")) {
                                        existGroupList.add(key);
                                    }
                                    // These four names are compared literally with the server's
                                    // group names; a match disables the same name in the
                                    // fixed-name grid.
                                    if (key.equals("我家") || key.equals("父母") || key.equals("房东") || key.equals("朋友")) {
                                        existCommonGroupList.add(key);
                                    }
                                    String data = jsonObject.getString(key);
                                    // Each value is read as a string and parsed again into an
                                    // array; a value that is not a JSON array throws, and the
                                    // catch at the end leaves the list half built.
                                    JSONArray dataJSONArray = new JSONArray(data);
                                    if (key.equals("默认分组")) {
                                        if (dataJSONArray.length() == 0) {
                                            continue;
                                        } else {
                                            LivingPayAccountBean livingPayAccountBean = new LivingPayAccountBean();
                                            livingPayAccountBean.setItemType(1);
                                            livingPayAccountBean.setGroupName(key);
                                            list.add(livingPayAccountBean);
                                            // A single account gets type 5 and, unlike accounts in
                                            // bigger groups, no setGroupName(key), so its row
                                            // keeps whatever group name Gson read from the account
                                            // JSON.
                                            if (dataJSONArray.length() == 1) {
                                                String acountData = dataJSONArray.getJSONObject(0).toString();
                                                LivingPayAccountBean lifePayAccountBean = new Gson().fromJson(acountData, LivingPayAccountBean.class);
                                                lifePayAccountBean.setItemType(5);
                                                list.add(lifePayAccountBean);
                                            } else {
                                                // Example: three accounts give types 2, 3 and 4 in
                                                // array order; two accounts give 2 and 4 with no
                                                // middle row.
                                                for (int i = 0; i < dataJSONArray.length(); i++) {
                                                    String acountData = dataJSONArray.getJSONObject(i).toString();
                                                    LivingPayAccountBean lifePayAccountBean = new Gson().fromJson(acountData, LivingPayAccountBean.class);
                                                    if (i == 0) {
                                                        lifePayAccountBean.setItemType(2);
                                                    } else if (i == dataJSONArray.length() - 1) {
                                                        lifePayAccountBean.setItemType(4);
                                                    } else {
                                                        lifePayAccountBean.setItemType(3);
                                                    }
                                                    lifePayAccountBean.setGroupName(key);
                                                    list.add(lifePayAccountBean);
                                                }
                                            }
                                        }

                                    } else {
                                        // An ordinary group with no accounts still shows as one
                                        // type 6 row, so the user can reach it to add an account.
                                        if (dataJSONArray.length() == 0) {
                                            LivingPayAccountBean livingPayAccountBean = new LivingPayAccountBean();
                                            livingPayAccountBean.setItemType(6);
                                            livingPayAccountBean.setGroupName(key);
                                            list.add(livingPayAccountBean);
                                        } else {
                                            LivingPayAccountBean livingPayAccountBean = new LivingPayAccountBean();
                                            livingPayAccountBean.setItemType(1);
                                            livingPayAccountBean.setGroupName(key);
                                            list.add(livingPayAccountBean);
                                            if (dataJSONArray.length() == 1) {
                                                String acountData = dataJSONArray.getJSONObject(0).toString();
                                                LivingPayAccountBean lifePayAccountBean = new Gson().fromJson(acountData, LivingPayAccountBean.class);
                                                lifePayAccountBean.setItemType(5);
                                                list.add(lifePayAccountBean);
                                            } else {
                                                for (int i = 0; i < dataJSONArray.length(); i++) {
                                                    String acountData = dataJSONArray.getJSONObject(i).toString();
                                                    LivingPayAccountBean lifePayAccountBean = new Gson().fromJson(acountData, LivingPayAccountBean.class);
                                                    if (i == 0) {
                                                        lifePayAccountBean.setItemType(2);
                                                    } else if (i == dataJSONArray.length() - 1) {
                                                        lifePayAccountBean.setItemType(4);
                                                    } else {
                                                        lifePayAccountBean.setItemType(3);
                                                    }
                                                    lifePayAccountBean.setGroupName(key);
                                                    list.add(lifePayAccountBean);
                                                }
                                            }
                                        }
                                    }

                                }


                                // With no fixed names in use, every grid entry is reset to
                                // clickable and unselected with the selection index back at 0; the
                                // loop below then marks the first clickable entry as selected.
                                if (existCommonGroupList.size() == 0) {
                                    for (int i = 0; i < commonGrouList.size(); i++) {
                                        commonGrouList.get(i).setClickAble(true);
                                        commonGrouList.get(i).setSelect(false);
                                    }
                                    commonGrouList.get(0).setClickAble(true);
                                    commonGroupSelectPosition = 0;

                                } else {
                                    // Otherwise every entry is unselected, and the ones already
                                    // existing on the server are made unclickable so the same name
                                    // is not created twice.
                                    for (int i = 0; i < commonGrouList.size(); i++) {
                                        commonGrouList.get(i).setSelect(false);
                                        if (existCommonGroupList.contains(commonGrouList.get(i).getName())) {
                                            commonGrouList.get(i).setClickAble(false);
                                        } else {
                                            commonGrouList.get(i).setClickAble(true);
                                        }
                                    }

                                }

                            } else {
                                showToast(desc);
                            }
                            // When nothing was added, including after an error rcode, a single
                            // type 7 placeholder under the default group name is shown; tapping
                            // its add view starts the first-time flow.
                            if (list.size() == 0) {
                                LivingPayAccountBean livingPayAccountBean = new LivingPayAccountBean();
                                livingPayAccountBean.setItemType(7);
                                livingPayAccountBean.setGroupName("默认分组");
                                list.add(livingPayAccountBean);
                            }
                            adapter.notifyDataSetChanged();
                            // Selects the first entry that can still be chosen. Example: if
                            // entries 0 and 1 were disabled above, entry 2 becomes selected and
                            // commonGroupSelectPosition becomes 2; if every entry is disabled,
                            // nothing is selected and the old index stays.
                            for (int i = 0; i < commonGrouList.size(); i++) {
                                if (commonGrouList.get(i).isClickAble()) {
                                    commonGroupSelectPosition = i;
                                    commonGrouList.get(i).setSelect(true);
                                    break;
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                    }

                    // Stops the pull-to-refresh spinner whether the load worked or not.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                });
    }

    //配置城市
    public void setLocationCity() {
        // Turns the coordinates into a city name through the server's address endpoint
        // (data.address_component.city), shows it in the footer and goes on to getCityId. On a
        // network error the city falls back to "上海" and the chain carries on; a non-success rcode
        // stops it with no city set.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/current_address")
                .tag(this)
                .params("lat", lat)
                .params("lng", lon)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject rootObj = new JSONObject(response.body());
                            String rcode = rootObj.getString("rcode");
                            if (rcode.equals("000000")) {
                                JSONObject jsonObject = rootObj.getJSONObject("data").getJSONObject("address_component");
                                locationCity = jsonObject.getString("city");

                                address.setText(locationCity);
                                getCityId();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        locationCity = "上海";
                        address.setText(locationCity);
                        getCityId();
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }
                });


    }

    /**
     * Asks the server for the id of locationCity. Unlike the other endpoints this one reports
     * success as rcode "0000"; an empty id means the city has no bill types, and "9999" clears
     * cityId and shows desc. Only a non-empty id goes on to getBillType.
     */
    public void getCityId() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/cityid")
                .tag(this)
                .params("cityName", locationCity)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject rootObj = new JSONObject(response.body());
                            String rcode = rootObj.getString("rcode");
                            String desc = rootObj.getString("desc");
                            if (rcode.equals("0000")) {
                                cityId = rootObj.getString("data");
                                // Both checks test the same thing; either way an empty id ends the
                                // chain with a toast.
                                if (cityId.length() == 0 || cityId.equals("")) {
                                    showToast("当前城市没有缴费类型");
                                } else {
                                    getBillType();
                                }

                            } else if (rcode.equals("9999")) {
                                cityId = "";
                                if (cityId.length() == 0 || cityId.equals("")) {
                                    showToast(desc);
                                }

                            } else {
                                showToast(desc);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Needs a city id from getCityId. The list is cleared before parsing, so any other rcode
     * empties the grids; both the footer adapter and, if a popup was ever built, the popup adapter
     * are refreshed from the shared list.
     */
    private void getBillType() {
        if (cityId == null || cityId.length() == 0 || cityId.equals("")) {
            return;
        }
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/billtype")
                .params("cityId", cityId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            livingPayTypeList.clear();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                BillTypeBean livingPayTypeBean = new Gson().fromJson(response.body(), BillTypeBean.class);
                                for (int i = 0; i < livingPayTypeBean.getData().size(); i++) {
                                    livingPayTypeList.add(livingPayTypeBean.getData().get(i));
                                }
                            } else {
                                showToast(desc);
                            }
                            livingPayTypeAdapter.notifyDataSetChanged();
                            if (livingPayTypePopupAdapter != null) {
                                livingPayTypePopupAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Agencies for the chosen city and bill type, filled by getPaymentInstitution; the wheel popup
     * shows their names and indexes this list with selectPosition.
     */
    private List<CompanyBean.DataBean> companyList = new ArrayList<>();
    PopupWindow companyPopup;


    /**
     * Creates a group named name; the server returns the new id in data, which is stored in
     * groupId. Then ADD_LIFE (the same value as ADD_ACOUNT) goes on to the agency step, ADD_GROUP
     * reloads the accounts, and CHANGE_GROUP moves the remembered row into the new group.
     */
    public void addGroup(int key, String name) {
        showProgressDlg();
        // The name travels in the query string, so Uri.encode is needed for Chinese characters and
        // spaces to reach the server intact.
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping?name=" + Uri.encode(name))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                groupId = jsonObject.getString("data");
                                if (key == ADD_LIFE) {
                                    intent();
                                } else if (key == ADD_GROUP) {
                                    showToast("创建成功");
                                    getAccount();
                                } else if (key == CHANGE_GROUP) {
                                    changeGroup(groupId);
                                }


                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });


    }

    /**
     * Finds the server id of an existing group by name and then acts on key: ADD_ACOUNT goes to
     * the agency step, CHANGE_GROUP moves the row, MODIFY_GROUP_NAME opens the rename dialog and
     * DELETE_GROUP deletes it. The default group is never looked up: it gets id "0" and goes
     * straight to intent(), whatever the key.
     */
    public void selectGroup(String groupName, int key) {
        if (groupName.equals("默认分组")) {
            groupId = "0";
            intent();
            return;
        }
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                JSONArray dataAarray = jsonObject.getJSONArray("data");
                                // Every group whose Name equals groupName triggers the action,
                                // once per match; if none matches, nothing happens and no message
                                // is shown.
                                for (int i = 0; i < dataAarray.length(); i++) {
                                    JSONObject groupObject = dataAarray.getJSONObject(i);
                                    if (groupObject.getString("Name").equals(groupName)) {
                                        groupId = groupObject.getInt("Id") + "";
                                        if (key == ADD_ACOUNT) {
                                            intent();
                                        } else if (key == CHANGE_GROUP) {
                                            changeGroup(groupId);
                                        } else if (key == MODIFY_GROUP_NAME) {
                                            customizeGroupDialogShow(groupId + "", MODIFY_GROUP_NAME);
                                        } else if (key == DELETE_GROUP) {
                                            deleteGroup(groupId);
                                        }
                                    }

                                }
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }
                });

    }

    /**
     * Deletes the group with this id and reloads the accounts; the reload runs for any response
     * that parses as JSON, whatever its rcode.
     */
    public void deleteGroup(String groupId) {
        showProgressDlg();
        OkGo.<String>delete(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping?id=" + groupId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            getAccount();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });

    }

    /**
     * Renames the group; both id and encoded name go in the query string, and the list is reloaded
     * only on rcode "000000".
     */
    public void modifyGroupName(String groupId, String modifyGroupName) {
        showProgressDlg();
        OkGo.<String>put(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping?id=" + groupId + "&name=" + Uri.encode(modifyGroupName))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                getAccount();

                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });

    }

    /**
     * Deletes one account by its row id and reloads the list on rcode "000000"; other codes show
     * desc.
     */
    public void deleteAccount(String Id) {
        showProgressDlg();
        OkGo.<String>delete(app.getAppConfig().RestfulServer + "/Appshop/livingpay/agency?id=" + Id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                getAccount();
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });


    }

    /**
     * Moves the remembered row to groupId by sending its full account record back with the new
     * group id. It copies every field from list at modifyItemPosition, so that position must still
     * refer to the same row when this runs, which holds as long as no getAccount has rebuilt the
     * list in between.
     */
    public void changeGroup(String groupId) {
        if (modifyItemPosition == -1) {
            return;
        }
        showProgressDlg();
        Map<String, String> param = new HashMap<String, String>();
        param.put("BillAccount", list.get(modifyItemPosition).getBillAccount());
        param.put("id", list.get(modifyItemPosition).getId() + "");
        param.put("BillType", list.get(modifyItemPosition).getBillType());
        param.put("BillTypeName", list.get(modifyItemPosition).getBillTypeName());
        param.put("icon", list.get(modifyItemPosition).getIcon());
        param.put("CityName", list.get(modifyItemPosition).getCityName());
        param.put("AgencyId", list.get(modifyItemPosition).getAgencyId());
        param.put("AgencyName", list.get(modifyItemPosition).getAgencyName());
        param.put("queryPayType", list.get(modifyItemPosition).getQueryPayType());
        param.put("queryAmount", list.get(modifyItemPosition).getQueryAmount());
        param.put("queryFiled3", list.get(modifyItemPosition).getQueryFiled3());
        param.put("queryFiled4", list.get(modifyItemPosition).getQueryFiled4());
        param.put("payPeriod", list.get(modifyItemPosition).getPayPeriod());
        param.put("payFiled3", list.get(modifyItemPosition).getPayFiled3());
        param.put("payFiled4", list.get(modifyItemPosition).getPayFiled4());
        param.put("PayTypeName", list.get(modifyItemPosition).getPayTypeName());
        param.put("groupId", groupId);
        param.put("PayType", list.get(modifyItemPosition).getPayType());
        // The record goes as a JSON body built by Gson from the map; null fields from the row are
        // passed through as they are.
        OkGo.<String>put(app.getAppConfig().RestfulServer + "/Appshop/livingpay/agency")
                .tag(this)
                .upJson(new Gson().toJson(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                getAccount();
                                // The remembered row is cleared only on success, so after a
                                // rejection the same row can be moved again.
                                modifyItemPosition = -1;
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                        closeProgressDlg();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });
    }

    /**
     * Starting the add-account step means fetching the agencies for the chosen city and bill type.
     */
    public void intent() {
        getPaymentInstitution();
    }

    /**
     * Loads the agencies for cityId and the bill type at livingPayTypePosition, then shows them on
     * the wheel. The bill type is read while the request is built, so an index of -1 would throw
     * before anything is sent.
     */
    public void getPaymentInstitution() {
        showProgressDlg();
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/agencies")
                .tag(this)
                .params("cityId", cityId)
                .params("billType", livingPayTypeList.get(livingPayTypePosition).getBillType())
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            closeProgressDlg();
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            String desc = jsonObject.getString("desc");
                            if (rcode.equals("000000")) {
                                companyList.clear();
                                CompanyBean companyBean = new Gson().fromJson(response.body(), CompanyBean.class);
                                for (int i = 0; i < companyBean.getData().size(); i++) {
                                    companyList.add(companyBean.getData().get(i));
                                }
                                showCompanyPopup(add_group_tv);
                            } else {
                                showToast(desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });


    }

    /**
     * Agency names in companyList order, rebuilt each time the wheel popup opens.
     */
    List<String> PLANETS = new ArrayList<>();

    /**
     * Full-screen popup with a wheel of agency names at the bottom. On confirm it reads the chosen
     * agency's query and pay fields, parses its pay-type options into popupBillTypeList and opens
     * NewAddLifePayActivity.
     */
    public void showCompanyPopup(View parent) {
        selectPosition = 0;
        companyPopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.company_popup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        View v = companyPopup.getContentView();
        popup_cancel_tv = (TextView) v.findViewById(R.id.popup_cancel_tv);
        popup_true_tv = (TextView) v.findViewById(R.id.popup_true_tv);
        popup_cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyPopup.dismiss();
            }
        });
        WheelView wheelView = (WheelView) v.findViewById(R.id.popup_wv);
        PLANETS.clear();
        for (int i = 0; i < companyList.size(); i++) {
            PLANETS.add(companyList.get(i).getAgencyName());
        }
        wheelView.setOffset(2);
        wheelView.setItems(PLANETS);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // the wheel index includes the offset of 2
                selectPosition = selectedIndex - 2;

            }
        });
        popup_true_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyPopup != null) {
                    companyPopup.dismiss();
                }
                // With no agencies there is nothing to index, so confirm only closes the popup.
                if (companyList.isEmpty()) {
                    return;
                }
                String agencyId = companyList.get(selectPosition).getAgencyId();
                String agencyName = companyList.get(selectPosition).getAgencyName();
                String queryPayType = companyList.get(selectPosition).getQueryPayType();
                String queryAmount = companyList.get(selectPosition).getQueryAmount();
                String queryFiled3 = companyList.get(selectPosition).getQueryFiled3();
                String queryFiled4 = companyList.get(selectPosition).getQueryFiled4();
                String payPeriod = companyList.get(selectPosition).getPayPeriod();
                String payFiled3 = companyList.get(selectPosition).getPayFiled3();
                String payFiled4 = companyList.get(selectPosition).getPayFiled4();
                companyList.get(selectPosition).getAgencyName();


                // getPayTypeOption() holds a JSON object whose values are themselves JSON text;
                // each value becomes one PopupBillTypeBean in key order. If parsing throws part
                // way, the beans parsed so far are kept and the screen still opens.
                popupBillTypeList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(companyList.get(selectPosition).getPayTypeOption());
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String payTypeData = jsonObject.getString(key);
                        PopupBillTypeBean popupBillTypeBean = new Gson().fromJson(payTypeData, PopupBillTypeBean.class);
                        popupBillTypeList.add(popupBillTypeBean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startActivity(agencyId, agencyName, queryPayType, queryAmount, queryFiled3, queryFiled4, payPeriod, payFiled3, payFiled4);
            }
        });

        companyPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        companyPopup.setOutsideTouchable(false);
        companyPopup.setFocusable(false);
        companyPopup.setAnimationStyle(R.style.pop_anim);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        companyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        if (android.os.Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 25) {


            companyPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            companyPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }


    }

    /**
     * Pay-type options of the chosen agency, handed to NewAddLifePayActivity; the cast to
     * Serializable works because the field holds an ArrayList.
     */
    private List<PopupBillTypeBean> popupBillTypeList = new ArrayList<PopupBillTypeBean>();

    /**
     * Opens the account form with the city, the bill type at livingPayTypePosition, the chosen
     * agency's fields and groupId. The ADD_ACOUNT request code makes onActivityResult reload the
     * accounts when the form returns.
     */
    public void startActivity(String agencyId,
                              String agencyName,
                              String queryPayType,
                              String queryAmount,
                              String queryFiled3,
                              String queryFiled4,
                              String payPeriod,
                              String payFiled3,
                              String payFiled4) {
        Intent intent = new Intent(this, NewAddLifePayActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", locationCity);
        intent.putExtra("type", livingPayTypeList.get(livingPayTypePosition).getBillType());
        intent.putExtra("name", livingPayTypeList.get(livingPayTypePosition).getBillTypeName());
        intent.putExtra("icon", livingPayTypeList.get(livingPayTypePosition).getIcon());
        intent.putExtra("agencyName", agencyName);
        intent.putExtra("agencyId", agencyId);
        intent.putExtra("queryPayType", queryPayType);
        intent.putExtra("queryAmount", queryAmount);
        intent.putExtra("queryFiled3", queryFiled3);
        intent.putExtra("queryFiled4", queryFiled4);
        intent.putExtra("payPeriod", payPeriod);
        intent.putExtra("payFiled3", payFiled3);
        intent.putExtra("payFiled4", payFiled4);
        intent.putExtra("groupId", groupId);

        Bundle bundle = new Bundle();
        bundle.putSerializable("popupBillTypeList", (Serializable) popupBillTypeList);
        intent.putExtras(bundle);
        startActivityForResult(intent, ADD_ACOUNT);

    }

    /**
     * resultCode is not checked, so returning from any of these screens, cancelled or not, runs
     * its branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ADD_ACOUNT:
                // Reloads after the account form whether or not an account was saved.
                getAccount();
                break;
            case CHOOSE_CITY:
                if (data != null) {
                    address.setText(data.getStringExtra("city"));
                    locationCity = data.getStringExtra("city");
                    // A type extra of 0 sends the user to the add-group grid instead of refreshing
                    // the city; any other value, or none (-1), looks up the new city's id and bill
                    // types.
                    if (data.getIntExtra("type", -1) == 0) {
                        livingPayTypePosition = -1;
                        addGroupPopup(add_group_tv, ADD_GROUP);
                    } else {
                        getCityId();
                    }

                }
                break;
            // Same as CHOOSE_CITY but started from the bill-type popup, so its city label is
            // updated too; on type 0 that popup is closed before the add-group grid opens.
            case POPUP_CHOOSE_CITY:
                if (data != null) {
                    address.setText(data.getStringExtra("city"));
                    locationCity = data.getStringExtra("city");
                    popup_location_city_tv.setText(locationCity);
                    if (data.getIntExtra("type", -1) == 0) {
                        if (chooseLivingPayTypePopup != null) {
                            chooseLivingPayTypePopup.dismiss();
                        }
                        livingPayTypePosition = -1;
                        addGroupPopup(add_group_tv, ADD_GROUP);
                    } else {
                        getCityId();
                    }


                }


                break;
        }


    }

    /**
     * First-time version of the group picker, reached from the empty-list placeholder: a group is
     * chosen before any bill type. Picking an existing group resolves its id through
     * firstSelectGroup and then opens the bill-type popup; the add-new row opens
     * firstAddGroupPopup.
     */
    public void firstChooseGroupPopup(View parent) {
        chooseGroupPopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_group_popup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = chooseGroupPopup.getContentView();
        dialog_rlv = (RecyclerView) v.findViewById(R.id.dialog_rlv);
        choose_group_popup_close_img = (ImageView) v.findViewById(R.id.choose_group_popup_close_img);
        default_add_new_group = ((RelativeLayout) v.findViewById(R.id.add_new_group));
        dialog_rlv.setLayoutManager(new LinearLayoutManager(this));
        addTypePopupAdapter = new AddTypePopupAdapter(R.layout.add_type_list_item, existGroupList);
        choose_group_popup_close_img.setOnClickListener(this);
        default_add_new_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseGroupPopup != null) {
                    chooseGroupPopup.dismiss();
                }
                firstAddGroupPopup(add_group_tv);
            }
        });
        dialog_rlv.setAdapter(addTypePopupAdapter);
        addTypePopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                firstSelectGroup(existGroupList.get(position));
                if (chooseGroupPopup != null) {
                    chooseGroupPopup.dismiss();
                }
            }
        });

        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        chooseGroupPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        chooseGroupPopup.setOutsideTouchable(false);
        chooseGroupPopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        chooseGroupPopup.setAnimationStyle(R.style.pop_anim);
        chooseGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        chooseGroupPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * Like selectGroup but with no default-group shortcut and one fixed follow-up: each group
     * whose Name matches stores its id and opens the first-time bill-type popup.
     */
    public void firstSelectGroup(String groupName) {

        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                JSONArray dataAarray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataAarray.length(); i++) {
                                    JSONObject groupObject = dataAarray.getJSONObject(i);
                                    if (groupObject.getString("Name").equals(groupName)) {
                                        groupId = groupObject.getInt("Id") + "";
                                        firstChooseLivingPayTypePopupShow(add_group_tv);

                                    }

                                }
                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("网络连接或响应超时");
                    }
                });
    }

    /**
     * First-time version of the fixed-name grid: next either creates the selected name through
     * firstAddGroup or, for the last entry, opens the custom-name dialog 200 ms later through
     * handel(RC_SEARCH2). The popup is dismissed before either step starts.
     */
    public void firstAddGroupPopup(View parent) {
        addGroupPopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_type_dialog_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = addGroupPopup.getContentView();
        choose_livingpay_type_rlv = (RecyclerView) v.findViewById(R.id.choose_livingpay_type_rlv);
        choose_living_popup_close_rlt = (RelativeLayout) v.findViewById(R.id.choose_living_popup_close_rlt);
        choose_livingpay_type_close_img = (ImageView) v.findViewById(R.id.choose_livingpay_type_close_img);
        next = (TextView) v.findViewById(R.id.next);
        choose_living_popup_close_rlt.setOnClickListener(this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addGroupPopup != null) {
                    addGroupPopup.dismiss();
                }
                if (commonGroupSelectPosition == commonGrouList.size() - 1) {
                    handel(RC_SEARCH2);

                } else {
                    firstAddGroup(commonGrouList.get(commonGroupSelectPosition).getName());
                }
            }
        });
        choose_livingpay_type_close_img.setOnClickListener(this);
        chooseLivingPayTypeAdapter = new ChooseLivingPayTypeAdapter(R.layout.choose_livingpay_type_item, commonGrouList);
        choose_livingpay_type_rlv.setLayoutManager(new GridLayoutManager(this, 3));
        choose_livingpay_type_rlv.setAdapter(chooseLivingPayTypeAdapter);
        chooseLivingPayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!commonGrouList.get(position).isClickAble()) {
                    return;
                }
                for (int i = 0; i < commonGrouList.size(); i++) {
                    commonGrouList.get(i).setSelect(false);
                }
                commonGrouList.get(position).setSelect(true);
                commonGroupSelectPosition = position;
                chooseLivingPayTypeAdapter.notifyDataSetChanged();
            }
        });

        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        addGroupPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        addGroupPopup.setOutsideTouchable(false);
        addGroupPopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        addGroupPopup.setAnimationStyle(R.style.pop_anim);
        addGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        addGroupPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * First-time bill-type popup shown after a group is chosen or created; groupId is already set,
     * so an enabled type only needs livingPayTypePosition before intent() fetches the agencies.
     */
    private void firstChooseLivingPayTypePopupShow(View parent) {
        chooseLivingPayTypePopup = new PopupWindow(LayoutInflater.from(mContext).inflate(R.layout.choose_livingpay_type_poppup_layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        View v = chooseLivingPayTypePopup.getContentView();
        choose_livingpay_type_popup_rlv = (RecyclerView) v.findViewById(R.id.choose_livingpay_type_popup_rlv);
        choose_livingpay_type_popup_close_img = (ImageView) v.findViewById(R.id.choose_livingpay_type_popup_close_img);
        popup_location_city_tv = (TextView) v.findViewById(R.id.popup_location_city_tv);
        popup_location_city_tv.setText(locationCity);
        // Closing here also reloads the accounts, so a group created earlier in this flow appears
        // in the list even when no account is added.
        choose_livingpay_type_popup_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseLivingPayTypePopup != null) {
                    chooseLivingPayTypePopup.dismiss();
                    getAccount();
                }
            }
        });
        popup_location_city_tv.setOnClickListener(this);
        livingPayTypePopupAdapter = new LivingPayTypeAdapter(R.layout.livingpay_type_item, livingPayTypeList);
        choose_livingpay_type_popup_rlv.setLayoutManager(new GridLayoutManager(this, 4));
        choose_livingpay_type_popup_rlv.setAdapter(livingPayTypePopupAdapter);
        livingPayTypePopupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (livingPayTypeList.get(position).getType() != null && livingPayTypeList.get(position).getType().equals("1")) {
                    if (chooseLivingPayTypePopup != null) {
                        chooseLivingPayTypePopup.dismiss();
                    }
                    livingPayTypePosition = position;
                    intent();
                } else {
                    showToast("当前城市暂未开通此服务");
                }
            }
        });
        int[] topViewLocation = new int[2];
        parent.getLocationOnScreen(topViewLocation);
        chooseLivingPayTypePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        chooseLivingPayTypePopup.setOutsideTouchable(false);
        chooseLivingPayTypePopup.setFocusable(false);
        BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 0.7f);
        chooseLivingPayTypePopup.setAnimationStyle(R.style.pop_anim);
        chooseLivingPayTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlpha.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
        chooseLivingPayTypePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Custom-name dialog for the first-time flow, with the same whitespace and reserved-name
     * checks as customizeGroupDialogShow, sending the typed text on to firstAddGroup.
     */
    public void firstCustomizeGroupDialogShow() {

        CustomizeGroupDialog customizeGroupDialog = new CustomizeGroupDialog(this);
        customizeGroupDialog.setTitle("自定义分组");
        customizeGroupDialog.setHintStr("自定义分组");
        customizeGroupDialog.setNextOnclickListener("下一步", new CustomizeGroupDialog.onNextOnclickListener() {
            @Override
            public void onYesClick() {
                String str = customizeGroupDialog.editStr().replaceAll("\\s*", "");
                if (str.length() == 0) {
                    showToast("请输入分组名称");
                    return;
                }

                if (str.equals("默认分组")) {
                    showToast("特殊分组不能添加");
                    return;
                }
                firstAddGroup(customizeGroupDialog.editStr());

                if (customizeGroupDialog != null) {
                    customizeGroupDialog.dismiss();
                }


            }
        });
        customizeGroupDialog.show();

    }

    /**
     * Creates the group like addGroup, stores the returned id in groupId and then opens the
     * bill-type popup 200 ms later through handel(RC_SEARCH3).
     */
    public void firstAddGroup(String groupName) {
        showProgressDlg();
        OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/livingpay/grouping?name=" + Uri.encode(groupName))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDlg();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String rcode = jsonObject.getString("rcode");
                            if (rcode.equals("000000")) {
                                groupId = jsonObject.getString("data");
                                handel(RC_SEARCH3);

                            } else {
                                showToast(jsonObject.getString("desc"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        closeProgressDlg();
                        showToast("网络连接或响应超时");

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeProgressDlg();
                    }
                });


    }

    // Locates once the location permission asked for in intiPre is granted.
    @Override
    public void onPermissionSuccess(int request) {
        if (request == 11) {
            setLocation();
        }
    }

    /**
     * Removes the Tencent location listener before the activity goes away, so no further fixes
     * call back into it.
     */
    @Override
    protected void onDestroy() {
        if (tencentLocationListener != null) {
            TencentLocationManager.getInstance(this).removeUpdates(tencentLocationListener);
        }
        super.onDestroy();
    }

    /**
     * Layout for the activity's content; the ButterKnife-annotated views come from this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_life_pay;
    }

}
