/*
 * Shows the current city from the intent, fetches the served cities over HTTP and hands them to
 * the indexed adapter. Tapping a city returns its name with RESULT_OK and closes the screen. The
 * success callback writes into the adapter that intiView creates, so intiView has to have run
 * before a reply arrives. A progress dialog covers the request and is closed in onFinish on both
 * success and error.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.LivingpayCityAdapter;
import com.obvonor.mobile.bean.LivingpayCityBean;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Picks the city of living-pay bills from the cities the server serves, indexed by spelling.
 * Extra "city" is the current one; the chosen one goes back under "city".
 */
public class ChooseLivingPayCityActivity extends MyBaseActivity {

    /**
     * Created in intiView. Filled only by a successful reply from the cities request.
     */
    private LivingpayCityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_living_pay_city;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // A missing extra shows empty text instead of the word null.
        String city = getIntent().getStringExtra("city");
        ((TextView) findViewById(R.id.current_city_tv)).setText(city == null ? "" : city);
        findViewById(R.id.back_rlt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        IndexableLayout indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LivingpayCityAdapter(this);
        indexableLayout.setAdapter(adapter);
        // Only the tapped bean's city name is returned to the caller. The two positions are
        // ignored.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<LivingpayCityBean.DataBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, LivingpayCityBean.DataBean entity) {
                Intent data = new Intent();
                data.putExtra("city", entity.getCityName());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void intiData() {
        super.intiData();
        showProgressDlg();
        OkGo.<String>get(app.getAppConfig().RestfulServer + "/Appshop/livingpay/cities")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed twice: once as a JSONObject to read rcode and
                            // desc, then with Gson into LivingpayCityBean for the data list.
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only rcode 000000 counts as success. Any other code shows the
                            // server's desc and leaves the list as it was. A reply without rcode
                            // throws JSONException.
                            if (jsonObject.getString("rcode").equals("000000")) {
                                adapter.setDatas(new Gson().fromJson(response.body(), LivingpayCityBean.class).getData());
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

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both onSuccess and onError, so the dialog shown in
                        // intiData is closed either way.
                        closeProgressDlg();
                    }
                });
    }
}
