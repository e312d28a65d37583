/*
 * Exercises the places picker and the passenger form on their own. openPicker() launches the
 * picker around 人民广场 in 上海市 with a nearby area and a policy value that differs between tests.
 * firstRow() reads the first result's name and returns "" while the list is empty, so it can be
 * polled inside waitFor. The picker tests end by reading the AddressBean returned under "item".
 */
package com.obvonor.mobile.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.bean.AddressBean;
import com.obvonor.mobile.map.ChoosePersonActivity;
import com.obvonor.mobile.ui.activities.user.ChooseCarAddressActivity;

import org.junit.Test;

/** The places picker (search, collect, home, city) and the passenger form of the booking screens. */
public class PickersTest extends TaxiTest {

    private static ChooseCarAddressActivity openPicker(int policy) {
        return launch(ChooseCarAddressActivity.class, new Intent()
                .putExtra("area", "nearby(31.2304,121.4737,1000)").putExtra("city", "上海市")
                .putExtra("policy", policy).putExtra("keyword", "人民广场")
                .putExtra("lat", 31.2304).putExtra("lng", 121.4737));
    }

    private static String firstRow(ChooseCarAddressActivity picker) {
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rlv);
        // Returning "" on an empty list keeps the polled comparisons from reading a missing child.
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.address_name_tv);
    }

    @Test
    public void placesAreSearchedCollectedAndSetAsHome() {
        ChooseCarAddressActivity picker = openPicker(11);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rlv);
        // The launch keyword alone fills the first results.
        waitFor(() -> firstRow(picker).equals("人民广场"));
        type(picker, R.id.address_edit, "火车站");
        waitFor(() -> firstRow(picker).equals("上海火车站"));
        assertEquals("虹桥火车站", text(list.getChildAt(1), R.id.address_name_tv));

        // Collecting the first row and opening the collection leaves exactly that one place
        // listed.
        list.getChildAt(0).findViewById(R.id.collect_rlt).performClick();
        assertEquals("已收藏", toast());
        tap(picker, R.id.shoucang_img);
        waitFor(() -> firstRow(picker).equals("上海火车站") && list.getChildCount() == 1);

        tap(picker, R.id.back_img);
        // In home-edit mode a picked place fills home_show_tv; tapping home_rlt then returns it
        // and finishes the picker.
        tap(picker, R.id.home_edit_rlt);
        settle();
        type(picker, R.id.address_edit, "虹桥");
        clickRow(list, R.id.address_name_tv, "虹桥火车站");
        waitFor(() -> text(picker, R.id.home_show_tv).equals("虹桥火车站"));
        tap(picker, R.id.home_rlt);
        assertTrue(picker.isFinishing());
        AddressBean home = (AddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("item");
        assertEquals("虹桥火车站", home.getAddressName());
        // The returned place carries its coordinates, compared to within 1e-6.
        assertEquals(31.1942, home.getLatitude(), 1e-6);
    }

    @Test
    public void anotherCityIsChosenForItsPlaces() {
        ChooseCarAddressActivity picker = openPicker(10);
        // In city mode the list shows cities; after 北京市 is picked, searches and the returned place
        // belong to that city.
        tap(picker, R.id.choose_city_tv);
        type(picker, R.id.address_edit, "北京");
        clickRow((RecyclerView) picker.findViewById(R.id.rlv), R.id.city_name_tv, "北京市");
        assertEquals("北京市", text(picker, R.id.choose_city_tv));
        type(picker, R.id.address_edit, "天安门");
        clickRow((RecyclerView) picker.findViewById(R.id.rlv), R.id.address_name_tv, "天安门");
        AddressBean place = (AddressBean) shadowOf(picker).getResultIntent().getSerializableExtra("item");
        assertEquals("北京市", place.getCity());
    }

    @Test
    public void passengerNeedsANameAndAMobileNumber() {
        ChoosePersonActivity person = launch(ChoosePersonActivity.class);
        type(person, R.id.person_phone_edt, "13700137000");
        // A valid number without a name brings the name message first.
        click(person, R.id.person_ok_btn);
        assertEquals("请输入乘车人姓名", toast());
        type(person, R.id.person_name_edt, "王五");
        // Ten digits are too short for a mobile number, and the form stays open.
        type(person, R.id.person_phone_edt, "1370013700");
        click(person, R.id.person_ok_btn);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(!person.isFinishing());
    }
}
