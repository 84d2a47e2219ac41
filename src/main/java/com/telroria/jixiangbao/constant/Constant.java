/*
 * Holds app-wide mutable state and the server endpoint strings as static fields, plus helpers that
 * move the login session and the channel between memory and PrefUtil storage. Each endpoint is
 * built once, when the class loads, from BASE_URL or from BASE_APP and BASE_WEB, which derive from
 * it. autoLogin writes token and phone to storage, and loadLogin reads them back. clearLogin
 * blanks both stored keys and then reloads them, so memory matches storage.
 */
package com.telroria.jixiangbao.constant;

import android.content.Context;
import android.util.Log;

import com.telroria.jixiangbao.util.PrefUtil;

public class Constant {

    //外网
     public static String BASE_URL = System.getProperty("jxb.base_url", "https://www.p2p-platform.example");
     /**
      * Computed once, so assigning BASE_URL later leaves this and every endpoint below unchanged.
      */
     public static String BASE_APP = BASE_URL+"/app";
     public static String BASE_WEB = BASE_URL+"/appweb";

    //版本更新
    public static boolean update_flag=false;

    public static final String HINT1="http://web.hkmdev.firstpay.com/phoenixFS-web/common/redirectReturnUrl";
    public static final String HINT2="storemanager://api?type=closecgpages";
    public static final String HINT3="https://cg.unitedbank.cn/phoenixFS-web/common/redirectReturnUrl";

    /**
     * Starts false and is only read or written by code outside this class.
     */
    public static boolean webLogin=false;

    //用户登录token
    public static String token="";
    public static String phone="";

    public static final String newBorrow = "http://203.0.113.1:8080/noviceMark.html";
    public static Context Appcontext;


    //启动页
    public static boolean logFlag=true;

    //跳页标记
    public static boolean jumpFlag=false;

    //手势密码存储键
    public static String GESTURE="GESTURE";

    //来源
    public static String sourece="";

    //渠道号
    public static String channel="历趣";

    /**
     * Display switches and ad or text fields; each starts as false or an empty string.
     */
    public static boolean showZQ = false;
    public static boolean adv_index = false;
    public static String adv_index_url = "";
    public static String adv_index_pic = "";

    public static boolean adv_lauch = false;
    public static String adv_lauch_url = "";
    public static String adv_lauch_pic = "";

    public static boolean showJK = false;
    public static String loginStr = "";
    public static String noLoginStr = "";
    public static String left_footer = "";
    public static String right_footer = "";
    /**
     * apr_text and time_text are read by TransferAdapter as the two labels on every transfer row.
     */
    public static String apr_text = "";
    public static String time_text = "";
    public static String money_text = "";
    public static String bottom = "";
    public static String tips = "";
    public static String share_text = "";
    public static boolean loginFinish = false;
    /**
     * 自动登录
     */
    public static void autoLogin() {
        // Persists the in-memory session so the next start can restore it through loadLogin.
        PrefUtil.putString("token", token);
        PrefUtil.putString("phone", phone);
    }
    /**
     * 清除自动登录
     */
    public static void clearLogin() {
        PrefUtil.putString("token","");
        PrefUtil.putString("phone","");
        // Must run after the two writes, so memory picks up the blanked values: token and phone
        // both become "".
        Constant.loadLogin();
    }

    /**
     * 获取用户信息
     */
    public static void loadLogin() {
        // Reads the stored session into memory; missing keys give empty strings.
        token = PrefUtil.getString("token", "");
        phone = PrefUtil.getString("phone", "");
    }
    /**
     * 清除手势密码
     */
    public static void clearGesture() {
        // Leaves the key present with an empty value, so readers using an empty default see the
        // same result as when nothing was ever stored.
        PrefUtil.putString(GESTURE,"");
    }
    public static void saveChannel() {
        // Writes only when no channel is stored yet and the in-memory channel is non-empty. The
        // first saved value is therefore kept: once "channel" holds text, later calls store
        // nothing.
        if(!PrefUtil.getString("channel","").equals("")||channel.equals("")){

        }else{
            // Logged just before the only write this method makes.
            Log.e("main","保存");
            PrefUtil.putString("channel",channel);


        }
    }


    /**
     * 服务器接口
     **/
    public static String LOGIN = BASE_URL + "/jxb_user/login.html";//登录
    /**
     * The address ends in a "token=" query key, so callers append the value themselves.
     */
    public static final String IMG_CODE = BASE_URL +"/validimgforApp.html?token=";

