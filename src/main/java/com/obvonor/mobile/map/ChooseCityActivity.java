/*
 * Lists the cities of the bundled AllCityJson table, refiltering them on every edit of the search
 * box, and returns the tapped name as the "city" extra with RESULT_OK. The located city from the
 * launching intent is shown above the list and returns the same way when it is present. The cities
 * list is shared by reference with the adapter, so each filter clears and refills it in place and
 * then notifies the adapter.
 */
package com.obvonor.mobile.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseCityAdaper;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择城市: the cities of the city table (AllCityJson), searched by name, with the located "city"
 * on top; the one tapped goes back as "city".
 */
public class ChooseCityActivity extends MyBaseActivity {

    /**
     * The adapter holds this same list; assigning a new list instead of clearing it would leave
     * the adapter showing the old cities.
     */
    private final List<CityBean> cities = new ArrayList<>();
    private ChooseCityAdaper adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void intiView() {
        super.intiView();
        final String located = getIntent().getStringExtra("city");
        TextView location_city_tv = (TextView) findViewById(R.id.location_city_tv);
        location_city_tv.setText(TextUtils.isEmpty(located) ? "定位城市：未知" : "定位城市：" + located);
        location_city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no located city the label reads unknown and tapping it does nothing.
                if (!TextUtils.isEmpty(located)) {
                    choose(located);
                }
            }
        });
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ChooseCityAdaper(R.layout.item_car_city, cities);
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes cities directly, which holds because the adapter displays this
                // very list.
                choose(cities.get(position).getName());
            }
        });
        ((EditText) findViewById(R.id.serch_city_edt)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed text is matched; an empty box gives "", and since every name contains
                // "", all cities show again.
                showCities(s.toString().trim());
            }
        });
        // Starts with the full table, as "" matches every name.
        showCities("");
    }

    private void choose(String city) {
        // The caller reads the choice from the "city" extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra("city", city));
        finish();
    }

    /** The cities whose name contains the text. */
    private void showCities(String text) {
        cities.clear();
        try {
            // The whole table is parsed again on every keystroke; its "data" object is walked by
            // key, and each value must hold "name" and "cityid".
            JSONObject data = new JSONObject(AllCityJson.allCity).getJSONObject("data");
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                JSONObject item = data.getJSONObject(keys.next());
                // contains is case-sensitive and matches anywhere in the name, so typing any one
                // character of a name keeps that city.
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
        // Runs after the catch, so the list on screen is refreshed even when parsing failed.
        adapter.notifyDataSetChanged();
    }
}
