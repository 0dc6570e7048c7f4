/*
 * Holds the relative request paths the app sends to its backend, as public static final String
 * constants that other classes read directly. Each value is two segments split by one slash, such
 * as "Users/Login", with no scheme, host or leading slash. The class keeps no state and has no
 * methods, so there is no call order to follow. The constants are compile-time constants, so Java
 * copies their values into each class that reads them, and a changed value only reaches callers
 * after they are recompiled.
 */
package com.fenvivex.hurong.utils;

/**
 * 网络路径管理 统一管理
 */
public class UrlUtils {

    //    User接口
    public static final String LOGIN_URL = "Users/Login";
    /**
     * The first segment of a value, not the constant's name or the section comment above it,
     * decides which server group handles the request. Sort or group these by their values when
     * reorganising.
     */
    public static final String REGISTER_URL = "Users/Register";
    public static final String GETHOMEINDEXDATA_URL = "Users/GetHomeIndexData";
    /**
     * Despite the user-center name, this value starts with "Trade/", so it goes to the same group
     * as the trading endpoints rather than "Users/".
     */
    public static final String GETUSERCENTERINDEX_URL = "Trade/GetUserCenterIndex";
    public static final String GETUSERBASEINFO_URL = "Users/GetUserBaseInfo";
    public static final String USERBIDBORROW_URL = "Trade/UserBidBorrowInfoDetail";//出借人资产明细
    public static final String GETRALLINVESTRECORD_URL = "Trade/GetAllInvestRecord";//用户所有出借记录[出借记录]
    public static final String INSTALLPWD_URL = "Users/InstallPwd";//设置登录密码
    public static final String CHECKPWD_URL = "Users/CheckPwd";//验证支付密码
    public static final String UPDATEPWD_URL = "Users/UpdatePwd";//修改登录密码
    public static final String CHECKUSERHAVEPWD_URL = "Users/CheckUserHavePwd";//验证当前用户是否设置了支付密码
    public static final String SETPAYPWD_URL = "Users/SetPayPwd";//设置支付密码
    /**
     * FINDPWDDO_URL and FINDPWD_URL hold the same string "Users/FindPwdDo", so both send requests
     * to one endpoint. Changing only one of them would split callers that now hit the same action.
     */
    public static final String FINDPWDDO_URL = "Users/FindPwdDo";//找回登录密码
    public static final String FINDPWD_URL = "Users/FindPwdDo";//忘记登录密码
    public static final String CheckPhoneCode_URL = "SMS/CheckPhoneCode";//校验手机验证码
    public static final String SENDSMSCODE_URL = "SMS/SendSMSCode";//发送短信验证码
    public static final String MYBANKLIST_URL = "Users/MyBankList";//个人银行卡信息
    public static final String UNBINDAPPLYINFO_URL = "Users/UnbindApplyInfo";//解绑银行卡申请信息
    public static final String UNBINDAPPLYDO_URL = "Users/UnbindApplyDo";//解绑银行卡申请
    public static final String MYGUAPAILIST_URL = "Transfer/MyguapaiList";//我的挂牌列表
    public static final String DEALPRODUCTLIST_URL = "Transfer/UserDealProductList";
    /**
     * Same value as SETUSERSHOWAMOUTSTATUS_URL further down ("Users/SetUserShowAmountStatus").
     * Callers may use either name, so any change of path has to be made in both.
     */
    public static final String SHOWAMOUNTSTATU_URL = "Users/SetUserShowAmountStatus";//设置用户是否显示金额（首页与个人中心）
    public static final String UNBINDBANKCARDS_URL = "Users/UnBindBankCard";//解绑银行卡
    public static final String DELBANK_URL = "Users/DelBank";//修改或删除支持快捷支付的银行卡

    public static final String CHECKGESTURE_URL = "Users/CheckGesture";//验证支付手势密码
    public static final String BINDOLDBANKCARD_URL = "Users/BindOldBankCard";//绑定老银行卡
    public static final String BINDBANKCARD_URL = "Users/BindBankCard";//签约绑卡


    /**
     * The value is "Users/BankNameList", so code that reads this constant requests the bank name
     * list, as the trailing comment says. Keep the value as is unless every caller is checked.
     */
    public static final String UNBINDBANKCARD_URL = "Users/BankNameList";//银行名称列表

