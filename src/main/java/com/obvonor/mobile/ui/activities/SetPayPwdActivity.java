/*
 * Lets the user set a six-digit trade password by typing it twice on in-app keypads, then sends it
 * with the code and mobile number taken from the starting Intent. initViews links each
 * PasswordView to its own CustomerKeyboard popup through KeyboardClickListener. It also hooks the
 * OK button to a POST in which every query value is RSA-encoded and the finished URL is passed
 * through MD5Util.setUrl. A "000000" reply marks the cached member info as having a trade password
 * and closes the screen, first opening MainActivity if it is not the base of a recent task. The
 * logout link asks for confirmation, then clears the token, cookies and member info and opens the
 * login screen.
 */
package com.obvonor.mobile.ui.activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.mobile.R;
import com.obvonor.mobile.app.ExitApplication;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.app.RSAEnAndDecode;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.events.LoginStatusChangedEvent;
import com.obvonor.mobile.ui.activities.user.UserLoginActivity;
import com.obvonor.mobile.ui.comm.BaseActivity;
import com.obvonor.mobile.utils.AppUtils;
import com.obvonor.mobile.utils.HttpUtil;
import com.obvonor.mobile.utils.MD5Util;
import com.obvonor.mobile.widgets.CustomerKeyboard;
import com.obvonor.mobile.widgets.PasswordView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SetPayPwdActivity extends BaseActivity {
	private ImageView imgBack;
	private TextView tvTitle;
	private TextView login_out_tv;
	/**
	 * Both are read from the starting Intent in onCreate and are used only when OK is tapped.
	 * getStringExtra leaves them null if the extra is absent.
	 */
	private String code;
	private String mobile;
	private LinearLayout root;
	/**
	 * Each keypad writes only into the PasswordView passed to its KeyboardClickListener.
	 */
	CustomerKeyboard customerKeyboard1;
	CustomerKeyboard customerKeyboard2;

	/**
	 * Used only by logout, to post a LoginStatusChangedEvent(false).
	 */
	protected EventBus eventBus = EventBus.getDefault();

	@Override
    protected void onCreate(Bundle savedInstance) {
    	super.onCreate(savedInstance);
    	setContentView(R.layout.activity_set_pay_pwd);
		code = getIntent().getStringExtra("code");
		mobile = getIntent().getStringExtra("mobile");
		
    }
    
    @Override
	protected void initViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// Moves focus onto the title, off the two password fields.
		tvTitle.requestFocus();
		PasswordView pwdView1 = (PasswordView) findViewById(R.id.pwd_view1);
		PasswordView pwdView2 = (PasswordView) findViewById(R.id.pwd_view2);
		Button btnOK = (Button) findViewById(R.id.btn_ok);
		root = (LinearLayout)findViewById(R.id.root);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		login_out_tv = (TextView) findViewById(R.id.login_out_tv);

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		login_out_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
			}
		});
		// Input type 0 is InputType.TYPE_NULL, so the fields take no text from the system keyboard
		// and get their digits only from the CustomerKeyboard popups.
		pwdView1.setInputType(0);
		pwdView2.setInputType(0);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes only if the first entry has exactly six characters and the second is
				// equal to it. For example "123456"/"123456" is sent, while "12345"/"12345" or
				// "123456"/"123457" only shows the toast.
				if (pwdView1.getText().length() != 6
						|| !pwdView1.getText().toString().equals(pwdView2.getText().toString())) {
					showToast("请输入正确的密码");
					return;
				}
	            showProgressDlg();
				// The code, the mobile number and the password are each RSA-encoded separately
				// before being joined into the query string.
				String url =  getString(R.string.app_url)
						+ "/Appshop/ResetTradePassword?"
						+ "code=" + RSAEnAndDecode.rsaEncode(SetPayPwdActivity.this, code)+ "&mobile=" + RSAEnAndDecode.rsaEncode(SetPayPwdActivity.this, mobile)
						+ "&tradePassword=" + RSAEnAndDecode.rsaEncode(SetPayPwdActivity.this, pwdView1.getText().toString());
				// Runs on the finished URL, after all three parameters have been appended.
				url = MD5Util.setUrl(SetPayPwdActivity.this, url);
				// Stays empty: all request data travels in the query string.
				HashMap<String, String> params = new HashMap<String, String>();
				HttpUtil http = new HttpUtil(mContext, new HttpUtil.HttpEventListener() {
					
					@Override
					public void OnTimeOut(int id) {
						// Both timeout and error close the dialog and leave the screen open, so
						// the user can tap OK again.
						showToast(R.string.oper_time_out);
						closeProgressDlg();
					}
					
					@Override
					public void OnError(int id, int errorCode, String message) {
						showToast("网络连接或响应超时");
						closeProgressDlg();
					}
					
					@Override
					public void OnSuccess(int id, String result) {
						closeProgressDlg();
						  try {
							  // The body is RSA-decoded before JSON parsing. A decode or parse
							  // failure, or a missing rcode, ends in the unknown-error toast.
							  result = RSAEnAndDecode.rsaDecode(SetPayPwdActivity.this, result);
							  JSONObject json = new JSONObject(result);
		                  	   // This local code hides the field of the same name inside this
		                  	   // method.
		                  	   String code = json.getString("rcode");
		                   	   // A missing desc key throws and ends in the unknown-error toast.
		                   	   String desc = json.getString("desc");
		                   	   // Only "000000" counts as success. Any other rcode leaves the
		                   	   // screen open and shows the server's description.
		                   	   if(code.equals("000000")){
		                   		// The cached member info is read, marked as having a trade
		                   		// password and active, then written back.
		                   		UserInfoVo userInfoVo = Preferences.getMemberinfo();
		                   		userInfoVo.IsSetTradePassWord = true;
		                   		userInfoVo.IsActive = true;
		                   		Preferences.setMemberinfo(userInfoVo);
		                   		// If MainActivity is the base of a recent task, finishing is
		                   		// enough to return to it. Otherwise it is started first, so
		                   		// closing this screen still leaves it open.
		                   		if(isExsitMianActivity(MainActivity.class)){
									finish();
								}
								else{
									Intent intent = new Intent(SetPayPwdActivity.this, MainActivity.class);
									startActivity(intent, false);
									finish();
								}
		                   		// finish() does not end this method, so the toast is still shown
		                   		// after the screen begins to close.
		                   		showToast("支付密码已完成设置");
		                   	   } else {
		                   		showToast(desc);
		                   	   }
						  } catch (Exception e) {
							  showToast("返回未知错误");
						}
					}
				});
				// Request id 100 is passed, but none of the callbacks above read their id
				// argument.
				http.post(url, 100, params);
			}
		});

		customerKeyboard1 = new CustomerKeyboard(this, new KeyboardClickListener(pwdView1));
		customerKeyboard2 = new CustomerKeyboard(this, new KeyboardClickListener(pwdView2));

		// When a field reports it is full, its keypad popup is dismissed along with any system
		// keyboard.
		pwdView1.setOnPasswordFullListener(new PasswordView.IOnPasswordFullListener() {
			@Override
			public void onPasswordFull(String passwordStr) {
				hideKeyboard();
				customerKeyboard1.dismiss();
				
			}
		});

		pwdView2.setOnPasswordFullListener(new PasswordView.IOnPasswordFullListener() {
			@Override
			public void onPasswordFull(String passwordStr) {
				hideKeyboard();
				customerKeyboard2.dismiss();
				
			}
		});
		
		// Tapping a field hides the system keyboard and shows that field's keypad, anchored to
		// root.
		pwdView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				customerKeyboard1.showPopuoWindow(root);
				
			}
		});
		
		pwdView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				customerKeyboard2.showPopuoWindow(root);
				
			}
		});
	}
    
    /*判断activity是否为正在运行任务的根activity*/
    private boolean isExsitMianActivity(Class<?>className) {

		// Returns false if className resolves to no component. Otherwise it compares the base
		// activity of up to 10 tasks from getRunningTasks and returns true on the first match. On
		// newer Android versions that call lists only the caller's own tasks.
		Intent intent = new Intent(this, className);
		ComponentName cmpName = intent.resolveActivity(getPackageManager());
		boolean flag = false;
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) 
					getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Does nothing unless an input method is active and the focused view has a window token.
		if(imm.isActive()&&getCurrentFocus()!=null){  
			if (getCurrentFocus().getWindowToken()!=null) {  
		    	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
		      }  
		}
	}
	
	/**
	 * Turns keypad events into edits of one PasswordView: a digit is appended, and delete removes
	 * the last one.
	 */
	private class KeyboardClickListener implements CustomerKeyboard.CustomerKeyboardClickListener{
		PasswordView pv;
		
		KeyboardClickListener(PasswordView pv){
			this.pv = pv;
		}
		@Override
		public void click(String number) {
			pv.addPassword(number);			
		}

		@Override
		public void delete() {
			pv.deleteLastPassword();		
		}
		
	}

	/**
	 * Left empty: this screen loads no data here.
	 */
	@Override
	protected void initData() {
		
	}

	private void logout(){
		// Nothing is cleared until OK is pressed in the dialog. Cancel has a null listener and
		// only dismisses it.
		Dialog dialog = new AlertDialog.Builder(SetPayPwdActivity.this)
				.setTitle(R.string.app_name)
		 		.setMessage(getString(R.string.dialog_content_sign_out))
		 		.setPositiveButton(R.string.button_title_ok,new DialogInterface.OnClickListener() {
		 			@Override
		 			public void onClick(DialogInterface dialog, int which) {
		 				// The token is reset to AppUtils.DEFAULT_ACCESS_TOKEN and the member info
		 				// is set to null, so the saved login is dropped before the login screen
		 				// opens.
		 				Preferences.setAccessToken(AppUtils.DEFAULT_ACCESS_TOKEN);
		 				Preferences.setMemberinfo(null);
		 				// CookieSyncManager.getInstance needs createInstance to have been called
		 				// first, so this line must stay before the sync below.
		 				CookieSyncManager.createInstance(getApplicationContext());
		 				CookieManager cookieManager = CookieManager
		 						.getInstance();
		 				cookieManager.removeSessionCookie();
		 				cookieManager.removeAllCookie();
		 				CookieSyncManager.getInstance().sync();
		 				Preferences.setCertCount(0);
		 				eventBus.post(new LoginStatusChangedEvent(false));
		 				// The login screen is started before ExitApplication.exit() and before
		 				// MainActivity.instance is finished.
		 				Intent intent = new Intent(SetPayPwdActivity.this,UserLoginActivity.class);
		 				startActivity(intent, false);
		 				ExitApplication.getInstance().exit();
		 				if(MainActivity.instance != null){
		 					MainActivity.instance.finish();
		 				}
		 			}
		 		}).setNegativeButton(getString(R.string.button_title_cancel), null)
		 		.create();
		// Not cancelable, so Back or an outside tap cannot dismiss it; the user must choose OK or
		// Cancel.
		dialog.setCancelable(false);
		dialog.show();
	 }

	/**
	 * Left empty: every click on this screen is handled by the listeners set in initViews.
	 */
	@Override
	public void onClick(View v) {
		
	}


}
