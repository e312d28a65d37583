/*
 * Holds the request paths the client sends to its REST server, grouped by feature: train tickets
 * and 12306 passengers, two taxi services, UnionPay card payments, living-bill payments and
 * video-card recharge, plus two flags for parameter encryption. All members are static final
 * constants with no behaviour. Some share the same path string, so the path alone does not tell
 * those requests apart.
 */
package com.obvonor.mobile.app;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it;
 * changing a path or flag here takes effect only after those classes are recompiled.
 */
public class AppUrl {
	
	/**
	 * 是否加密
	 */
	public static final boolean RSA_ENCODE_PRARMS=true;
	/**
	 * Paired with the encode flag above; as constants set to true, any test on them folds to a
	 * fixed branch at compile time.
	 */
	public static final boolean RSA_DECODE_PRARMS=true;
	
	public static final String PRESALE_URL = "/Appshop/train/presaleTime";
	public static final String DIS_ACCOUNT_PATH = "/Appshop/common/getdiscount"; // 获取折扣
	public static final String PAYMENT = "/Appshop/unionpay/payment"; // 短信获取
	public static final String QUERY_MARKER = "/Appshop/unionpay/querymarker"; // 积分获取
	public static final String QUERY_ORDER = "/Appshop/unionpay/queryorder"; // zhangDan
																				// 查询
	public static final String PAYSTATUS = "/Appshop/unionpay/paystatus";
	public static final String RECHARGE = "/Appshop/unionpay/recharge"; // 话费充值

	public static final String LOGIN_12306_URL = "/Appshop/train/passenger/login"; // 12306登陆

	public static final String GET_12306_PERSON = "/Appshop/train/passenger/queryTraveler12306"; // 获取12306乘车人

	public static final String UPDATE_12306_INFO_PATH = "/Appshop/train/passenger/updateSpecialTraveler";

	public static final String GET_TRAIN_PERSON = "/Appshop/train/passenger/appqueryTraveler";

	/**
	 * Ends with the query key, so the caller appends the passenger id: id 42 gives
	 * "/Appshop/train/passenger/appdelTraveler?Id=42", and an empty id leaves the parameter blank.
	 */
	public static final String DELETE_PASSENGER = "/Appshop/train/passenger/appdelTraveler?Id=";

	public static final String ADD_PASSENGER = "/Appshop/train/passenger/appaddTraveler";

	public static final String EDIT_PERSON_URL = "/Appshop/train/passenger/appupdateTraveler";
	
	/**
	 * Cancel for the allTaxi service; the mjallTaxi service has its own cancel path further down
	 * in MJ_CANCEL_CAR_ORDER.
	 */
	public static final String CANCEL_CAR_ORDER = "/Appshop/allTaxi/order/cancel";
	
	//获取分期
	public static final String GET_FEE = "/Appshop/query/fee";
	
	// 获取站信息
	public static final String ALL_TRAIN_STATIONS = "/Appshop/train/stations";
	public static final String SEARCH_TRAIN_DETAILS = "/Appshop/train/train";
	public static final String TRAIN_SHIFTS = "/Appshop/train/shifts";
	public static final String TRAIN_STOP_INFO_STATIONS = "Appshop/train/stopStations"; // 获取停靠站信息

	/**** 火车票申请退票 ****/
	public static final String REFUND_TRAIN_ORDER = "/Appshop/Train/order/refund";

	/**** 火车票申请取消 ****/
	public static final String TRAIN_ORDER_CANCEL = "/Appshop/Train/order/cancel";

	/**** 火车票订单支付 ****/
	public static final String TRAIN_ORDER_PAY = "/Appshop/Train/pay";

	/**** 火车票订单详情 *****/
	public static final String TRAIN_ORDER_DETAILS = "/Appshop/train/order";

	// 提交订单
	public static final String TRAIN_MAKE_ORDER = "/Appshop/train/order";

	/**** 12306订单列表 ****/
	public static final String TRAIN_ORDER_LIST = "/Appshop/train/orderlist";
	
//	订票预定时间段
	public static final String RESEVER_TIME="/Appshop/train/ReserveTime";
	
	/****  易联接口  ****/
	//获取城市ID
	public static final String GET_CITY_ID="/Appshop/allTaxi/getCityId";
	//提交订单
	public static final String MAKE_CAR_ORDER="/Appshop/allTaxi/order";
	//获取车辆类型
	public static final String GET_CITY_CAY_TYPE="/Appshop/allTaxi/cityPrice";
	//获取预估价格
	public static final String GET_ESTIMATE_PRICE="/Appshop/allTaxi/estimatePrice";
	//当前地址
	public static final String CURRENT_ADDREAA = "/Appshop/allTaxi/current_address";
	//推荐地址
	public static final String SUGGESSTION_ADDRESS = "/Appshop/allTaxi/suggestion_address";
	//收藏地址
	public static final String COLLECT_ADDRESS = "/Appshop/allTaxi/address";
	//添加常用地址
	public static final String ADD_COLLECT_ADDRESS ="Appshop/allTaxi/address";
	//获取订单列表
	public static final String ORDER_LIST="Appshop/allTaxi/orders";
	//获取一条订单信息
	public static final String CAR_ORDER_DETAILS="Appshop/allTaxi/order";
	
