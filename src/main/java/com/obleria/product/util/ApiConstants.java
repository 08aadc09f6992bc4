/*
 * Holds the string constants the app uses to talk to its server: parameter and field names for
 * requests and responses, and endpoint URLs built from a host, a port and a path. Every field is a
 * static final String made only of literals and concatenation, so each is a compile-time constant
 * that javac copies into every class reading it. A value edited here therefore takes effect only
 * once those classes are recompiled. Nothing is computed at run time, and the class keeps no
 * state.
 */
package com.obleria.product.util;

/**
 * 接口名字、参数名字
 * */
public class ApiConstants{
	/**
	 * Written out in full rather than built from hostAddress and portNumber below, so a change of
	 * host or port has to be made in both places.
	 */
	public final static String imagesBaseUrl="http://203.0.113.1:80/images/";
	public final static String versionBaseUrl="http://203.0.113.1:80/version/";
	public final static String websiteUrl="http://www.vendor.example";
	/**
	 * The key constants below hold the literal names used in requests and responses. The quoted
	 * value, not the Java name, is what gets sent, and some values differ from their names in
	 * spelling or case, so pass the constant rather than retyping the text.
	 */
	public static final String moldKey= "mold";
	public static final String imgKey= "img";
	public static final String randomKey= "random";
	public static final String cityKey= "city";
	public static final String isCheckKey= "isCheck";
	public static final String nameKey= "name";
	public static final String yearKey= "year";
	public static final String monthKey= "month";
	public static final String lonKey= "lon";
	public static final String latKey= "lat";
	public static final String zyCodeKey="zyCode";
	public static final String msgKey= "msg";
	public static final String codeKey= "code";
	public static final String titleKey= "title";
	public static final String mold1Key= "mold1";
	public static final String mold2Key= "mold2";
	public static final String rewardKey= "reward";
	public static final String remakeKey= "remake";
	public static final String distanceKey= "distance";
	public static final String timeQuantumKey= "timequantum";
	/**
	 * Key values mix camelCase, lowercase and snake_case, as with check_code and auto_login next
	 * to isCheck. A key that differs only in case or underscores is a different key, so each must
	 * match the expected field exactly.
	 */
	public static final String checkCodeKey= "check_code";
	public static final String phoneKey= "phone";
	public static final String pwdKey= "pwd";
	public static final String autoLoginKey= "auto_login";
	public static final String idKey= "id";
	public static final String nicenameKey= "nicename";
	public static final String passwordKey= "password";
	public static final String headImgKey= "headimg";
	public static final String stateKey= "state";
	public static final String uidKey= "uid";
	public static final String sexKey= "sex";
	/**
	 * farMoldKey (farMold) and farMoleKey (farMole) further down are two distinct keys with
	 * different values, and farMoldIdKey is farmoldid; choose by the exact text an endpoint uses.
	 */
	public static final String farMoldKey= "farMold";
	public static final String moldIdKey= "moldid";
	public static final String phoneStateKey= "phoneState";
	public static final String addressKey= "address";
	public static final String skillKey= "skill";
	public static final String tradeNumKey= "tradeNum";
	public static final String starGradeKey= "stargarde";
	public static final String skillNameKey= "skillName";
	public static final String skillPicKey= "skillpic";
	public static final String pageKey= "page";
	/**
	 * createTimeKey sends createtime, while createTimeSnakeKey below sends create_time. Both
	 * exist, so choose by the payload being read, not by the constant name.
	 */
	public static final String createTimeKey= "createtime";
	public static final String priceKey= "price";
	public static final String taskIdKey= "taskid";
	public static final String sendIdKey= "sendid";
	/**
	 * The value sent is recevid, which is not spelled like the constant name.
	 */
	public static final String receiveIdKey= "recevid";
	public static final String contentKey= "content";
	public static final String sendTimeKey= "sendtime";
	public static final String assessIdKey= "asseid";
	public static final String assessStateKey= "asseState";
	public static final String starKey= "star";
	public static final String imgsKey= "imgs";
	public static final String appointmentIdKey= "appoid";
	public static final String completeStateKey= "compState";
	public static final String msgIdKey= "msgid";
	public static final String customerNameKey= "custName";
	public static final String msgNumKey= "msgNum";
	public static final String taskMsgNumKey= "taskMsgNum";
	public static final String mStateKey= "mState";
	public static final String sendNameKey= "sendName";
	public static final String moldNameKey= "moldName";
	public static final String addrStateKey= "addrState";
	public static final String collectionStateKey= "collState";
	public static final String oldPwdKey= "oldpwd";
	public static final String pwd1Key= "pwd1";
	public static final String pwd2Key= "pwd2";
	public static final String areaIdKey= "areaid";
	public static final String curTimeKey= "curtime";
	public static final String groupKey= "group";
	public static final String imgStrKey= "imgStr";
	public static final String imgNameKey= "imgName";
	public static final String provinceKey= "province";
	public static final String cityIdKey= "cityid";
	public static final String addStateKey= "addState";
	public static final String skillIdKey= "skillid";
	public static final String farMoleKey= "farMole";
	public static final String timeSlotKey= "timeslot";
	public static final String farMoldIdKey= "farmoldid";
	public static final String registIdKey= "registid";
	public static final String versionNoKey= "versionNo";
	public static final String fileNameKey= "file_name";
	public static final String yzmCodeKey= "yzmCode";
	public static final String createTimeSnakeKey= "create_time";
	public static final String orderStateKey= "order_state";
	public static final String orderIdKey= "orderid";
	/**
	 * order_no here and orderNoKey (orderNo) further down are separate keys. The same holds for
	 * serve_time versus servtime and for account_no versus accountNo.
	 */
	public static final String orderNumberKey= "order_no";
	public static final String dealPriceKey= "deal_price";
	public static final String serveTimeKey= "serve_time";
	public static final String employerNameKey= "employerName";
	public static final String employerPhoneKey= "employerPhone";
	public static final String userNameKey= "userName";
	public static final String userPhoneKey= "userPhone";
	public static final String servTimeKey= "servtime";
	public static final String balanceKey= "balance";
	public static final String accountNumberKey= "account_no";
	public static final String pwdStateKey= "pwd_state";
	public static final String accountNoKey= "accountNo";
	/**
	 * accountIdKey and accountIdLowerKey differ only in the case of one letter: accountId versus
	 * accountid.
	 */
	public static final String accountIdKey= "accountId";
	public static final String accountIdLowerKey= "accountid";
	public static final String integralKey= "integral";
	public static final String orderNoKey= "orderNo";
	public static final String remarkKey= "remark";
	public static final String msgCountKey= "msgCount";
	public static final String alipayNoKey= "alipyNo";
	public static final String alipayUserKey= "alipyUser";
	public static final String payCountKey= "payCount";
	public static final String assessCountKey= "asseCount";
	public static final String cardNoKey= "cardNo";
	/**
	 * Private building blocks for the URLs below. Changing hostAddress or portNumber moves every
	 * endpoint and moldImagesUrl, but not the three public URL strings at the top.
	 */
	private static final String hostAddress="203.0.113.1";
	private static final String portNumber="80";
	private static final String protocolPrefix="http://";
	private static final String portSeparator=":";
	private static final String pathSeparator="/";
	/**
	 * Joins the protocol prefix, the host, a colon, the port and a trailing slash. Because of that
	 * trailing slash, each path added later starts without one.
	 */
	private static final String baseUrl=protocolPrefix+hostAddress+portSeparator+portNumber+pathSeparator;
	/**
	 * Adds DDB/app/ to baseUrl, so indexPageUrl, for example, becomes baseUrl followed by
	 * DDB/app/indexPage.html. Every .html endpoint below is built on this prefix, while
	 * moldImagesUrl uses baseUrl alone and ends in images/mold/.
	 */
	private static final String appBaseUrl=baseUrl+"DDB"+pathSeparator+"app"+pathSeparator;
	/**
	 * 首页展示
	 */
	public static final String moldImagesUrl = baseUrl+"images"+pathSeparator+"mold"+pathSeparator;
	/**
	 * The endpoints are grouped by screen under the Chinese headings. The file part after
	 * appBaseUrl is the exact resource requested, and it is often shorter than the constant name
	 * or uses underscores, as rele_task.html does here.
	 */
	public static final String indexPageUrl = appBaseUrl+"indexPage.html";
	public static final String findMoldUrl = appBaseUrl+"findMold.html";
	public static final String releaseTaskUrl = appBaseUrl+"rele_task.html";
	/**
	 * 用户信息
	 */
	public static final String registerUserUrl = appBaseUrl+"register_user.html";
	public static final String loginUserUrl = appBaseUrl+"login_user.html";
	public static final String userInfoUrl = appBaseUrl+"userInfo.html";
	public static final String updateUserInfoUrl = appBaseUrl+"updateUserInfo.html";
	public static final String findAllMoldUrl = appBaseUrl+"findAllMold.html";
	public static final String addSkillUrl = appBaseUrl+"addSkill.html";
	public static final String userSkillUrl = appBaseUrl+"userSkill.html";
	public static final String updateRegistUrl = appBaseUrl+"updateRegist.html";
	public static final String updateVersionUrl = appBaseUrl+"updateVersion.html";
	/**
	 * 主页
	 */
	public static final String findBallsUrl = appBaseUrl+"findBalls.html";
	public static final String findCarouselsUrl = appBaseUrl+"findCarousels.html";
	/**
	 * Named for sending a verification code, but the resource it requests is sendYzm.html.
	 */
	public static final String sendVerificationCodeUrl = appBaseUrl+"sendYzm.html";
	/**
	 * password
	 */
	public static final String forgetPwdUrl = appBaseUrl+"forgetPwd.html";
	public static final String findAssessUrl = appBaseUrl+"findAssess.html";
	public static final String findOrdersUrl = appBaseUrl+"find_orders.html";
	public static final String orderUpdateUrl = appBaseUrl+"order_update.html";
	/**
	 * 钱包
	 */
	public static final String selfAccountUrl = appBaseUrl+"self_account.html";
	public static final String accountPwdSetUrl = appBaseUrl+"accountPwd_set.html";
	public static final String integRechargeUrl = appBaseUrl+"integ_recharge.html";
	public static final String updatePwdUrl = appBaseUrl+"update_pwd.html";
	public static final String cancelOrderUrl = appBaseUrl+"cancel_order.html";
	public static final String emplChangeUrl = appBaseUrl+"emplChange.html";
	public static final String emplApplyUrl = appBaseUrl+"empl_apply.html";
	public static final String confirmCompleteUrl = appBaseUrl+"confirm_comple.html";
	public static final String orderTaskAssessUrl = appBaseUrl+"orderTask_asse.html";
	public static final String accountRechargeUrl = appBaseUrl+"account_recharge.html";
	public static final String balancePayUrl = appBaseUrl+"balance_pay.html";
	public static final String applyPayUrl = appBaseUrl+"apply_pay.html";
	public static final String tradingRecordsUrl = appBaseUrl+"trading_records.html";
	public static final String bidCancelUrl = appBaseUrl+"bid_cancel.html";
	public static final String userDrawalsUrl = appBaseUrl+"user_drawals.html";
	/**
	 * findPublishInfoUrl points at findPubInfo.html and cancelPublishUrl at cancel_pub.html, so
	 * match a server route by the file part rather than by the constant name.
	 */
	public static final String findPublishInfoUrl = appBaseUrl+"findPubInfo.html";
	public static final String findPriceUrl = appBaseUrl+"findPrice.html";
	public static final String findMessageUrl = appBaseUrl+"findMessage.html";
	public static final String addChatUrl = appBaseUrl+"add_chat.html";
	public static final String pitchTaskUrl = appBaseUrl+"pitchTask.html";
	public static final String cancelPublishUrl = appBaseUrl+"cancel_pub.html";
	public static final String fulfilTaskUrl = appBaseUrl+"fulTask.html";
	public static final String taskAssessUrl = appBaseUrl+"taskAsse.html";
	public static final String addTaskAssessUrl = appBaseUrl+"addTaskAsse.html";
	/**
	 * 我的预约
	 */
	public static final String findMyAppointmentUrl = appBaseUrl+"findMyAppo.html";
	public static final String cancelAppointmentUrl = appBaseUrl+"cancel_appo.html";
	public static final String stopAppointmentUrl = appBaseUrl+"stop_appo.html";
	/**
	 * 我的发布
	 */
	public static final String addAssessUrl = appBaseUrl+"addAsse.html";
	public static final String addComplainUrl = appBaseUrl+"addComplain.html";
	public static final String jPushMessageUrl = appBaseUrl+"jPushMessage.html";//聊天记录
	public static final String deleteJpushMsgUrl = appBaseUrl+"delJpushMsg.html" ;//删除聊天记录
	public static final String taskInfoUrl = appBaseUrl+"taskInfo.html";
	public static final String findCollectionStateUrl = appBaseUrl+"findCollState.html";//我的收藏
	public static final String updateCollectionUrl = appBaseUrl+"updateCollection.html";
	public static final String addAppointmentUrl = appBaseUrl+"addAppointment.html";
	public static final String findMyCollectionUrl = appBaseUrl+"findMyColl.html";
	/**
	 * 我的设置
	 */
	public static final String updateUserPwdUrl = appBaseUrl+"updateUserPwd.html";
	public static final String findAllTypesUrl = appBaseUrl+"findAllTypes.html";
	public static final String updateHeadUrl = appBaseUrl+"updateHead.html";
	public static final String findAddressUrl = appBaseUrl+"findAddress.html";
	/**
	 * The paths for adding and deleting an address are addAdress.html and delAdress.html, spelled
	 * differently from the constant names.
	 */
	public static final String addAddressUrl = appBaseUrl+"addAdress.html";
	public static final String deleteAddressUrl = appBaseUrl+"delAdress.html";
	public static final String deleteSkillUrl = appBaseUrl+"delSkill.html";
}
