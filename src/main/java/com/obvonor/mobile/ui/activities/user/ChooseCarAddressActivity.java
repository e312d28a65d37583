/*
 * Keeps one search field and one RecyclerView and swaps what they serve by mode. setMode clears
 * the text, sets the hint and installs an adapter over the address, collected or city list, and
 * the text watcher then refills that list from the server's suggestions or by filtering the
 * bundled city table. The member's saved places come from /Appshop/allTaxi/address, and every
 * change is posted to the same resource. AddressCallback handles both replies: it refreshes home,
 * company and collected places and marks matching suggestions. Choosing a place puts it in the
 * result and finishes.
 */
package com.obvonor.mobile.ui.activities.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseAddressAdapter;
import com.obvonor.mobile.adapter.ChooseCityAdaper;
import com.obvonor.mobile.adapter.EditHomeCompanyAdapter;
import com.obvonor.mobile.bean.AddressBean;
import com.obvonor.mobile.map.AllCityJson;
import com.obvonor.mobile.map.CityBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Picks a taxi start (policy 10) or destination (policy 11) and returns it as "item". The list
 * shows the places suggested for the typed text (at first the caller's keyword) in the city near
 * lat/lng, the collected places, the cities, or places to set as home or company. A row's star
 * collects or drops the place; home and company are picked with one tap once set.
 */
public class ChooseCarAddressActivity extends MyBaseActivity {

    /**
     * List modes: mode decides which adapter setMode installs, what the text watcher does, and how
     * clicks and server replies are handled.
     */
    private static final int SEARCH = 0;
    private static final int COLLECT = 1;
    private static final int SET_HOME = 2;
    private static final int SET_COMPANY = 3;
    private static final int CITY = 4;

    ImageView back_img;
    TextView choose_city_tv;
    ImageView shoucang_img;
    EditText address_edit;
    RecyclerView rlv;
    ImageView home_edit_icon;
    ImageView company_edit_icon;
    RelativeLayout home_rlt;
    RelativeLayout company_rlt;
    TextView home_show_tv;
    TextView company_show_tv;
    RelativeLayout company_edit_rlt;
    RelativeLayout home_edit_rlt;

    /**
     * addresses is final and shared by the search and set-home/company adapters, so search fills
     * it in place and only needs notifyDataSetChanged; collects is replaced on each reply, so its
     * adapter has to be rebuilt.
     */
    private int mode = SEARCH;
    private final List<AddressBean> addresses = new ArrayList<>();
    private final List<CityBean> cities = new ArrayList<>();
    private List<AddressBean> collects = new ArrayList<>();
    private AddressBean home;
    private AddressBean company;
    /**
     * city is sent as the search region and replaced when a city is picked; policy, 10 by default,
     * chooses the hint and goes with each search; lat and lng default to 0.
     */
    private String city;
    private String keyword;
    private int policy;
    private double lat;
    private double lng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_car_address;
    }

    @Override
    protected void intiView() {
        super.intiView();
        city = getIntent().getStringExtra("city");
        keyword = getIntent().getStringExtra("keyword");
        policy = getIntent().getIntExtra("policy", 10);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        choose_city_tv.setText(city);
        address_edit.setHint(policy == 10 ? "您在哪儿上车" : "您要去哪儿");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cities are filtered locally and typing does nothing in collect mode; otherwise
                // an empty field searches the caller's keyword rather than nothing.
                if (mode == CITY) {
                    showCities(s.toString().trim());
                } else if (mode != COLLECT) {
                    search(s.length() == 0 ? keyword : s.toString().trim());
                }
            }
        });
        // setMode clears the text, which passes through the watcher just added, so this starts the
        // first search with the keyword; getAddresses runs alongside it.
        setMode(SEARCH);
        getAddresses();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Back steps from any other mode to the search list and only leaves the screen
                // from search.
                if (mode == SEARCH) {
                    finish();
                } else {
                    setMode(SEARCH);
                }
                break;
            case R.id.choose_city_tv:
                setMode(CITY);
                break;
            case R.id.shoucang_img:
                setMode(COLLECT);
                break;
            case R.id.home_rlt:
                // An unset home or company opens the mode that sets it; once it is set, a tap
                // returns it directly, while the edit icons reopen the set mode in every case.
                if (home == null) {
                    setMode(SET_HOME);
                } else {
                    pick(home);
                }
                break;
            case R.id.company_rlt:
                if (company == null) {
                    setMode(SET_COMPANY);
                } else {
                    pick(company);
                }
                break;
            case R.id.home_edit_rlt:
                setMode(SET_HOME);
                break;
            case R.id.company_edit_rlt:
                setMode(SET_COMPANY);
                break;
        }
    }

    /** Switches what the list shows, with the adapter of that list. */
    private void setMode(int newMode) {
        mode = newMode;
        // Clearing the text runs the watcher in the new mode: search and set modes search the
        // keyword again, city mode lists every city because any name contains the empty string,
        // and collect mode does nothing.
        address_edit.setText("");
        BaseQuickAdapter adapter;
        if (mode == CITY) {
            address_edit.setHint("输入城市名");
            adapter = new ChooseCityAdaper(R.layout.item_car_city, cities);
        } else if (mode == SET_HOME || mode == SET_COMPANY) {
            address_edit.setHint(mode == SET_HOME ? "搜索家的地址" : "搜索公司地址");
            adapter = new EditHomeCompanyAdapter(R.layout.item_car_address, addresses);
        } else {
            // Search and collect share ChooseAddressAdapter over different lists; a click on a
            // row's child view sends that row to save with kind collect.
            adapter = new ChooseAddressAdapter(R.layout.item_car_address, mode == COLLECT ? collects : addresses);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    save("collect", (AddressBean) adapter.getData().get(position));
                }
            });
        }
        // Picking a city stores it and returns to search, which searches the keyword again in that
        // city; in the set modes the row is saved as home or company; otherwise the row becomes
        // the result.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getData().get(position);
                if (mode == CITY) {
                    city = ((CityBean) item).getName();
                    choose_city_tv.setText(city);
                    setMode(SEARCH);
                } else if (mode == SET_HOME || mode == SET_COMPANY) {
                    save(mode == SET_HOME ? "home" : "company", (AddressBean) item);
                } else {
                    pick((AddressBean) item);
                }
            }
        });
        rlv.setAdapter(adapter);
    }

    private void pick(AddressBean item) {
        // The chosen AddressBean goes back under the extra "item" with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("item", item));
        finish();
    }

    /** The cities of the taxi city table whose name contains the text. */
    private void showCities(String text) {
        // The list is cleared first, so a parse error leaves only the cities matched before it;
        // contains is case-sensitive, and an empty text matches every entry.
        cities.clear();
        try {
            JSONObject data = new JSONObject(AllCityJson.allCity).getJSONObject("data");
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                JSONObject item = data.getJSONObject(keys.next());
                if (item.getString("name").contains(text)) {
                    CityBean bean = new CityBean();
                    bean.setCityid(item.getInt("cityid"));
                    bean.setName(item.getString("name"));
                    cities.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlv.getAdapter().notifyDataSetChanged();
    }

    private void search(String text) {
        // A null keyword or city becomes an empty parameter; lat and lng are sent as given, or 0
        // when the caller gave none.
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/suggestion_address").tag(this)
                .params("keyword", text == null ? "" : text)
                .params("region", city == null ? "" : city)
                .params("policy", policy)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (!json.getString("rcode").equals("000000")) {
                                showToast(json.getString("desc"));
                                return;
                            }
                            // A reply other than 000000 keeps the old list; otherwise the list is
                            // replaced in place and redrawn only in the modes whose adapter shows
                            // it, so results that arrive in collect or city mode stay unseen until
                            // the mode changes.
                            addresses.clear();
                            addresses.addAll(Arrays.asList(new Gson().fromJson(json.getJSONArray("data").toString(), AddressBean[].class)));
                            if (mode != COLLECT && mode != CITY) {
                                rlv.getAdapter().notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** The member's home, company and collected places. */
    private void getAddresses() {
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/allTaxi/address").tag(this)
                .execute(new AddressCallback(false));
    }

    /** Sets home or company, or collects or drops a place ("collect"). */
    private void save(String kind, AddressBean item) {
        try {
            // The place is sent as its Gson JSON plus a kind field (home, company or collect), and
            // the reply reloads all places through AddressCallback(true).
            JSONObject body = new JSONObject(new Gson().toJson(item));
            body.put("kind", kind);
            OkGo.<String>post(app.getAppConfig().RestfulServer + "Appshop/allTaxi/address").tag(this)
                    .upJson(body)
                    .execute(new AddressCallback(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the places; after a change it says what was changed. */
    private class AddressCallback extends StringCallback {

        /**
         * True for replies to save, which also toast the server's desc; false for the initial
         * load.
         */
        private final boolean saved;

        AddressCallback(boolean saved) {
            this.saved = saved;
        }

        @Override
        public void onSuccess(Response<String> response) {
            try {
                JSONObject json = new JSONObject(response.body());
                if (!json.getString("rcode").equals("000000")) {
                    showToast(json.getString("desc"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                Gson gson = new Gson();
                // A null home or company keeps its set prompt. Each search result is marked
                // collected when a collected place has the same addressName, so a suggestion named
                // like a collected place gets type true and all others get false.
                home = data.isNull("home") ? null : gson.fromJson(data.getString("home"), AddressBean.class);
                company = data.isNull("company") ? null : gson.fromJson(data.getString("company"), AddressBean.class);
                collects = new ArrayList<>(Arrays.asList(gson.fromJson(data.getJSONArray("collect").toString(), AddressBean[].class)));
                home_show_tv.setText(home == null ? "设置家的地址" : home.getAddressName());
                company_show_tv.setText(company == null ? "设置公司地址" : company.getAddressName());
                for (AddressBean address : addresses) {
                    address.setType(false);
                    for (AddressBean collect : collects) {
                        if (collect.getAddressName().equals(address.getAddressName())) {
                            address.setType(true);
                        }
                    }
                }
                if (saved) {
                    showToast(json.getString("desc"));
                }
                // After home or company is set the list returns to search; collect mode is rebuilt
                // because collects is now a new list that its old adapter does not hold; search
                // only redraws.
                if (mode == SET_HOME || mode == SET_COMPANY) {
                    setMode(SEARCH);
                } else if (mode == COLLECT) {
                    setMode(COLLECT);
                } else if (mode == SEARCH) {
                    rlv.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
