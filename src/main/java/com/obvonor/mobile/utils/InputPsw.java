/*
 * Drives a bottom popup that takes a payment password, or first sets one up. isSetTradePsw asks
 * the server whether a trade password exists, and inputPsw then builds the popup in one of two
 * modes. Entry mode shows the password pad with a discount summary from getDisAccount. Setup mode
 * fetches the bound phone number, sends an SMS code, checks it with verificationCode and posts the
 * new password through setNewPayPsw, then switches to entry mode. The password leaves only through
 * OnFinishInputListener, and the context must be an Activity because the dimming and the countdown
 * cast it.
 */
package com.obvonor.mobile.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.HiApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.bean.DisAccountBean;
import com.obvonor.mobile.widgets.PayView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPsw {
    Context context;
    HiApplication app;
    //支付密码
    ImageView back;
    TextView input_psw_title_tv;
    private LinearLayout set_psw_1;
    private EditText verityCode_edt;//验证码输入栏
    private Button get_code_btn, next_btn;
    private PayView set_psw_2,payBord;
    private TextView phone_num_tv;

    private PopupWindow popupWindow;
    private OnFinishInputListener onFinishInputListener;
    private OnDismissListener onDismissListener;
    private OnBackListener onBackListener;

    /**
     * Countdown state for the resend button: reSend creates the timer and task and sets time, and
     * the popup's dismiss listener cancels whatever timer this field holds.
     */
    private Timer timer;
    private TimerTask task;
    private int time;
    /**
     * phoneNum is filled by getPhoneNum and used by every later request; code is captured in
     * verificationCode and sent again with the new password in setNewPayPsw, so that method relies
     * on verification having run first.
     */
    private String phoneNum, code;//手机号，验证码
    DisAccountBean.DataBean bean;//折扣
    DisAccountBean disAccountBean;//折扣
    /**
     * Both must be non-empty before the popup opens, or getDisAccount sends no request and hides
     * the discount section.
     */
    String orderType,amount;
    private LinearLayout discount_llt;

    private TextView order_amount_tv;//订单金额
    private TextView promotion_preferential_amount_tv;//促销优惠
    private TextView coupon_discount_tv;//优惠券立减
    private TextView receivable_amount_tv;//应收款
    private TextView popup_pay_amount_tv;//支付金额

    public InputPsw(Context context, HiApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Entry point. The popup opens only when this request succeeds and its body decodes; rcode
     * "0000" selects entry mode and any other code selects setup mode.
     */
    public void isSetTradePsw(){
        //是否设置交易密码
        String url=app.getAppConfig().RestfulServer+"/Appshop/QueryMyTradePassword";
        // The request is tagged with the context, which OkGo uses to group requests so they can be
        // cancelled together.
        PostRequest request=   OkGo.<String>post(MD5Util.setUrl(context,url)).tag(context);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res=response.body();
                    JSONObject object = new JSONObject(RSAEnAndDecode.rsaDecode(context,res));
                    String rcode=object.getString("rcode");
                    if (rcode.equals("0000")){
                        //已设置密码
                        inputPsw(true);
                    }else {
                        //未设置密码
                        inputPsw(false);
                    }

                } catch (Exception e) {
                    // If decoding or parsing fails, no popup is shown, only a message.
                    e.printStackTrace();
                    showToast("网络连接或响应超时");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error no popup is shown, only a message.
                super.onError(response);
                showToast("网络连接或响应超时");
            }
        });
    }

    /**
     * Each call inflates a fresh layout and rebinds every view field to it, so the fields always
     * point at the most recently built popup. The fourth constructor argument makes the window
     * focusable, which the EditText and the password pads need to receive keyboard input.
     */
    private void inputPsw(boolean setPsw) {
        View pop = LayoutInflater.from(context).inflate(R.layout.pay_pop_layout, null, false);
        popupWindow = new PopupWindow(pop, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        back=  pop.findViewById(R.id.back);
        input_psw_title_tv = pop.findViewById(R.id.input_psw_title_tv);
        set_psw_1 = pop.findViewById(R.id.set_psw_1);
        verityCode_edt = pop.findViewById(R.id.verityCode_edt);
        phone_num_tv = pop.findViewById(R.id.phone_num_tv);
        get_code_btn = pop.findViewById(R.id.get_code_btn);
        next_btn = pop.findViewById(R.id.next_btn);
        set_psw_2 = pop.findViewById(R.id.set_psw_2);
        payBord = pop.findViewById(R.id.payBord);
        discount_llt= pop.findViewById(R.id.discount_llt);
        //折扣
        order_amount_tv= pop.findViewById(R.id.order_amount_tv);
        receivable_amount_tv= pop.findViewById(R.id.receivable_amount_tv);
        coupon_discount_tv= pop.findViewById(R.id.coupon_discount_tv);
        promotion_preferential_amount_tv= pop.findViewById(R.id.promotion_preferential_amount_tv);
        popup_pay_amount_tv= pop.findViewById(R.id.popup_pay_amount_tv);

        // Entry mode shows only the password pad and the discount block. Setup mode starts at the
        // code step, set_psw_1, and keeps the new-password pad set_psw_2 hidden until the code
        // verifies.
        if (setPsw){
            set_psw_1.setVisibility(View.GONE);
            set_psw_2.setVisibility(View.GONE);
            payBord.setVisibility(View.VISIBLE);
            discount_llt.setVisibility(View.VISIBLE);
            input_psw_title_tv.setText("请输入支付密码");
        }else {
            set_psw_1.setVisibility(View.VISIBLE);
            set_psw_2.setVisibility(View.GONE);
            payBord.setVisibility(View.GONE);
            discount_llt.setVisibility(View.GONE);
            input_psw_title_tv.setText("请设置支付密码");
        }
        // The back listener runs before dismiss, so onBack always fires before onDismiss.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBackListener!=null){
                    onBackListener.onBack();
                }
                popupWindow.dismiss();
            }
        });
        verityCode_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box greys out the next button; a box holding only spaces still
                // enables it, and the click handler's trimmed check then shows a toast instead of
                // verifying.
                if (s.length() == 0 && s.toString().equals("")) {
                    next_btn.setBackgroundResource(R.drawable.red_bg);
                    next_btn.setClickable(false);
                } else {
                    next_btn.setBackgroundResource(R.drawable.button_red_bg);
                    next_btn.setClickable(true);
                }
            }
        });
        get_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCode();

            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verityCode_edt.getText().toString().trim().length() == 0) {
                    showToast("请输入验证码");
                } else {
                    // The keyboard is hidden as soon as the request starts, whatever the server
                    // later answers.
                    verificationCode();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }

            }
        });
        // Finishing the new password sends it together with the code stored at the last
        // next-button press.
        set_psw_2.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                setNewPayPsw(code, set_psw_2.getPassword());
            }
        });
        payBord.setOnFinishInput(new PayView.OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if(onFinishInputListener!=null){
                    // Appending the empty string turns getPassword's result into a String for the
                    // listener; the dismiss that follows also triggers onDismissListener.
                    onFinishInputListener.onFinishInput(payBord.getPassword()+"");
                }
                popupWindow.dismiss();
            }
        });
        //---------- PopupWindow的属性 ---------------
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // With a background drawable set, touches outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //背景色
        setBackgroundAlpha(0.5f);
        //设置键盘自适应
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(pop, Gravity.BOTTOM, 0, 0);
        // Registered after showAtLocation; it still covers every later dismissal, whether from
        // back, the password pad or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Cancelling the timer stops further countdown ticks from touching views of a
                // popup that is gone.
                setBackgroundAlpha(1f);
                if (timer != null) {
                    timer.cancel();
                }
                if(onDismissListener!=null){
                    onDismissListener.onDismiss();
                }
            }
        });
        // Data loads only after the popup is visible. In setup mode getPhoneNum also sends the
        // first SMS code by itself once the number arrives.
        if (setPsw){
            getDisAccount();
        }else{
            //若未设置密码首先获取手机验证码
            getPhoneNum();
        }
    }

    /**
     * Sets the alpha of the whole Activity window, for example 0.5f while the popup is open and 1f
     * afterwards; a non-Activity context fails at the cast.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void setOnFinishInputListener(OnFinishInputListener onFinishInputListener) {
        this.onFinishInputListener = onFinishInputListener;
    }

    public  void setOnDismissListener(OnDismissListener onDismissListener){
        this.onDismissListener=onDismissListener;
    }
    public  void setOnBackListener(OnBackListener onBackListener){
        this.onBackListener=onBackListener;
    }
    //支付密码输入完成的回调
    public interface OnFinishInputListener {
        void onFinishInput(String password);
    }
    //弹窗关闭时的回调接口
    public interface OnDismissListener {
        void onDismiss();
    }
    //返回按钮出发的回调接口
    public interface OnBackListener {
        void onBack();
    }
    /*获取手机号*/
    private void getPhoneNum() {
        // Unlike the other calls, this request uses a sessionid query parameter from Preferences,
        // and its body is parsed as plain JSON without rsaDecode.
        GetRequest GetRequest = OkGo.<String>get(context.getString(R.string.app_url) + "AppShop/AppShopHandler.ashx")
                .params("action", "GetLoginUserInfo")
                .params("sessionid", Preferences.getAccessToken());
        GetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject jsonObject1 = jsonObject.getJSONObject("Result");
                    boolean boolean2 = jsonObject1.getBoolean("Status");
                    String msg = jsonObject1.getString("Msg");
                    // When Result.Status is true, the number is stored, shown masked, and a code
                    // is requested at once; when it is false, Msg is toasted; parse errors are
                    // only printed.
                    if (boolean2) {
                        JSONObject data = jsonObject1.getJSONObject("Data");
                        phoneNum = data.getString("bindPhoneNo");
                        phone_num_tv.setText(hidePhoneNun(phoneNum));
                        getCode();
                    } else {
                        showToast(msg);
                    }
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

    //校验验证码
    private void verificationCode() {
        // The code is read at click time, so setNewPayPsw later sends exactly what was typed for
        // this verification.
        code = verityCode_edt.getText().toString();
        // The phone number and the code each pass through rsaEncode as query values, and the whole
        // URL then goes through MD5Util.setUrl.
        String url = context.getString(R.string.app_url) + "/Appshop/ValidActiveCode?mobile=" + RSAEnAndDecode.rsaEncode(context, phoneNum) + "&code=" + RSAEnAndDecode.rsaEncode(context, code);
        PostRequest request = OkGo.<String>post(MD5Util.setUrl(context, url));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body();
                    JSONObject object = new JSONObject(RSAEnAndDecode.rsaDecode(context, res));
                    JSONObject data = object.optJSONObject("data");
                    boolean status = data.optBoolean("Status", false);
                    String msg = data.optString("Msg");
                    // Success moves the popup from the code step to the new-password pad.
                    if (status) {//成功
                        set_psw_1.setVisibility(View.GONE);
                        set_psw_2.setVisibility(View.VISIBLE);
                        payBord.setVisibility(View.GONE);
                    } else {//失败 ：验证码错误/为输入验证码
                        showToast(msg);
                    }
                } catch (Exception e) {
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
     * Called automatically after getPhoneNum and again from the get-code button; it depends on
     * phoneNum already being filled. The template and mobileRegistered values are fixed and
     * encoded like the number.
     */
    private void getCode() {
        String url = context.getString(R.string.app_url) + "/Appshop/SendActiveCode?mobile=" + RSAEnAndDecode.rsaEncode(context, phoneNum) + "&template=" + RSAEnAndDecode.rsaEncode(context, "DefaultCodeInfo") + "&mobileRegistered=" + RSAEnAndDecode.rsaEncode(context, "1");
        PostRequest request = OkGo.<String>post(MD5Util.setUrl(context, url));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body();
                    JSONObject object = new JSONObject(RSAEnAndDecode.rsaDecode(context, res));
                    JSONObject data = object.optJSONObject("data");
                    boolean status = data.optBoolean("Status", false);
                    String msg = data.optString("Msg");
                    // Only a successful send starts reSend, which disables the button until the
                    // countdown ends.
                    if (status) {
                        showToast(msg);
                        reSend();
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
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




    //设置新密码
    public void setNewPayPsw(String s, String fisrtPass) {
        // Sends the verified code, the phone number and the new password as encoded query values.
        // On success the open popup switches to entry mode, so the user then types the new
        // password on payBord.
        String url = context.getString(R.string.app_url) + "/Appshop/ResetTradePassword?code=" + RSAEnAndDecode.rsaEncode(context, s) + "&mobile=" + RSAEnAndDecode.rsaEncode(context, phoneNum) + "&tradePassword=" + RSAEnAndDecode.rsaEncode(context, fisrtPass);
        PostRequest request = OkGo.<String>post(MD5Util.setUrl(context, url));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String res = response.body();
                    JSONObject object = new JSONObject(RSAEnAndDecode.rsaDecode(context, res));
                    // getJSONObject throws when "data" is missing, unlike the optJSONObject calls
                    // in the other requests; the catch only prints it.
                    JSONObject data = object.getJSONObject("data");
                    boolean status = data.optBoolean("Status", false);
                    String msg = data.optString("Msg");
                    if (status) {//成功
                        showToast("支付密码设置完成");
                        input_psw_title_tv.setText("请输入支付密码");
                        set_psw_1.setVisibility(View.GONE);
                        set_psw_2.setVisibility(View.GONE);
                        payBord.setVisibility(View.VISIBLE);
                        discount_llt.setVisibility(View.VISIBLE);
                        getDisAccount();
                    } else {//失败
                        showToast(msg);
                    }
                } catch (Exception e) {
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
            }

        });
    }


    //获取折扣信息
    public void getDisAccount() {
        // With either value empty, no request is made and the discount block stays hidden.
        if (!TextUtils.isEmpty(orderType) && !TextUtils.isEmpty(amount)) {
            // This URL is not passed through MD5Util.setUrl, and the body below is read without
            // rsaDecode.
            PostRequest req = OkGo.<String>post(app.getAppConfig().RestfulServer + "/Appshop/common/getdiscount?orderType=" + orderType + "&amount=" + amount);
            req.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        String rcode = object.getString("rcode");
                        // Any rcode that contains "000000" counts as success, including longer
                        // codes.
                        if (rcode.contains("000000")) {
                            //获取成功
                            disAccountBean = new Gson().fromJson(response.body(), DisAccountBean.class);
                            if (disAccountBean != null) {
                                bean = disAccountBean.getData();
                            }
                            // Each amount is turned into a string, passed through Contants.keepTwo
                            // and prefixed with "¥"; the coupon and promotion lines get "¥-"
                            // because they are deductions.
                            if (bean != null) {
                                //订单金额
                                order_amount_tv.setText("¥" + Contants.keepTwo("" + bean.getOrderAmount()));
                                //应收款
                                receivable_amount_tv.setText("¥" + Contants.keepTwo("" + bean.getReceivableAmount()));
                                //优惠券
                                coupon_discount_tv.setText("¥-" + Contants.keepTwo("" + bean.getCouponDiscount()));
                                //促销优惠
                                promotion_preferential_amount_tv.setText("¥-" + Contants.keepTwo("" + bean.getDiscountsAmount()));
                                //支付金额
                                popup_pay_amount_tv.setText("¥" +Contants.keepTwo("" +bean.getActualAmount()));
                            }
                        }else{
                            //获取失败
                            showToast(object.getString("desc"));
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
        }else{
            discount_llt.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so every InputPsw instance shares one Toast and its message history.
     */
    protected static Toast toast;
    private static long oneTime;
    private static long twoTime;
    private static String oldMsg;

    /**
     * A null message is ignored. The first call creates a centered long Toast; later calls reuse
     * it, re-showing a repeated message or swapping in new text. Only the reuse branch replaces
     * text containing "failed to connect to" with the generic timeout message.
     */
    public void showToast(String msg) {
        if (msg==null) {
            return ;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = msg;
                if(msg.contains("failed to connect to")){
                    toast.setText("网络连接或响应超时");
                }else{
                    toast.setText(msg);
                }
                toast.show();
            }
        }
        oneTime = twoTime;
    }
    /**
     * Masks the characters at indexes 3 through 6 of numbers longer than 6 characters, for example
     * "12345678901" becomes "123****8901". Empty input or input of 6 characters or fewer gives an
     * empty builder, and setText accepts the builder as a CharSequence.
     */
    public StringBuilder hidePhoneNun(String phoneNum){
        StringBuilder phone=new StringBuilder();
        if (!TextUtils.isEmpty(phoneNum)&&phoneNum.length()>6){
            for (int i = 0; i <phoneNum.length() ; i++) {
                char c= phoneNum.charAt(i);
                if (i>2&&i<=6){
                    phone.append('*');
                }else{
                    phone.append(c);
                }
            }
        }
        return phone;
    }
    //开始计时
    private void reSend() {
        // Disables the code button and counts down once per second, showing 60s down to 1s. At 0
        // it re-enables the button and cancels the timer.
        get_code_btn.setEnabled(false);
        //Timer实例表示一种工具，用来分配一个后台线程，并且为了延迟将来执行的任务。
        timer = new Timer();
        //TimerTask对象在0秒后以1000毫秒每秒的频率执行
        task = new TimerTask() {
            //run方法中可以书写要执行的任务代码
            public void run() {
                //在activity中使用runOnUiThread方法使Timer计时器的TimerTask在其中
                ((Activity) context).runOnUiThread(new Runnable() {
                    // The tick hops to the UI thread, so time and the button are only read and
                    // changed there.
                    public void run() {
                        //计时开始
                        if (time <= 0) {
                            get_code_btn.setBackgroundResource(R.drawable.btn_red2);
                            get_code_btn.setEnabled(true);
                            get_code_btn.setText("获取验证码");
                            timer.cancel();
                        } else {
                            get_code_btn.setBackgroundResource(R.drawable.regist_code_button2);
                            get_code_btn.setText(time + "s后重新发送");
                        }
                        // The decrement comes after the display, so the first tick, which runs
                        // with no delay, shows 60 and time ends below zero after the tick that
                        // resets the button.
                        time--;
                    }
                });
            }
        };
        // time must be set before schedule because the first run starts immediately. Each call
        // replaces the timer field with a new Timer.
        time = 60;
        timer.schedule(task, 0, 1000);
    }

}
