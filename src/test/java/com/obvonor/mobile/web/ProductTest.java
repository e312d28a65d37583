/*
 * Checks the product detail screen, the member's order lists by state, coupon product search and
 * the transaction list, mostly through RecyclerView rows. The two text overloads read a label from
 * a whole screen or from a single row. row waits until the requested position has a bound view
 * holder before returning its item view. The order checks use a group opened through openGroup, so
 * the list has a known newest order.
 */
package com.obvonor.mobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.TransactionActivity;
import com.obvonor.mobile.ui.activities.SearchProductActivity;
import com.obvonor.mobile.ui.activities.group.GroupListDetailActivity;
import com.obvonor.mobile.ui.activities.group.MyGroupDetailActivity;
import com.obvonor.mobile.ui.activities.products.ProductDetailActivity;
import com.obvonor.mobile.ui.activities.products.ProductOrdersActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;

import org.junit.Test;

/** Products, the member's orders, the products a coupon is for, the transaction list. */
public class ProductTest extends WebTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int listId, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        // findViewHolderForAdapterPosition stays null until the list has laid out and bound that
        // position, so it is polled before use.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void productShowsItselfAndLeadsToItsGroupBuying() {
        // Product 301 is the rice product whose group activity is 51.
        ProductDetailActivity rice = launch(ProductDetailActivity.class, new Intent().putExtra(ProductDetailActivity.INTENT_PARAM_ID, "301"));
        waitFor(() -> text(rice, R.id.product_name_tv).equals("有机大米 5kg"));
        assertEquals("¥69.00", text(rice, R.id.product_price_tv));
        assertTrue(text(rice, R.id.product_desc_tv).startsWith("东北五常"));
        // The group button leads to that product's group-buying activity through the hgid extra.
        click(rice, R.id.group_btn);
        Intent group = nextStarted(rice);
        assertEquals(GroupListDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("51", group.getStringExtra("hgid"));

        ProductDetailActivity phones = launch(ProductDetailActivity.class, new Intent().putExtra(ProductDetailActivity.INTENT_PARAM_ID, "303"));
        waitFor(() -> text(phones, R.id.product_name_tv).equals("蓝牙耳机"));
        // Product 303 has no group activity, so its group button is GONE.
        assertEquals(View.GONE, phones.findViewById(R.id.group_btn).getVisibility());

        launch(ProductDetailActivity.class, new Intent().putExtra(ProductDetailActivity.INTENT_PARAM_ID, "999"));
        // Unknown id 999 is reported only by the "商品不存在" toast.
        assertEquals("商品不存在", toast());
    }

    @Test
    public void ordersListTheMembersOrdersOfAStateAndOpenTheirGroup() throws Exception {
        // Without a login, status "0" toasts a login prompt but still sets the title.
        ProductOrdersActivity anonymous = launch(ProductOrdersActivity.class, new Intent().putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "0"));
        assertEquals("请先登录", toast());
        assertEquals("全部订单", text(anonymous, R.id.tvTitle));

        // openGroup runs before the app login, so the backend already holds the order when the
        // list loads.
        String group = openGroup("demo", "51", "301-1");
        loginAs("demo");
        ProductOrdersActivity toShip = launch(ProductOrdersActivity.class, new Intent().putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "2"));
        // Position 0 is the newest order.
        View newest = row(toShip, R.id.orders_rlv, 0);
        assertEquals("有机大米 5kg", text(newest, R.id.order_name_tv));
        assertEquals("5kg 袋装 x1", text(newest, R.id.order_sku_tv));
        assertEquals("¥49.90", text(newest, R.id.order_total_tv));
        assertEquals("待发货", text(newest, R.id.order_status_tv));
        // The group line repeats the freshly opened group's missing count, 2.
        assertEquals("拼团中，还差2人", text(newest, R.id.order_group_tv));
        // Clicking an order that belongs to a group opens that group's detail by its id.
        newest.performClick();
        Intent detail = nextStarted(toShip);
        assertEquals(MyGroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(group, detail.getStringExtra(MyGroupDetailActivity.INTENT_GOURP_ID));

        ProductOrdersActivity toPay = launch(ProductOrdersActivity.class, new Intent().putExtra(ProductOrdersActivity.INTENT_PARAM_STATUS, "1"));
        assertEquals("待付款", text(toPay, R.id.tvTitle));
        // demo has no orders with status "1" here, so the empty label appears.
        waitFor(() -> toPay.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void couponPageFindsTheProductsOfACouponByKeyword() throws Exception {
        // loginAs returns member info whose SessionToken authenticates the coupons page request.
        String token = loginAs("demo").SessionToken;
        // The coupons page links to products through Native.onFindProductByCoupon with coupon id
        // C20.
        assertTrue(get(BASE + "spa/user/coupons?sessionid=" + token).contains("Native.onFindProductByCoupon('C20')"));
        SearchProductActivity search = launch(SearchProductActivity.class, new Intent().putExtra("coupon_id", "C20"));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rlv);
        // The coupon lists 2 products, and searching "耳机" narrows them to 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        type(search, R.id.search_edt, "耳机");
        click(search, R.id.search_tv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View phones = row(search, R.id.rlv, 0);
        assertEquals("蓝牙耳机", text(phones, R.id.product_name_tv));
        phones.performClick();
        Intent page = nextStarted(search);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The row opens a WebViewActivity whose webUrl page shows the product name in an h3.
        assertTrue(get(page.getStringExtra("webUrl")).contains("<h3>蓝牙耳机</h3>"));

        type(search, R.id.search_edt, "大米");
        click(search, R.id.search_tv);
        // "大米" matches no product of this coupon, so the empty label shows.
        waitFor(() -> search.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);

        launch(SearchProductActivity.class, new Intent().putExtra("coupon_id", "C99"));
        // Unknown coupon C99 is reported by toast.
        assertEquals("优惠券不存在", toast());
    }

    @Test
    public void transactionsListIncomeAndExpenseAndTheFilterSlides() {
        TransactionActivity transactions = launch(TransactionActivity.class);
        RecyclerView list = (RecyclerView) transactions.findViewById(R.id.recycleView);
        // The transaction list is checked without waiting; it holds 18 entries.
        assertEquals(18, list.getAdapter().getItemCount());
        TextView income = (TextView) row(transactions, R.id.recycleView, 0).findViewById(R.id.transactionMoney);
        assertEquals("+8.00", income.getText().toString());
        // Income amounts use the viewfinder_laser colour; the second row is an expense of -7.05.
        assertEquals(transactions.getResources().getColor(R.color.viewfinder_laser), income.getCurrentTextColor());
        assertEquals("-7.05", text(row(transactions, R.id.recycleView, 1), R.id.transactionMoney));

        View filter = transactions.findViewById(R.id.typeView);
        // The screen button opens the filter panel with 12 types.
        click(transactions, R.id.screen);
        assertEquals(View.VISIBLE, filter.getVisibility());
        assertEquals(12, ((RecyclerView) transactions.findViewById(R.id.typeRecyclerView)).getAdapter().getItemCount());
        // The first back press only hides the filter, and the second finishes the activity.
        transactions.onBackPressed();
        assertEquals(View.GONE, filter.getVisibility());
        assertTrue(!transactions.isFinishing());
        transactions.onBackPressed();
        assertTrue(transactions.isFinishing());
    }
}