    public static final String USERRISKASSINFO_URL = "Users/UserRiskAssInfo";//风险问卷调查
    public static final String ACCOUNTLOGIN_URL = "Users/AccountLogin";//账号登录
    public static final String TOPNOTICE_URL = "Cms/TopNotice";//获取顶部通告
    public static final String GETDICTIONARYCODE_URL = "Dictionary/GetDictionaryByCode";//根据key获取value
    public static final String GETDICTIONARYLIST_URL = "Dictionary/GetDictionaryList";//字典列表
    public static final String BUYTRANSFERB_URL = "Transfer/BuyTransferBorrowDo";//债权买入
    public static final String LOGOUT_URL = "Users/LogOut";//退出登录(清除登录信息)
    /**
     * The trailing "2" belongs to the server action name, so it has to stay when the path is
     * edited.
     */
    public static final String GETARTICLEDETA_URL = "Cms/GetArticleDetailByCode2";//获取文章详情(根据栏目 code)
    public static final String UNBINDBANKCARDDETAIL_URL = "Users/BankCardDetail";//银行卡详情
    public static final String UPDATEBASEINFO_URL = "Users/UpdateBaseInfo";//修改用户基本信息(userName  和   nickName)
    public static final String UPDATENICKNAME_URL = "Users/UpdateNickName";//修改昵称
    public static final String UPDATEMOBILE_URL = "Users/UpdateMobile";//修改手机号
    public static final String USERACTIVE_URL = "Users/UserActive";//用户激活
    public static final String LOGINGESTURE_URL = "Users/LoginGesture";//登录手势密码
    public static final String ISGESTURE_URL = "Users/IsGesture";//查询用户手势密码
    public static final String UPDATEFACE_URL = "Users/UpdateFaceUrl";//修改头像
    public static final String CHECKLOGIN_URL="Users/CheckLogin";//验证登录
    public static final String INVESTRECORD_URL="Trade/InvestRecord";
    public static final String TRADERECORD_URL="Trade/TradeRecord";
    /**
     * Path segments are sent exactly as written here, including the underscore and the mixed
     * letter case in "QueryUserXWCG_status".
     */
    public static final String QUERYUSERXWCG_STATUS_URL="Users/QueryUserXWCG_status";//查询用户XWCG状态
    /**
     * Unlike its neighbours this name has no _URL suffix and is in mixed case, so a search for
     * "_URL" will not find it. Its value starts with "AssetProduct/".
     */
    public static final String GetNewProductListView="AssetProduct/GetNewProductListView";//产品列表
    public static final String GETTFB_URL="Transfer/GetTransferBorrowInfoList";//债权转让（转让信息）
    /**
     * This constant and GETNEWFREEBUYCHANGE_URL carry the same description but point at different
     * actions ("FreeBuyExitRecord" and "GetNewFreeBuyChange"). Pick by the value needed.
     */
    public static final String FREEBUYEXITRECORD_URL = "FreeBuy/FreeBuyExitRecord";//转让记录
    public static final String FREEBUYEXITDETAIL_URL = "FreeBuy/FreeBuyExitDetail";//查看详情
    /**
     * One of three cancel-transfer paths, together with REVOKETRANSFERDO_URL
     * ("Transfer/RevokeTransferDo") and NEWFREEBUYEXITBYUSER_URL ("FreeBuy/NewFreeBuyExitByUser").
     * Each is a separate endpoint, so they are not interchangeable.
     */
    public static final String FREEBUYEXITBYUSER_URL = "FreeBuy/FreeBuyExitByUser";//撤销转让
    public static final String GETNEWFREEBUYCHANGE_URL = "FreeBuy/GetNewFreeBuyChange";//转让记录
    public static final String GETUSERPREFERENTIAL_URL = "Trade/GetUserPreferential"; //获取用户优惠券列表
    public static final String GETACAILABLERATEBASE_URL = "Trade/GetAcailableRateBase"; //获取基础利率加息和抵用金
    public static final String GETHOMEGUIDE_URL = "Trade/GetHomeGuide"; //首页弹窗
    public static final String GETNOTICECOUNT_URL = "Cms/GetNoticeCount"; //首页公告红点
    public static final String USERBIDBORROWDATEEVENT_URL="Trade/UserBidBorrowInfoDateEvent";//用户出借列表
    public static final String GETPLANDATA_URL="Trade/GetPlanData";//根据招标ID获取招标信息
    public static final String GETPLANDETAIL_URL="Trade/GetPlanDetail";//计划出借 计划详情
    public static final String GETACTIVITY_URL="Activity/GetActivity";//活动分享信息
    public static final String GETINVITEDATA_URL="Cms/GetInviteData";//邀好友数据
    public static final String GETEXPERIENCEDETAIL_URL ="Trade/GetExperienceDetail";//获取体验标详情
    public static final String EXPERIENCEDO_URL ="Trade/ExperienceDo";//体验标出借
    public static final String FEEDBACK_URL ="Cms/Feedback";//意见反馈


