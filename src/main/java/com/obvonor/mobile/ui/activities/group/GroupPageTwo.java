/*
 * Builds the lower page of a two-page snap view from an already inflated root. getData creates one
 * WebView for the product details and one for its consultations and feeds both to a
 * GeneralPagerAdapter, and the two tabs switch between them. isAtTop and isAtBottom answer the
 * McoySnapPage queries from the visible page's scroll position.
 */
package com.obvonor.mobile.ui.activities.group;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.widgets.group.CompatibleTwoPageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom page of the group screens: the product's details and its questions and answers, two
 * web pages under two tabs, loaded once the product is known.
 */
public class GroupPageTwo implements CompatibleTwoPageView.McoySnapPage, View.OnClickListener {

    private final Context context;
    private final View rootView;
    private final HiApplication app;
    private final ViewPager pager;
    private final TextView tvConsult;
    private final List<View> pages = new ArrayList<>();

    public GroupPageTwo(Context context, View rootView, HiApplication app) {
        this.context = context;
        this.rootView = rootView;
        this.app = app;
        pager = (ViewPager) rootView.findViewById(R.id.group_two_vp);
        tvConsult = (TextView) rootView.findViewById(R.id.tab_consult_tv);
        rootView.findViewById(R.id.tab_detail_tv).setOnClickListener(this);
        tvConsult.setOnClickListener(this);
    }

    public void getData(String productId, int consultationCount) {
        String base = app.getAppConfig().RestfulServer;
        tvConsult.setText("商品咨询(" + consultationCount + ")");
        // Index 0 is the details page and index 1 the consultations; onClick relies on this order.
        pages.add(page(base + "/ProductDetails?productId=" + productId));
        pages.add(page(base + "/AppShop/ProductConsultations.aspx?productId=" + productId));
        GeneralPagerAdapter adapter = new GeneralPagerAdapter();
        adapter.setDataSource(pages);
        pager.setAdapter(adapter);
    }

    private WebView page(String url) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside the WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onClick(View v) {
        // Any click other than the detail tab, that is the consult tab, selects page 1.
        pager.setCurrentItem(v.getId() == R.id.tab_detail_tv ? 0 : 1);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtBottom() {
        // This page never reports reaching its bottom, whatever its content.
        return false;
    }

    @Override
    public boolean isAtTop() {
        // True before getData has built any page; after that, only while the visible WebView is
        // scrolled to its very top.
        return pages.isEmpty() || pages.get(pager.getCurrentItem()).getScrollY() == 0;
    }
}
