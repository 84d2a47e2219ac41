/*
 * Static helpers for the app's display formatting, number masking and timing. Money and rate
 * values become display strings through DecimalFormat, phone and card numbers are masked, and
 * second-based timestamps become dates. The two throttles keep the time of their last call in
 * static fields shared by all callers.
 */
package com.telroria.jixiangbao.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.telroria.jixiangbao.constant.Constant;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class JXBUtils {
	private static long lastClickTime;   //购买频繁
	private static long lastTime;  //刷新频繁
	private final static int MIN_DELAY_TIME = 3000;  // 循环请求3秒  间隔时间
	private final static int MIN_CLICK_DELAY_TIME = 1000;//防止重复点击  间隔时间
	/**  金额分割
	 * 千位分隔，保留两位小数
     */
	public static String division(Double data) {
		// Groups thousands and keeps two decimals in the default locale: 1234.5 gives "1,234.50",
		// while 0.5 formats as ".50" and the check below makes it "0.50".
		DecimalFormat df = new DecimalFormat("#,###.00");
		String str = df.format(data);
		if(str.subSequence(0, 1).equals(".")){
			str="0"+str;
		}
		return str;

	};
	
	/** 
	 * 只要整数;去掉小数点
	 */
	public static String division_int(Double data) {
		// DecimalFormat rounds half-even, so 2.5 gives "2" and 3.5 gives "4"; 12345.6 gives
		// "12,346".
		DecimalFormat df = new DecimalFormat("#,###");//没有小数点，将小数点四舍五入掉
		String str=df.format(data);
		if(str.subSequence(0, 1).equals(".")){
			str="0"+str;
		}
		return str;
	}
	
	/**
	 * 手机分割
	 */
	public static String divisionPhone(String s) {
		// Keeps the first three and last four digits, so "13812345678" becomes "138****5678"; any
		// other length comes back unchanged.
		if(s.length()==11){     //手机号码长度为11位
			String start = s.substring(0, 3);
			String end = s.substring(7, 11);
			s = start + "****" + end;
		}
		return s;
	};

    /**
     * 把时间戳(秒)转换成指定类型时间
     */
   public static String dateToString(Long time){
       // The seconds are multiplied by 1000 for Date, and the text uses the device's default time
       // zone; a null argument throws when unboxed.
       SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       return sdf.format(new Date(time*1000));
   }
    /**
     * 把时间戳(秒)转换成指定类型时间
     */
   public static String dateToString2(Long time){
       // Same as dateToString, but the newline puts the time on a second line.
       SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
       return sdf.format(new Date(time*1000));
   }

    /**
     * 修改text字体
     * @param context
     * @param tv(设置的 TextView)
     * @param str（设置的String）
     */
	public static void tvType(Context context,TextView tv,String str){
		// Loads the font from assets on each call.
		Typeface font = Typeface.createFromAsset(context.getAssets(),"Montserrat-Regular.ttf");
		tv.setText(str);
		tv.setTypeface(font);
	}

	/**
	 * 计算预期收益（用户理财最小金额和年化收益率带入计算）
	 * @param minPrice（最小金额）
	 * @param apr(年化收益率)
     * @param month（投资时间）
     */
	public static String countApr(int minPrice,double apr,int month){
		//收益=金额×年化/100/12×月数
		double apr_month = minPrice* apr/100/12*month;
		// Example: 10000 at 6 for 12 months is 10000*6/100/12*12 = 600, formatted as "600.00";
		// results under 1 gain the leading "0" below.
		DecimalFormat df = new DecimalFormat("#.00");
		String str=df.format(apr_month);
		if(str.subSequence(0, 1).equals(".")){
			str= "0"+ str;
		}
		return str;
	}

	//计算万
	public static List<String> toUnit(double i) {
		List<String> list = new ArrayList<String>();
		String temp = "";
		String s = "";
		// Returns [value, unit]. Example: 123456 becomes "12.35" with "万元". Passing through Double
		// drops trailing zeros, so 20000 gives "2.0", and 0 gives "0". The text is formatted with a
		// "." in every locale, so Double.valueOf can read it back.
		if (i >= 10000) {//大于等于1万
			double year=i/10000;
			DecimalFormat dFormat=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
			String yearString=dFormat.format(year);
			Double temp2 = Double.valueOf(yearString);
			temp = temp2 + "";
			s = "万元";
		} else {
			// Below 10000, including negatives, the amount is only rounded to two decimals:
			// 1234.567 gives "1234.57" with "元".
			temp = i + "";
			DecimalFormat dFormat=new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
			String yearString=dFormat.format(Double.valueOf(temp));
			Double temp2 = Double.valueOf(yearString);
			temp = temp2 + "";
			s = "元";
		}
		if(temp.equals("0.0")){
			temp = "0";
		}
		list.add(temp);
		list.add(s);
		return list;
	}

	/**
	 * 获取UUID
     */
	public static String getUUID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString().replace("-", "");

	}

	/**银行卡分割
	 */
	public static String divisionCard(String s) {
		// Stars replace all but the last four characters, so a 16-digit number becomes twelve
		// stars plus its last four; a string shorter than four throws
		// StringIndexOutOfBoundsException.
		int i=s.length()-4;
		String str=s.substring(s.length()-4, s.length());
		String str_i="";
		for(int j=0;j<i;j++){
			str_i+="*";
		}
		return str_i+str;
	};


    /**
     * 通过 给定的两个字段，获取中间字段
     *
     * @param str
     *            初始数据
     * @param strStart
     *            开头字段
     * @param strEnd
     *            结尾字段
     *
     * @return String 结果
     */
    public static String splitData(String str, String strStart, String strEnd) {
        // Starts one character after the first strStart and ends before the last strEnd, so
        // splitData("[abc]", "[", "]") gives "abc".
        String tempStr = str.substring(str.indexOf(strStart) + 1,
                str.lastIndexOf(strEnd));
        return tempStr;
    }


    /**
     * 防止购买重复点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // The time is stored on every call, so each call restarts the interval: after a call at 0
        // ms, calls at 600 and 1700 ms return false and true.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 防止重复刷新
     */
    public static boolean isFastRefresh() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // Same rule as isFastClick with a 3000 ms gap and its own timestamp, so the two throttles
        // do not affect each other.
        if ((curClickTime - lastTime) >= MIN_DELAY_TIME) {
            flag = true;
        }
        lastTime = curClickTime;
        return flag;
    }

    /**
     * 分割带小数点的百分比
     */
   public static String[] dividerApr(String apr) {
       // split takes a regex, so the dot is escaped: "12.5" gives ["12", "5"], and text without a
       // dot gives a one-element array.
       String[] ss = apr.split("\\.");
       return ss;

   }


    /**
     * TRUE--开启借款人
     * FALSE--关闭借款人
     * @param i(-1,1)
     */
	public static boolean getOff(String i){
		// Only the exact string "1" gives true; "-1" and anything else give false.
		if(i.equals("1")){
			return true;

		}else{
			return false;
		}
	}
    /**
     * 验证参数
     */
	public static boolean  isHint(String murl){
		// True when the text starts with any of the three prefixes in Constant.
		if (murl.startsWith(Constant.HINT1)
				|| murl.startsWith(Constant.HINT2)
				||murl.startsWith(Constant.HINT3)){
			return true;
		}else {
			return false;
		}
	}

    /**
     * 计算已投百分比
     */
   public static String getCeil(double i,double j)
    {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        // The ratio is computed in float and rounded half-even to a whole percentage in the
        // default locale: 30 of 200 gives "15".
        return numberFormat.format((float) i / (float) j * 100);
    }

    /**
     * 去掉小数点后多余几位
     */
    public static  int getZheng(Double x)
    {

        // Rounds half-even to a whole number, so 2.5 gives 2 and 2.6 gives 3; the text is then
        // parsed back as an int.
        DecimalFormat f = new DecimalFormat("0");
        return Integer.parseInt(f.format(x));
    }

    /**
     * 判断是否为WiFi连接
     *
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        // No active network also counts as not WiFi.
        if (networkINfo != null
                && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    public static void main(String[] args) {

	}

}
