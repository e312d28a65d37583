/*
 * Gathers app-wide constants: four-digit order-type codes that tag each kind of order, app keys
 * for social and messaging services, a payment public key, bill category ids, and the device's
 * last known longitude and latitude. lng and lat are the only mutable members. As unsynchronised
 * public statics they are shared by every reader and writer in the process, and they hold 0 until
 * something assigns them. keepTwo formats a numeric string to two decimal places.
 */
package com.obvonor.mobile.app;

import java.text.DecimalFormat;

public final class Contants {
	
	/**
	 * Codes run from "1001" to "1036", with 1008 and 1010 unused; each is a distinct string even
	 * where comments repeat, as with "1003" and "1035" for phone bills.
	 */
	public static final String ORDER_TYPE_JINNIUKA = "1001"; // 金牛卡查询
	public static final String ORDER_TYPE_XINYONGKA = "1002";// 信用卡
	public static final String ORDER_TYPE_HUAFEI = "1003"; // 话费
	public static final String ORDER_TYPE_JIAYOUKA = "1004";// 加油卡
	public static final String ORDER_TYPE_SHANGCHENG = "1005";// 商城
	public static final String ORDER_TYPE_SCORE_FENPEI = "1006";// 积分分配
	public static final String ORDER_TYPE_SCORE_BUY = "1007";// 积分兑换
	public static final String ORDER_TYPE_CINEMA = "1009"; // 电影票
	public static final String ORDER_TYPE_EACHOTHER = "1011"; // 人人转
	public static final String ORDER_TYPE_RECHARGEABLE = "1012"; // 充值中心
	public static final String ORDER_TYPE_FLOWRECHARGE = "1013"; // 流量充值
	public static final String ORDER_TYPE_PAYCODE = "1014"; // 支付码
	public static final String ORDER_TYPE_DDTAXIS = "1015"; // 叮叮打车
	public static final String ORDER_TYPE_AIRTICKET = "1016"; // 机票
	public static final String ORDER_TYPE_TRAINTICKET = "1017"; // 火车票
	public static final String ORDER_TYPE_DRAWSCORE = "1018"; // 提分
	public static final String ORDER_TYPE_GAMEPAY = "1019"; // 游戏充值
	public static final String ORDER_TYPE_EXCHANGE = "1020"; // 兑换
	public static final String ORDER_TYPE_FUEL_BUY_CARD = "1021";// 购买加油卡
	public static final String ORDER_TYPE_FUEL_CARD_RECHARGE = "1022";// 加油卡充值
	public static final String ORDER_TYPE_ALLTAXI = "1023";// 易联叫车
	public static final String ORDER_TYPE_QR_PAY = "1024"; // 联通计划付款
	public static final String ORDER_TYPE_COM_CC_BATCH = "1025"; // 商户招聘
	public static final String ORDER_TYPE_INSURANCE = "1026";
	public static final String ORDER_TYPE_LVMAMA = "1027"; // 驴妈妈
	public static final String ORDER_TYPE_LIVING = "1028";// 生活
	public static final String ORDER_TYPE_HOP = "1029"; // HOP旅游
	public static final String ORDER_TYPE_MT = "1030"; // 美团
	public static final String ORDER_TYPE_COM_EXCHANGE = "1031"; // 商品兑换
	public static final String ORDER_TYPE_MT_HOTEL = "1032"; // 酒店
	public static final String ORDER_TYPE_MT_FILM = "1033"; // 电影
	public static final String ORDER_TYPE_C2B_PAY = "1034"; // C2B支付
	public static final String ORDER_TYPE_CHARGE_PAY = "1035"; // 话费
	public static final String ORDER_TYPE_ONE_CARD_PAY = "1036"; //一卡通支付

	public static final String MEICHAT_APP_KEY = "YOUR_MEICHAT_APP_KEY";

	//微信支付的商品类型
	public static final String WATER_ID = "10"; 
	/**
	 * Bill category ids are strings, so compare them with equals, not ==.
	 */
	public static final String GAS_ID = "9"; 
	public static final String ELE_ID = "1";
	public static final String TELEPHONE_ID="11"; 
	
	
	// 支付宝公钥
	public static final String AIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

	
	// 当前经纬度
	public static double lng = 0, lat = 0;

	public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";      // 微博
	public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
	public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";  //微信
	public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID"; //QQ
	public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	
	// 用保留两位小数
	public static final String keepTwo(String value) {
		// Double.parseDouble throws NumberFormatException for text such as "abc" or "", and
		// NullPointerException for null; neither is caught here.
		Double d = Double.parseDouble(value);
		// The pattern #0.00 forces two decimals and at least one integer digit: "5" gives "5.00",
		// ".5" gives "0.50" and "3.14159" gives "3.14"; the decimal separator follows the default
		// locale.
		return "" + new DecimalFormat("#0.00").format(d);
	}
}
