package com.obvonor.mobile.ui.activities.user;

import com.obvonor.mobile.ui.activities.web.WebViewActivity;

/**
 * 我的收藏: the member's favourites page (extras webTitle and webUrl), shown in the web view.
 */
public class MyFavoritesActivity extends WebViewActivity {
}