    //龙支付接口
    public static final String GETBUYPAYDETAIL_URL = "Transfer/GetBuyPayDetail";//获取支付信息
    /**
     * Values in this block start with "Transfer/", "AssetProduct/" and "Loan/". The section
     * comment groups them by payment flow, not by server group.
     */
    public static final String GETBORROWBUYDETAIL_URL = "Transfer/GetBorrowBuyDetail";//获取债权购买详情
    public static final String BUYNEWPRODUCT_URL = "AssetProduct/BuyNewProduct"; //洋葱计划龙支付购买
    public static final String APPASSETDO_URL = "Loan/ApplyAssetDo";//出借人资产申请

    //免密授权快捷充值
    public static final String RECHARGENEW_URL = "Trade/RechargeNew";//充值
    /**
     * The resend-SMS path below belongs to the same recharge flow as this fast-pay path, and both
     * start with "Trade/".
     */
    public static final String RBFASTPAYDO_URL ="Trade/RBFastPayDo"; //快捷充值
    public static final String RBRESENDMSG_URL ="Trade/RBReSendMsg"; //快速充值-重新发送短信接口
    public static final String GETBANKINFOFROMLLPAY_URL ="Trade/GetBankInfoFromLLPay"; //查询银行卡信息
    public static final String USERBIDBORROWNEW_URL ="Trade/UserBidBorrowInfoDetailNew"; //龙支付查询我的资产

    public static final String BUYPRODUCT_URL ="Trade/BuyProduct"; //龙支付购买新洋葱标
    public static final String UPDATTEBANKCARDBYID_URL ="Users/UpdateBankCardById"; //从龙支付修改绑卡信息


    public static final String GETRECHARGESTATUS_URL= "Trade/GetRechargeStatus";//龙支付充值状态
    public static final String GETBORROWLIST_URL= "Trade/GetBorrowList";//标的列表
    public static final String GETBORROWDETAIL_URL= "Trade/GetBorrowDetail";//标的详情
    public static final String PLANINVESTRECORD_URL= "Trade/PlanInvestRecord";//计划出借记录

    /**
     * Different from FREEBUYEXITBYUSER_URL: this value ends in "FreeBuyDo", while that one ends in
     * "FreeBuyExitByUser".
     */
    public static final String FREEBUYDO_URL = "FreeBuy/FreeBuyDo";//尊享转让

    public static final String GETCONTRACTURL_URL= "Trade/GetContractUrlAndTitle";//获取标详情协议
    public static final String PLANINVESTDO_URL = "Trade/PlanInvestDo";//龙支付计划投资


    /**
     * Uses the "Transfer/" group, while the two other cancel-transfer constants use "FreeBuy/".
     */
    public static final String REVOKETRANSFERDO_URL ="Transfer/RevokeTransferDo";//撤销转让
    public static final String DELETEMESSAGE_URL ="Users/DeleteMessage";//删除消息
    public static final String EDITBANKPHONE_URL ="Users/EditBankPhone";//修改绑卡手机号
    public static final String TRANSFERINVESTRECORD_URL ="Trade/TransferInvestRecord";//转让出借记录

    //消息

