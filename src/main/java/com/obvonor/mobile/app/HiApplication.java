/*
 * Runs once at process start to set up the app's shared services: it installs a default TLS socket
 * factory, starts the image, database, push, QR, HTTP and customer-service libraries, and tags
 * push delivery with the stored member. It also holds static state that activities share: a
 * registry of activities by name, the main activity, a lazily built AppConfig and a one-shot login
 * flag. Preferences.init must run before anything that reads preferences, which is why onCreate
 * calls it before getMemberinfo and initOkGo. getInstance returns null until initCrashHandler has
 * run, because only that method assigns INSTANCE.
 */
package com.obvonor.mobile.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.activeandroid.ActiveAndroid;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.obvonor.mobile.entities.AppConfig;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.ui.activities.MainActivity;
import com.obvonor.mobile.utils.OpenUDID_manager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class HiApplication extends MultiDexApplication {
	/**
	 * PendingIntent created in initCrashHandler and passed to CrashHandler so it can relaunch
	 * MainActivity.
	 */
	private PendingIntent restartIntent;
	private static HiApplication INSTANCE;
	/**
	 * Static, so it outlives any single activity; setMain fills it and goHome reads it.
	 */
	private static MainActivity main;
	/**
	 * Cache for getUDID; stays null until OpenUDID_manager reports that it is initialized.
	 */
	private String udid = null;



	/**
	 * Assigned only while null, so a later Preferences.setEnv does not change what getAppConfig
	 * returns in this process.
	 */
	private static AppConfig appConfig;
	/**
	 * Keyed by name; adding a second activity under the same name replaces the first entry without
	 * finishing it.
	 */
	public static Map<String, Activity> destoryMap = new HashMap<>();

	/**
	 * One-shot flag: setLoginStatus raises it and getLoginStatus clears it.
	 */
	private static boolean isLoginClose;

	/**
	 * 设置登录关闭状态
	 *
	 */
	public void setLoginStatus() {
		isLoginClose = true;
	}

	/**
	 * 获取登录关闭状态，读取后重置
	 */
	public boolean getLoginStatus() {
		// The value is read before the reset, so after one setLoginStatus the next call returns
		// true and every later call returns false until the flag is raised again.
		boolean isLoginClose = this.isLoginClose;
		this.isLoginClose = false;
		return isLoginClose;
	}

	public void onTerminate() {
		super.onTerminate();
		ActiveAndroid.dispose();
	}

	@RequiresApi(api = 18)
	@Override
	public void onCreate() {
		super.onCreate();

        // Installed first, so the default HTTPS factory is in place before the libraries below can
        // open connections.
        handleSSLHandshake();

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		builder.detectFileUriExposure();

		Fresco.initialize(this);
		ActiveAndroid.initialize(this);

		Preferences.init(this);
		// 图片加载
		initImageLoader(this);

		// 推送
		JPushInterface.setDebugMode(true);
		// Push must be initialized before the alias and tags are set below.
		JPushInterface.init(this);

		ZXingLibrary.initDisplayOpinion(this);
		UserInfoVo memberinfo = Preferences.getMemberinfo();

		// The tag set holds exactly one entry: the member's GradeId as text, so grade 3 becomes
		// {"3"} with UID as the alias; with no stored member, both alias and tag are the empty
		// string.
		Set<String> tjData = new LinkedHashSet<String>();
		if(memberinfo != null) {
			tjData.add(memberinfo.GradeId + "");
			JPushInterface.setAliasAndTags(this.getApplicationContext(), memberinfo.UID, tjData, null);
		}else {
			tjData.add("");
			JPushInterface.setAliasAndTags(this.getApplicationContext(), "", tjData, null);
		}

		// The Authorization header is read once at this point, so a token saved later is not in
		// the global headers.
		initOkGo();
		initMQ();
	}

	/**
	 * The uploader is a no-op, so CrashHandler gets only the restart intent to act on; this is
	 * also the only place INSTANCE is assigned.
	 */
	public void initCrashHandler() {
		CrashHandler.CrashUploader uploader = new CrashHandler.CrashUploader() {
			@Override
			public void uploadCrashMessage(ConcurrentHashMap<String, Object> map) {}
		};

		INSTANCE = this;
		Intent restartIntent = new Intent();
		restartIntent.setClassName("com.obvonor.mobile","com.obvonor.mobile.ui.activities.MainActivity");
		restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 and no flags; the explicit class name points the relaunch at MainActivity
		// in a new task.
		this.restartIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, restartIntent, 0);

		CrashHandler.getInstance().init(this, uploader, this.restartIntent);
	}



	/**
	 * Asks the OCR SDK for an access token; the success callback reads the token without storing
	 * it and errors are ignored.
	 */
	public void initOCR(){
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
                    @Override
                    public void onResult(AccessToken result) {
                        String token = result.getAccessToken();
                    }
                    @Override
                    public void onError(OCRError error) {
                    }
                },getApplicationContext());

	}

	// OkGo
	private void initOkGo() {

		//以下设置的所有参数是全局参数,同样的参数可以在请求的时候再设置一遍,那么对于该请求来讲,请求中的参数会覆盖全局参数
		//好处是全局参数统一,特定请求可以特别定制参数

		//header，不支持中文，不允许有特殊字符
		HttpHeaders headers = new HttpHeaders();
		// An empty string is sent when no token is stored, because getAccessToken defaults to "".
		headers.put("Authorization", Preferences.getAccessToken());

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		//log相关
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
		loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);            //log打印级别，决定了log显示的详细程度
		loggingInterceptor.setColorLevel(Level.INFO);                                   //log颜色级别，决定了log在控制台显示的颜色
		// Full-body logging is attached only when the app is built as debuggable.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			builder.addInterceptor(loggingInterceptor);
		}

		//超时时间设置，60秒
		builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
		builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
		// Connect, read and write each allow 60000 ms, that is 60 seconds.
		builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

		//使用数据库保持cookie，如果cookie不过期，则一直有效
		builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

		// 其他统一的配置
		OkGo.getInstance().init(this)
				.setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
				.setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
				.setCacheTime(-1)                               //全局统一缓存时间，永不过期
				.setRetryCount(0)
				.addCommonHeaders(headers);                     //全局公共头

	}

	public static void addDestoryActivity( Activity activity, String activityName){
		destoryMap.put(activityName, activity);
	}

	/**
	 * Removes the entry before finishing the activity, so a repeated call or an unknown name does
	 * nothing.
	 */
	public static void destoryActivity( String activityName){
		Activity activity = destoryMap.remove(activityName);
		if (activity != null){
			activity.finish();
		}
	}

	/**
	 * Starts the customer-service SDK; both callbacks only write a log line.
	 */
	private void initMQ() {
		MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
			@Override
			public void onSuccess(String s) {
				Log.i("Tag","美洽初始化成功");

			}

			@Override
			public void onFailure(int i, String s) {
				Log.i("Tag","美洽初始化失败");

			}
		});



	}

	public void setMain(MainActivity main) {
		HiApplication.main = main;
	}

	public MainActivity getMain() {
		return main;
	}

	/**
	 * ExitApplication's exit runs first; the tab switch then happens only if a main activity has
	 * been registered through setMain.
	 */
	public void goHome(int position) {
		ExitApplication.getInstance().exit();

		if (main != null) {
			main.preChangeTabs(position);
		}
	}

	/**
	 * Calls sync on every request until the manager is initialized, and returns null when it still
	 * is not.
	 */
	private String getUDID() {
		if (udid != null) {
			return udid;
		} else {
			OpenUDID_manager.sync(this);

			if (OpenUDID_manager.isInitialized()) {
				udid = OpenUDID_manager.getOpenUDID();
				Log.v("UDID", udid);
			}

			return udid;
		}
	}

	public String getVID() {
		return getUDID();
	}

	public AppConfig getAppConfig() {
		if (appConfig == null) {
			appConfig = AppConfigManager.getAppConfigByEnviorment(this, Preferences.getEnv());
			return appConfig;
		} else {
			return appConfig;
		}
	}

	/**
	 * 初始化ImageLoader
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.

		ImageLoaderConfiguration config = new ImageLoaderConfiguration
				.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY -2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Background threads run two steps below normal priority, memory keeps one size per image,
		// disk files get MD5 names within 50 MB, and LIFO serves the newest request first.
		ImageLoader.getInstance().init(config);

	}

	/**
	 * Returns null until initCrashHandler has run.
	 */
	public static synchronized HiApplication getInstance() {
		return INSTANCE;
	}

	/**
	 * Builds a TLS context from the platform's default trust managers and makes it the default for
	 * HttpsURLConnection. Any failure is printed and swallowed, leaving the previous default in
	 * place.
	 */
	public static void handleSSLHandshake() {
		try {
			// 使用系统默认的证书校验
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default certificate store.
			trustManagerFactory.init((KeyStore) null);

			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagerFactory.getTrustManagers(), new java.security.SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}
}