    public static final String SERVER_GETPHONECODE = BASE_APP + "/getphonecodeNew.html";   //注册使用
    public static final String SERVER_GETPHONECODE_OLD = BASE_APP + "/getphonecode.html";   //注册使用
    public static final String SERVER_FORGETPSW = BASE_APP + "/getpwdverify.html"; //忘记密码使用
    public static final String SERVER_REGISTER = BASE_APP + "/register.html";
    public static final String YHXY = BASE_WEB + "/desc_user_interface.html";
    public static final String SERVER_SETPSW = BASE_APP + "/getpwd.html";

    public static final String USERINFO = BASE_URL + "/jxb_user/userInfo.html";
    public static final String ACCOUNT = BASE_URL + "/jxb_user/account.html";//账户中心

    /**
     * Both list endpoints sit under BASE_APP, so they carry its "/app" segment.
     */
    public static final String investBorrows = BASE_APP + "/investlist.html";//最新项目列表
    public static final String transferBorrows = BASE_APP + "/rightlist.html"; //转让项目列表


    public static final String getBanner = BASE_URL + "/jxb_notice/getBanner.html";//Banner轮播

    public static final String toIndex = BASE_URL + "/jxb_borrow/noviciateBorrow.html";//首页

    public static final String createAccount = BASE_URL + "/jxb_user/createAccount.html"; //创建存管账户
    public static final String getSys = BASE_URL + "/jxb_sys/getSystemInfo.html";//系统信息
    //H5接口
    public static final String indexFronts = BASE_URL + "/indexFonts/index_fronts.json";
    /**
     * Like those above, every endpoint below is built once at class load from BASE_URL or
     * BASE_WEB. detail, zqdetail and integral end in a query key, and TransferAdapter appends a
     * transfer id to zqdetail.
     */
    public static final String getInfo = BASE_URL + "/public/getSystemInformation.html"; //信息公示
    /**
     * 更新
     */
    public static final String URL_UPDATE = BASE_URL + "/indexFonts/update.json";

    /**
     * 发现页
     */
    public static final String FIND = BASE_URL + "/findAPP";

    /**
     * 消息中心
     */
    public static final String messageCenter = BASE_URL + "/messageCenter";
    /**
     * 个人中心
     */
    public static final String userCenter = BASE_URL + "/userCenter";
    /**
     * 账户余额
     */
    public static final String accountBalance = BASE_URL + "/accountBalance";
    /**
     * 红包
     */
    public static final String redEnvelopes = BASE_URL + "/redEnvelopes";
    /**
     * 我的资产
     */
    public static final String assetCenter = BASE_URL + "/assetCenter";
    /**
     * 公用债权
     */
    public static final String assignment = BASE_URL + "/assignment";
    /**
     * 银行账户绑定
     */
    public static final String bankAccount = BASE_URL + "/jxb_asserts/unblind_bank.html";
    /**
     * 我的投资
     */
    public static final String myInvestment = BASE_URL + "/financialRecords";
    /**
     * 签到中心
     */
    public static final String signIn = BASE_URL + "/signIn";
    /**
     * 邀请管理
     */
    public static final String invitation = BASE_URL + "/invitation";
    /**
     * 投标记录
     */
    public static final String bidding = BASE_URL + "/bidding";
    /**
     * 未回款
     */
    public static final String nonPayment = BASE_URL + "/nonPayment";
    /**
     * 我的借款
     */
    public static final String myLoan = BASE_URL + "/myLoan";
    /**
     * 最新活动
     */
    public static final String Url_activity = BASE_URL + "/activity";
    /**
     * 积分兑换
     */
    public static final String integral = BASE_URL + "/integral?integral=";
    /**
     * 关于我们
     */
    public static final String aboutUs = BASE_URL + "/aboutUs";
    /**
     * 系统公告
     */
    public static final String infoDis = BASE_URL + "/infoDis";
    /**
     * 借款详情
     */
    public static final String detail = BASE_URL + "/detail?borrowId=";
    /**
     * 债权详情
     */
    public static final String zqdetail = BASE_URL + "/detailzq?borrowId=";
    /**
     * 回款日历
     */
    public static final String calendar = BASE_URL + "/calendar";
    /**
     * 交易明细
     */
    public static final String capitalFlow = BASE_URL + "/capitalFlow";

    /**
     * 新手简介：
     */
    public static final String introduction = BASE_WEB + "/desc_introduction_new.html";

}