    public static final String GETMESSAGELIST_URL="Users/GetMessageList"; //获得消息列表（单位：一页）
    /**
     * The message constants below use the "Users/" group, so they are sent to the same server
     * group as the login and profile paths.
     */
    public static final String READMESSAGEDETAIL_URL ="Users/ReadMessageDetail"; //消息详情
    public static final String GETUNREADMESSAGECOUNT_URL="Users/GetUnreadMessageCount"; //获得未读消息数量
    public static final String READALLMESSAGE_URL="Users/ReadAllMessage"; //一键读取所有消息


    public static final String GETRECHARGERECORD_URL="Trade/GetRechargeRecord"; //充值记录
    public static final String GETWITHDRAWRECORD_URL="Trade/GetWithdrawRecord"; //提现记录

    public static final String GETHOMEPRODUCTLIST_URL="Trade/GetHomeProductList"; //首页产品列表
    public static final String FREEBUYEXITDETAILLIST_URL="FreeBuy/FreeBuyExitDetailList";//转让列表
    public static final String XINSHOUTUIJIAN_URL="Activity/XinShouTuiJian"; //新手推荐
    public static final String GETRESULTADVER_URL="Activity/GetResultAdver"; //获取结果页广告


    //龙支付新接口
    public static final String GETMYNEWPRODUCTTOTAL_URL="AssetProduct/GetMyNewProductTotal"; //查看个人出借信息（显示总额信息）
    public static final String GETMYRATELISTTOTAL_URL="Trade/GetMyRateListTotal"; //汇添金总资产
    public static final String GETMYASSET_URL="Trade/GetMyAsset"; //我的资产

    public static final String GETHOMEGUIDENEW_URL="Trade/GetHomeGuideNew";  //新手引导


    /**
     * Several constants from here on have no trailing comment. Their meaning can only be read from
     * the action segment of the value.
     */
    public static final String GETMYNEWPRODUCTLIST_URL="AssetProduct/GetMyNewProductList";
    public static final String GETNEWPRODUCTDETAILVIEW_URL="AssetProduct/GetNewProductDetailView";

    public static final String GETMYNEWPRODUCTDETAIL_URL="AssetProduct/GetMyNewProductDetail";

    public static final String GETNEWPRODUCTMATCHLIST_URL="AssetProduct/GetNewProductMatchList";


    public static final String NEWFREEBUYDETAIL_URL="FreeBuy/NewFreeBuyDetail";
    /**
     * GETRFREEBUYMATCHLIST_URL and GETFREEBUYMATCHLIST_URL both hold
     * "FreeBuy/GetFreeBuyMatchList". A change to one must be mirrored in the other, or the two
     * sets of callers will drift apart.
     */
    public static final String GETRFREEBUYMATCHLIST_URL="FreeBuy/GetFreeBuyMatchList";

    public static final String GETINDEXMENULIST_URL="Activity/GetIndexMenuList"; //首页菜单
    public static final String GETFULLSCREENADVERTCONTENT_URL="Activity/GetFullScreenAdvertContent"; //全屏广告


    public static final String PIANBIDMATCHLIST_URL="Trade/PlanBidMatchList"; //计划出借匹配列表
    public static final String GETDIRECTIONLIST_URL="Trade/GetDirectionList"; //板块信息
    public static final String MYRATELIST_URL="Trade/GetMyRateList";


    public static final String GETFREEBUYLIST_URL="FreeBuy/GetFreeBuyListByUid"; //尊享转让列表
    public static final String MYNEWFREEBUYDETAIL_URL="FreeBuy/MyNewFreeBuyDetail"; //尊享持有详情
    public static final String GETBUYDETAIL_URL="FreeBuy/GetBuyDetail"; //尊享购买详情
    /**
     * Same string as GETRFREEBUYMATCHLIST_URL above. Keep the two in step.
     */
    public static final String GETFREEBUYMATCHLIST_URL="FreeBuy/GetFreeBuyMatchList"; //尊享转让匹配标列表
    public static final String GETMYNEWFREEBUYRECORDLIST_URL="FreeBuy/GetMyNewFreeBuyRecordList"; //尊享持有详情交易记录
    public static final String GETMYNEWFREEBUYPROFITLIST_URL="FreeBuy/GetMyNewFreeBuyProfitList"; //尊享持有详情收益记录

