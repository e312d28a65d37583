/*
 * Shows a startup advertisement before routing the user on. On view init it fetches the ad
 * settings. If ads are enabled, it loads the image and starts a short countdown. Otherwise, or on
 * any failure, goHome sends the user to MainActivity when the access token is valid, else to
 * login. The timer and task fields are shared by the countdown, both click paths and onDestroy,
 * and cancelling both stops any further tick from routing again.
 */
package com.obvonor.mobile.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obvonor.mobile.R;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.activities.web.WebViewActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementActivity extends MyBaseActivity {

    @BindView(R.id.ad_img)
    ImageView ad_img;
    @BindView(R.id.time_tv)
    TextView time_tv;

    /**
     * Seconds left on the countdown, set by runTask.
     */
    private int time;
    private boolean EnableAd;
    private String ImgAdUrl;

    @OnClick({R.id.time_tv,R.id.ad_img})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.time_tv:
                // The task exists only after an enabled ad started the countdown, but skip always
                // routes home.
                if (task != null){
                    task.cancel();
                    timer.cancel();
                }
                goHome();
                break;
            case R.id.ad_img:
                // A tap on the image does nothing when the ad has no link URL.
                if (!TextUtils.isEmpty(ImgAdUrl)){
                    turn();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_advertisement;
    }

    @Override
    protected void intiView() {
        super.intiView();
        getAd();
    }

    public void goHome(){
        if (AppUtils.IsValidAccessToken()) {
            startActivity(new Intent(this, MainActivity.class));
        }else{
            startActivity(new Intent(this, UserLoginActivity.class), false);
        }
        finish();
    }

    private Timer timer;
    private TimerTask task;
    /**
     * The timer thread fires at once and then every second. Each tick is moved to the UI thread
     * because it changes views. From 4 the label shows 03, 02, 01, then 00, and the tick that
     * reaches 0 cancels the timer and routes home, about three seconds after the start.
     */
    private void runTask(){
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        time--;
                        time_tv.setText("跳过"+String.format("%02d",time));
                        if (time<=0){
                            //自然结束，关闭广告
                            if (task!=null){
                                task.cancel();
                                timer.cancel();
                            }
                            goHome();
                        }
                    }
                });
            }
        };
        // Set before scheduling so the immediate first tick starts from 4.
        time = 4;

        timer.schedule(task,0,1000);
    }

    /** Leaving the ad (back) ends its countdown and request, so neither goes on to main or login. */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // This works because the ad request is tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    public void getAd(){
        GetRequest<String> request = OkGo.<String>get(app.getAppConfig().RestfulServer
                + "/AppShop/AppShopHandler.ashx?action=getStartAd&Client=1").tag(this);

        request.execute(new  StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result;
                try {
                    // Only EnableAd is needed when ads are off. StartImg and ImgAdUrl are read
                    // only when ads are enabled, and a missing key throws into the catches below.
                    result = new JSONObject(response.body())
                            .getJSONObject("Result");
                    EnableAd = result.getBoolean("EnableAd");
                    if (EnableAd){
                        String StartImg = result.getString("StartImg");
                        ImgAdUrl = result.getString("ImgAdUrl");
                        Glide.with(AdvertisementActivity.this).load(StartImg).into(ad_img);
                        runTask();
                    }else {
                        goHome();
                    }
                }
                catch(JSONException e){
                    e.printStackTrace();
                    goHome();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    goHome();
                }

            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                goHome();
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * With a valid token, MainActivity and the web page start together, so leaving the page lands
     * in MainActivity. Without a token, the link is handed to the login screen as ImgAdUrl.
     */
    public  void  turn(){
        if (task!=null){
            task.cancel();
            timer.cancel();
        }
        if (AppUtils.IsValidAccessToken()) {
            Intent[] intents = new Intent[]{
                    new Intent(AdvertisementActivity.this, MainActivity.class),
                    new Intent(AdvertisementActivity.this,WebViewActivity.class),
            };
            intents[1].putExtra("webUrl",ImgAdUrl);
            startActivities(intents);
            finish();
        }else{
            Intent it = new Intent(AdvertisementActivity.this, UserLoginActivity.class);
            it.putExtra("ImgAdUrl",ImgAdUrl);
            startActivity(it);
            finish();
        }
    }
}