	/****  美景接口  ****/
	//提交订单
	public static final String MJ_MAKE_CAR_ORDER="/Appshop/mjallTaxi/order";
	//获取车辆类型
	public static final String MJ_GET_CITY_CAY_TYPE="/Appshop/mjallTaxi/cityPrice";
	//获取预估价格
	public static final String MJ_GET_ESTIMATE_PRICE="/Appshop/mjallTaxi/estimatePrice";
	//获取一条订单信息
	public static final String MJ_CAR_ORDER_DETAILS="Appshop/mjallTaxi/order";
	/**
	 * Pairs with CANCEL_CAR_ORDER; the two paths differ only in the allTaxi versus mjallTaxi
	 * segment.
	 */
	public static final String MJ_CANCEL_CAR_ORDER="/Appshop/mjallTaxi/order/cancel";
	
	
	/**** 查询自己的火车票订单（查询指定时间段内提交的所有实体票订单） ****/
	public static final String SEARCH_TRAIN_ORDER = "/Appshop/train/order";

	/**
	 * Ticket-change requests sit under /train/order/ alongside the order paths above: apply,
	 * verify, confirm and cancel each have their own endpoint.
	 */
	public static final String SURE_ALTER_TICKETS = "/Appshop/train/order/confirmChangeTicket";

	public static final String ALTER_TICKETS = "/Appshop/train/order/applyChangeTicket";

	public static final String CHECK_ALTER = "/Appshop/train/order/changeTicketVerification";

	public static final String CANCEL_ALTER_TICKERTS = "/Appshop/train/order/cancelChangeTicket";
	

	/**
	 * Lists UnionPay orders, separate from the 12306 list in TRAIN_ORDER_LIST and the taxi list in
	 * ORDER_LIST.
	 */
	public static final String UNIONPAY_ORDER_LIST = "/Appshop/unionpay/orders";// orders

	public static final String ADD_GROUP = "/Appshop/livingpay/grouping";

	// 账户列表
	public static final String BILL_LIST = "/Appshop/livingpay/bill";

	/**
	 * ADD_AGENCY, DELETE_LIVING_ACCOUNT and MAINTAIN_ACCOUNT all equal
	 * "/Appshop/livingpay/agency"; the request, not the path, tells add, delete and update apart.
	 */
	public static final String ADD_AGENCY = "/Appshop/livingpay/agency";

	public static final String DELETE_LIVING_ACCOUNT = "/Appshop/livingpay/agency";

	public static final String LIVING_ORDER_LIST = "/Appshop/livingpay/PayOrder";

	public static final String MAINTAIN_ACCOUNT = "/Appshop/livingpay/agency";

	public static final String LIVING_PAY = "Appshop/livingpay/pay";

	// 账户类型列表
	public static final String LIVING_BILLTYPE = "/Appshop/livingpay/billtype";

	/**
	 * The plural "agencies" differs from the singular "agency" paths above by one letter, so the
	 * two are easy to confuse when editing.
	 */
	public static final String PAYMENT_INSTITUTION = "/Appshop/livingpay/agencies";
	public static final String LIVING_CITY = "/Appshop/livingpay/cities";
	public static final String GET_LIVING_CITYID = "/Appshop/livingpay/cityid";
	
//	银卡付
	public static final String UNOIONPAY_BALANCE="/Appshop/unionpay/balance";
	/**
	 * Unlike the other UnionPay paths, this one sits under /citic/, so a change to the /unionpay/
	 * prefix does not reach it.
	 */
	public static final String CONFIRM_UNIONPAY_OPEN_UP="/Appshop/citic/unionpay/queyAccountState";
	public static final String UNIONPAY_APPLYCARD="/Appshop/unionpay/applycard";
	public static final String GET_RECHARGE="/Appshop/unionpay/faceValue";
	public static final String CONVITED_CARD="/Appshop/unionpay/card";
	public static final String UNION_PAY_VALIDATECODE="/Appshop/unionpay/validateCode";
	
//	C2B支付
	public static final String C2B_CODE = "/Appshop/unionpay/applyqrno";
	
//	视频卡充值接口
	public static final String RECHARGE_TYPE = "/Appshop/videoCharge/queryVideoDetail"; 
	/**
	 * Shares the /videoCharge/ prefix with RECHARGE_TYPE; keep both in step if the prefix moves.
	 */
	public static final String MAKE_RECHARGE_ORDER = "/Appshop/videoCharge/payOrder"; 

}