    public static final String GETMYNEWFREEBUYMATCHLIST_URL="FreeBuy/GetMyNewFreeBuyMatchList"; //尊享转让详情可转让匹配标列表

    public static final String GETAVAILABLEPREFERENTIAL_URL="Trade/GetAvailablePreferential"; //我的可用优惠券列表信息

    public static final String GETORDERSTATUSNEW_URL="Trade/GetOrderStatusNew"; //获取购买订单状态

    public static final String HASBUYFRESH_URL="Trade/HasBuyFresh"; //是否首次购买新手标

    /**
     * Two order-status constants follow in this area: GETORDERSTATUS_URL ("Trade/GetOrderStatus")
     * and, above it, GETORDERSTATUSNEW_URL ("Trade/GetOrderStatusNew"). They are distinct actions,
     * not aliases.
     */
    public static final String GETRINVESTDETAIL_URL="Trade/GetInvestDetail"; //出借人出借投标详情
    public static final String GETORDERSTATUS_URL="Trade/GetOrderStatus"; //获取订单的状态
    public static final String GETSHAREBYUSER_URL="Users/GetShareByUser";  //邀请好友详情页
    public static final String FROZENDETAIL_URL="Trade/GetFrozendetail";  //冻结金额详情
    public static final String GETRTRADETYPENAMES_URL="Trade/GetTradeTypeNames";  //交易明细列表类型


    /**
     * The value is "Trade/GetUserPreferentialCount". Search by value when looking for the callers
     * of this endpoint.
     */
    public static final String GETUPTC_URL="Trade/GetUserPreferentialCount";  //用户优惠券个数
    public static final String GETUSERPREFERENTIALTOTAL_URL="Trade/GetUserPreferentialTotal";  //汇添金我的奖励

    public static final String GETRTRADERECORD_URL="Trade/GetTradeRecord";  //交易记录
    /**
     * This value is the only "SMS/" path outside the send and check code pair near the top of the
     * class.
     */
    public static final String GETTICKETID_URL="SMS/GetTicketID";  //验证码授权

    public static final String GETARTICLESPAGEBYCODE_URL="Cms/GetArticlesPageByCode";  //帮助中心
    public static final String GETRECHARGECHANNEL_URL="Trade/GetRechargeChannel";  // 查询充值渠道

    public static final String GETADVERCONTENT_URL="Activity/GetAdverContent";  //获取启动页面广告


    public static final String SELLPRODUCT_URL="Transfer/SellProduct";  //出借人出售开始
    public static final String SELLPRODUCTDO_URL="Transfer/SellProductDo";  //出借人确认出售

    public static final String NEWFREEBUYEXITBYUSER_URL="FreeBuy/NewFreeBuyExitByUser";  //尊享转让撤销转让
    public static final String WITHDRAW_URL="Trade/Withdraw";  // 提现
    /**
     * Duplicates the value of SHOWAMOUNTSTATU_URL. Both names resolve to
     * "Users/SetUserShowAmountStatus".
     */
    public static final String SETUSERSHOWAMOUTSTATUS_URL="Users/SetUserShowAmountStatus";  //设置用户是否显示金额
    public static final String GETREPAYDATAGROUP_URL="Trade/GetRepayDataGroupMonth";  //获取产品起息等数据监控

    public static final String GETNORMALINVESTRECORD_URL="Trade/GetNormalInvestRecord";  //普通标出借记录
    /**
     * No trailing comment. The value points at "FreeBuy/GetNewFreeBuyDetailIndex", which is
     * separate from NEWFREEBUYDETAIL_URL ("FreeBuy/NewFreeBuyDetail").
     */
    public static final String GETNEWFREEBUYDETAILINDEX_URL="FreeBuy/GetNewFreeBuyDetailIndex";

    //汇添金
    public static final String GETNORMALINVESTAMOUNTDATA_URL = "Trade/GetNormalInvestAmountData";  //普通标（新标）购买金额

    /**
     * Separate from GETCONTRACTURL_URL ("Trade/GetContractUrlAndTitle"): this value adds "Detail"
     * to the action name, so the two reach different endpoints.
     */
    public static final String GETDETAILCONTRACTURLANDTITLE_URL = "Trade/GetDetailContractUrlAndTitle"; //借款详情
}
