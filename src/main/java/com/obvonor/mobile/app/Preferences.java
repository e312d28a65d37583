/*
 * Stores the app's settings and user data as static getters and setters over one private
 * SharedPreferences file named "my_pref". init must be called first, since every other method uses
 * the prefs field it sets; HiApplication.onCreate does this. Every setter goes through put, which
 * commits synchronously. Every getter supplies a default when the key is missing, mostly "", with
 * a few exceptions such as "PROD" for the environment and true for first run. The update
 * parameters and the member info are not plain values: they are Java-serialized objects stored as
 * Base64 text.
 */
package com.obvonor.mobile.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.obvonor.mobile.entities.AppInformationVo;
import com.obvonor.mobile.entities.UserInfoVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Preferences {
	/**
	 * These key strings are the names already stored on the device, so changing a value would
	 * orphan the data saved under the old name.
	 */
	public final static String PREF_MEMBERINFO = "memberinfo";
	public final static String PREF_FIRST_RUN = "run";
	public final static String PREF_LAST_UPDATE_TIME = "last_update_time";
	public final static String PREF_LAST_VERSION_DIALOG = "last_version_dialog";
	public final static String PREF_NEW_CONTENT_UPDATED_AT = "newContentUpdatedAt";
	public final static String PREF_SPLASH_IMAGE = "splash_img";
	public final static String PREF_CERT_COUNT = "cert_count";
	public final static String PREF_ENV_VALUE = "env";
	public final static String PREF_MASK_SHOW = "mask_show";
	public final static String PREF_QQ_LOGIN_JSON = "qq_login_json";
	public final static String PREF_ACCESS_TOKEN = "access_token";
	public final static String PREF_ACCESS_REALNAME = "access_real_name";
	public final static String PREF_ACCESS_SEX = "access_sex";
	public final static String PREF_ACCESS_BIRTHDATE = "access_birthdate";
	public final static String PREF_UPDATE_PARAM1 = "new_version";
	public final static String PREF_CERT_CODE = "certification_code";
	public final static  String COOKIE = "COOKIE";
	public final static String SITE_URL  = "SITEURL";
	public final static  String TRAIN_END_TIME  = "TRAIN_END_TIME";
	/**
	 * Used as a key prefix with the uid appended directly, with no separator.
	 */
	public final static String HEAD_VIEW_URL = "head_view_url"; //头像地址
	public final static String USER_CELLPHONE = "USER_CELLPHONE"; //标记当前用户手机号
	/**
	 * The stored key text is spelled "UESR", unlike the constant name; existing data is saved
	 * under that spelling.
	 */
	public final static String USER_12306_ACCOUNT_NAME = "UESR_12306_ACCOUNT_NAME"; //12306帐号
	public final static String USER_12306_ACCOUNT_PSW = "UESR_12306_ACCOUNT_PSW"; //12306密码
	public final static String PREF_LOCATION_CITY = "location_city";
	public static final  String PREF_LOCATION_LONG = "location_long";
	public static final String PREF_LOCATION_LAT = "location_lat";
	public static final String PREF_lOCATION_PROVINCE = "location_province";
	/**
	 * Used as a prefix joined to the uid with "_", unlike HEAD_VIEW_URL.
	 */
	public static final String USER_CHOOSE_AREA = "USER_CHOOSE_AREA";
	public static final String USER_CHOOSE_AREA_ID = "USER_CHOOSE_AREA_ID";
	public static final String PREF_ACCOUNT_NAME = "account_name";
	public static final  String IS_SUPPORT_MQ_SERVICE="IS_SUPPORT_MQ_SERVICE";
	public static final String USER_UA = "USER_UA";
	public static final  String USER_UA_Z_PAY_URl = "USER_UA_Z_PAY_Url";
	public static final  String USER_UA_ZUrl = "ZongShengUrl";

	/**
	 * Null until init runs.
	 */
	private static SharedPreferences prefs;

	public static void init(Application application) {
		// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
		prefs = application.getSharedPreferences("my_pref", 0);
	}

	/**
	 * Wipes every key, including environment and first-run, so afterwards getEnv returns "PROD"
	 * and getFirstRun returns true.
	 */
	public static void clear(Context context) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}


	public static void setSiteUrl(String siteUrl){
		put(SITE_URL,siteUrl);
	}

	public static String getSiteUrl(){
		return prefs.getString(SITE_URL,"");
	}

	/**头像
	 */
	public static void setUserHeadviewUrl(String headViewUrl, String uid){
		// With uid "42" the key becomes "head_view_url42", so each user keeps a separate avatar
		// URL.
		put(HEAD_VIEW_URL + uid, headViewUrl);
	}

	//获取头像
	public static String getUserHeadviewUrl(String uid){
		return prefs.getString(HEAD_VIEW_URL + uid, "");
	}

	//设置电话号码
	public static void setCellPhone(String cellPhone){
		put(USER_CELLPHONE,cellPhone);
	}

	public static String getCellPhone(){ return  prefs.getString(USER_CELLPHONE,""); }
	

	/**
	 * 用户实名
	 */
	public static void setUserRealName(String real_name) {
		put(PREF_ACCESS_REALNAME, real_name);
	}

	public static String getUserRealName() {
		return prefs.getString(PREF_ACCESS_REALNAME, "");
	}


	//12306帐号
	public static void set12306AccountName(String name){
		put(USER_12306_ACCOUNT_NAME,name);
	}

	public static String get12306AccountName(){
		return prefs.getString(USER_12306_ACCOUNT_NAME,"");
	}

	public static void setTrainEndTime(String time){
		put(TRAIN_END_TIME,time);
	}

	public static String getTrainEndTime(){
		return prefs.getString(TRAIN_END_TIME,"");
	}


	public static void set12306AccountPsw(String psw){
		put(USER_12306_ACCOUNT_PSW,psw);
	}

	public static String get12306AccountPsw(){
		return prefs.getString(USER_12306_ACCOUNT_PSW,"");
	}

	/**
	 * 用户性别
	 */
	public static void setUserSex(String sex) {
		put(PREF_ACCESS_SEX, sex);
	}

	public static String getUserSex() {
		return prefs.getString(PREF_ACCESS_SEX, "");
	}



	/**
	 * 用户生日
	 */
	public static void setUserBirthDate(String birthdate) {
		put(PREF_ACCESS_BIRTHDATE, birthdate);
	}

	public static String getUserBirthDate() {
		return prefs.getString(PREF_ACCESS_BIRTHDATE, "");
	}


	public static void setUserChooseArea(String area, String uid) {
		// With uid "42" the key becomes "USER_CHOOSE_AREA_42".
		put(USER_CHOOSE_AREA + "_" + uid, area);
	}

	public static String getUserChooseArea(String uid) {
		return  prefs.getString(USER_CHOOSE_AREA + "_" + uid, "");
	}

	public static void setUserChooseAreaID(String areaID, String uid) {
		// Same pattern as the area name: "USER_CHOOSE_AREA_ID_42" for uid "42".
		put(USER_CHOOSE_AREA_ID + "_" + uid, areaID);
	}

	public static String getUserChooseAreaId(String uid) {
		return  prefs.getString(USER_CHOOSE_AREA_ID + "_" + uid, "");
	}

	public static void setLocationProvince(String provice){
		put(PREF_lOCATION_PROVINCE, provice);
	}

	public static String getLocationProvince() {
		return  prefs.getString(PREF_lOCATION_PROVINCE, "");
	}

	public static void setLocationCity(String city){
		put(PREF_LOCATION_CITY, city);
	}

	public static String getLocationCity() {
		return  prefs.getString(PREF_LOCATION_CITY, "");
	}


	public static void setLocationLat(String lat){
		put(PREF_LOCATION_LAT,lat);
	}

	public static String getLocationLat() {
		return prefs.getString(PREF_LOCATION_LAT, "");
	}

	public static void setLocationLong(String lon){
		put(PREF_LOCATION_LONG, lon);
	}

	public static String getLocationLong() {
		return  prefs.getString(PREF_LOCATION_LONG, "");
	}

	public static void setAccountName(String name){
		put(PREF_ACCOUNT_NAME,name);
	}

	public static String getAccountName(){
		return prefs.getString(PREF_ACCOUNT_NAME,"");
	}

	public static boolean isSupportMQServcie() {
		// Defaults to false until a setter stores a value.
		return  prefs.getBoolean(IS_SUPPORT_MQ_SERVICE, false);
	}

	public static void setIsSupportMqService(boolean isSupport) {
		put(IS_SUPPORT_MQ_SERVICE, isSupport);
	}


	public static  void setUA(String ua){
		put(USER_UA, ua);
	}

	public static String getUA(){
		return  prefs.getString(USER_UA, "");
	}

	public static  void setZongShengPayUrl(String url){
		put(USER_UA_Z_PAY_URl,url);
	}

	public static String getZongShengPayUrl(){
		return  prefs.getString(USER_UA_Z_PAY_URl, "");
	}

	public static  void setZongShengUrl(String url){
		put(USER_UA_ZUrl,url);
	}

	public static String getZongShengUrl(){
		return  prefs.getString(USER_UA_ZUrl, "");
	}

	public static void setAccessToken(String access_token){
		// HiApplication.initOkGo reads this value into the global Authorization header once at
		// startup.
		put(PREF_ACCESS_TOKEN, access_token);
	}

	public static String getAccessToken(){
		return  prefs.getString(PREF_ACCESS_TOKEN, "");
	}

	public static void setCertCode(String certCode) {
		put(PREF_CERT_CODE, certCode);
	}

	public static String getCertCode() {
		return prefs.getString(PREF_CERT_CODE, "");
	}

	public static void setEnv(String env) {
		put(PREF_ENV_VALUE, env);
	}

	public static String getEnv() {
		// Defaults to "PROD"; HiApplication passes this value to AppConfigManager the first time
		// getAppConfig runs.
		return prefs.getString(PREF_ENV_VALUE, "PROD");
	}

	public static void setFirstRun(boolean firstRun) {
		put(PREF_FIRST_RUN, firstRun);
	}

	public static boolean getFirstRun() {
		// Defaults to true, so a fresh install or a cleared file counts as a first run.
		return prefs.getBoolean(PREF_FIRST_RUN, true);
	}

	public static void setLastUpdateTime(long lastUpdated) {
		put(PREF_LAST_UPDATE_TIME, lastUpdated);
	}

	public static long getLastUpdateTime() {
		// The long getters here default to 0 when no value has been stored.
		return prefs.getLong(PREF_LAST_UPDATE_TIME, 0);
	}

	public static void setLastVersionDialog(long lastDialog) {
		put(PREF_LAST_VERSION_DIALOG, lastDialog);
	}

	public static long getLastVersionDialog() {
		return prefs.getLong(PREF_LAST_VERSION_DIALOG, 0);
	}

	public static void setMaskPageStatus(long lastMask) {
		put(PREF_MASK_SHOW, lastMask);
	}

	public static long getMaskPageStatus() {
		return prefs.getLong(PREF_MASK_SHOW, 0);
	}

	public static void setNewContentUpdatedAt(String time) {
		put(PREF_NEW_CONTENT_UPDATED_AT, time);
	}

	public static String getNewContentUpdatedAt() {
		// Defaults to the string "0", not the empty string used elsewhere.
		return prefs.getString(PREF_NEW_CONTENT_UPDATED_AT, "0");
	}

	public static String getQqLoginJson() {
		return prefs.getString(PREF_QQ_LOGIN_JSON, "");
	}

	public static void setQqLoginJson(String json) {
		put(PREF_QQ_LOGIN_JSON, json);
	}

	public static void setSplashImage(String url) {
		put(PREF_SPLASH_IMAGE, url);
	}

	public static String getSplashImage() {
		return prefs.getString(PREF_SPLASH_IMAGE, "");
	}

	public static void setCertCount(int count) {
		put(PREF_CERT_COUNT, count);
	}

	public static int getCertCount() {
		return prefs.getInt(PREF_CERT_COUNT, 0);
	}

	public static void setCookie(String cookie){put(COOKIE,cookie);}

	public static String getCookie(){ return prefs.getString(COOKIE,""); }

	/**
	 * Writing null stores "", which getUpdateParam treats as absent. Any IOException from
	 * serialization is printed, and the previous value stays in place.
	 */
	public static void setUpdateParam(AppInformationVo param1) {
		try {
			if (param1 != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(param1);

				// Base64.DEFAULT inserts line breaks, which Base64.decode with the same flag
				// accepts on the way back.
				String str = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
				put(PREF_UPDATE_PARAM1, str);
			} else {
				put(PREF_UPDATE_PARAM1, "");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when nothing is stored, or when decoding or deserialization throws, for example
	 * after the stored class has changed incompatibly.
	 */
	public static AppInformationVo getUpdateParam() {
		String str = prefs.getString(PREF_UPDATE_PARAM1, "");
		AppInformationVo param1 = null;

		try {
			if (!str.equals("")) {
				byte[] bytes = Base64.decode(str, Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				param1 = (AppInformationVo) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return param1;
	}

	/**
	 * Same encoding as setUpdateParam; HiApplication reads this back at startup to pick the push
	 * alias and tag.
	 */
	public static void setMemberinfo(UserInfoVo vo) {

		try {
			if (vo != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				oos.writeObject(vo);

				String str = new String(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
				put(PREF_MEMBERINFO, str);
			} else {
				put(PREF_MEMBERINFO, "");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the stored value is empty or cannot be decoded, which HiApplication treats
	 * as "no member".
	 */
	public static UserInfoVo getMemberinfo() {
		String str = prefs.getString(PREF_MEMBERINFO, "");
		UserInfoVo vo = null;

		try {
			if (!str.equals("")) {
				byte[] bytes = Base64.decode(str, Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ObjectInputStream ois = new ObjectInputStream(bais);
				vo = (UserInfoVo) ois.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vo;
	}

	

	/**
	 * Chooses the editor call from the exact runtime class of data, so data must be non-null. A
	 * value of any type not tested here (for example Double) writes nothing, yet the commit still
	 * runs.
	 */
	private static void put(String key, Object data) {
		SharedPreferences.Editor editor = prefs.edit();

		if (data.getClass() == Boolean.class) {
			editor.putBoolean(key, (Boolean) data);
		}

		if (data.getClass() == String.class) {
			editor.putString(key, (String) data);
		}

		if (data.getClass() == Integer.class) {
			editor.putInt(key, (Integer) data);
		}

		if (data.getClass() == Float.class) {
			editor.putFloat(key, ((Float) data).intValue());
		}

		if (data.getClass() == Long.class) {
			editor.putLong(key, (Long) data);
		}				

		// commit writes to disk on the calling thread before returning; its success result is not
		// checked.
		editor.commit();
	}
}
