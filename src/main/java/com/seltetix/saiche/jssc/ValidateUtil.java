package com.seltetix.saiche.jssc;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.seltetix.saiche.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("all")
public class ValidateUtil {

	final private static String DEFAULT_ENCODING = "UTF-8";
	private static final String[] acceptableSchemes = new String[] { "http:",
			"https:", "file:" };

	/**
	 * 将<br>替换为换行，null原样返回
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceString(String str) {
		if (str != null) {
			// replaceAll reads "<br>" as a regex, which here matches only that exact text, so
			// "<BR>" and "<br/>" are left as they are.
			str = str.replaceAll("<br>", "\n");
		}
		return str;
	}

	public static String replaceBlank(String str) {

		// Unlike replaceString, null input gives "" here rather than null.
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	public static boolean checkPermission(Context con, String reqPermission) {
		int checkPermission = ContextCompat.checkSelfPermission(
				con, reqPermission);
		// The result reflects the grant state at the time of the call; a denied permission gives
		// false.
		if (checkPermission == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}/**
	 * 手机号校验，正则表达式
	 * @param value
	 * @return
	 */
	public static boolean isMobilePhone(String value) {
		// matches() needs the whole string to fit: a '1', then exactly ten digits.
		// "13800000000" passes. Null input throws.
		String regex = "^[1]\\d{10}";
		return value.matches(regex);
	}

	/**
	 * 时间戳格式化
	 * 
	 * @param str_time
	 * @return
	 */
	public static String parseTimesString(String str_time) {
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			// The blank check trims the text but the parse does not, so " 5" passes the check and
			// then throws NumberFormatException. In UTC, "0" gives "1970-01-01 00:00:00".
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			s = ValidateUtil.dateToString(date);
		}
		return s;
	}
	public static String dateToString(Date time) {
		// A new formatter is made on each call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared between threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ctime = formatter.format(time);

		return ctime;
	}

	/**
	 * 时间戳格式化
	 * 
	 * @param str_time
	 * @return
	 */
	public static String parseTimesMinuteString(String str_time) {
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			s = formatter.format(date);
		}
		return s;
	}
	/**
	 * 时间戳格式化
	 * 
	 * @param str_time
	 * @return
	 */
	public static String parseMinuteString(String str_time) {
		// Produces the same text as parseTimesString, seconds included, but formats inline rather
		// than through dateToString.
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			s = formatter.format(date);
		}
		return s;
	}
	/**
	 * 时间戳格式化
	 * 
	 * @param str_time
	 * @return
	 */
	public static String parseTimesDayString(String str_time) {
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			s = formatter.format(date);
		}
		return s;
	}

	/**
	 * 时间戳格式化
	 *
	 * @param str_time
	 * @return
	 */
	public static String parseTimesDayStrings(String str_time) {
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			// The pattern has no year, so two times exactly one year apart give the same text.
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
			s = formatter.format(date);
		}
		return s;
	}
	/**
	 * 时间戳格式化
	 * 
	 * @param str_time
	 * @return
	 */
	public static String parseTimesHHmmString(String str_time) {
		String s = null;
		if (str_time != null && !"".equals(str_time.trim())) {
			long time = Long.parseLong(str_time);
			Date date = new Date();
			date.setTime(time);
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
			s = formatter.format(date);
		}
		return s;
	}


	/**
	 * 获取时间
	 */
	public static String getDate(String systemTime, String releaseTime) {
		// The two times are compared as calendar days. If they fall on the same day, the result is
		// the release time as HH:mm. For example, 23:59 yesterday against 00:01 today counts as
		// different days and goes to getDisDayStr.
		String systime = ValidateUtil.parseTimesDayString(systemTime);
		String reltime = ValidateUtil.parseTimesDayString(releaseTime);
		String s = "";
		if (reltime != null && reltime.equals(systime)) {
			s = ValidateUtil.parseTimesHHmmString(releaseTime);
		} else {
			// A null or blank releaseTime also reaches this point, and Long.parseLong then throws
			// NumberFormatException.
			long syst = Long.parseLong(systemTime);
			long relt = Long.parseLong(releaseTime);
			// A zero or negative timestamp leaves the result as "".
			if (syst > 0 && relt > 0) {
				Date sysdate = new Date(syst);
				Date reldate = new Date(relt);
				s = getDisDayStr(sysdate, reldate);
			}
		}
		return s;
	}

	/**
	 * 根据时间戳计算时间差
	 * 
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return 时间差的相关信息
	 */
	public static long[] getDisTime(Date startDate, Date endDate) {
		// The difference is absolute, so the argument order does not matter, and leftover
		// milliseconds are dropped. For example, 90061000 ms gives {1, 1, 1, 1}.
		long timesDis = Math.abs(startDate.getTime() - endDate.getTime());

		long day = timesDis / (24 * 60 * 60 * 1000);
		long hour = (timesDis / (60 * 60 * 1000) - day * 24);
		long min = ((timesDis / (60 * 1000)) - day * 24 * 60 - hour * 60);
		long sec = (timesDis / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
		return new long[] { day, hour, min, sec };

	}

	/**
	 * 获取时间差
	 * 
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return
	 */
	public static long getDisDay(Date startDate, Date endDate) {
		long[] dis = getDisTime(startDate, endDate);
		long day = dis[0];
		// Rounds up to whole days. Exactly one day gives 1, one day and one second gives 2, and
		// 500 ms gives 0.
		if (dis[1] > 0 || dis[2] > 0 || dis[3] > 0) {
			day += 1;
		}
		return day;
	}

	/**
	 * 获取时间差
	 *
	 * @param startDate
	 *            开始时间
	 * @param endDate
	 *            结束时间
	 * @return
	 */
	public static String getDisDayStr(Date startDate, Date endDate) {
		long[] dis = getDisTime(startDate, endDate);
		String t = "";
		// Buckets by whole days: under two days gives "one day ago", 2 to 6 days each have their
		// own label, 7 to 29 days give one week, and 30 or more give one month. For example, 1 day
		// 23 h has dis[0] = 1, so it gives "one day ago".
		if(dis[0]<2){
			t = "一天前";
		} else {
			if(dis[0]>=2&&dis[0]<3){
				t = "二天前";
			} else {
				if(dis[0]>=3&&dis[0]<4){
					t = "三天前";
				} else {
					if(dis[0]>=4&&dis[0]<5){
						t = "四天前";
					} else {
						if(dis[0]>=5&&dis[0]<6){
							t = "五天前";
						} else {
							if(dis[0]>=6&&dis[0]<7){
								t = "六天前";
							} else {
								if(dis[0]>=7&&dis[0]<30){
									t = "一周前";
								} else {
									if(dis[0]>=30){
										t = "一个月前";
									} else {
										t = dis[0] + "天" + dis[1] + "小时" + dis[2] + "分钟" + dis[3] + "秒";
									}
								}
							}
						}
					}
				}
			}
		}

		return t;
	}
	/**
	 * 电话加*
	 */
	public static String getPhone(String phone) {
		// Masks the middle four digits of every run of eleven digits, so "13812345678" becomes
		// "138****5678". Null input throws.
		return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
	}

	public static String getSeekbar(int num) {
		String str = "";
		// 0 and 1 share the same label, and any value outside 0 to 10 gives "".
		switch (num) {
			case 0:
				str = "一成新";
				break;
			case 1:
				str = "一成新";
				break;
			case 2:
				str = "二成新";
				break;
			case 3:
				str = "三成新";
				break;
			case 4:
				str = "四成新";
				break;
			case 5:
				str = "五成新";
				break;
			case 6:
				str = "六成新";
				break;
			case 7:
				str = "七成新";
				break;
			case 8:
				str = "八成新";
				break;
			case 9:
				str = "九成新";
				break;
			case 10:
				str = "十成新";
				break;
		}
		return str;
	}
	/**
	 * check whether url contains accepted scheme as defined in
	 * acceptableSchemes
	 * 
	 * @param url
	 *            The url to be checked
	 * @return true if the passed url is in acceptable scheme
	 */
	private static boolean urlHasAcceptableScheme(String url) {
		// Null input gives false.
		if (url != null) {
			for (int i = 0; i < acceptableSchemes.length; i++) {
				if (url.startsWith(acceptableSchemes[i])) {
					// the url string does contains accepted scheme
					return true;
				}
			}
		} else
			return false;
		return false;
	}

	/**
	 * When it returns, the result is always "", so rejection shows only as an exception. new URL
	 * throws MalformedURLException for text it cannot parse, and the URI constructor can throw
	 * URISyntaxException.
	 */
	public static String isValidUrl(String incommingString) throws Exception {
		String cleanString = "";
		URL url = new URL(incommingString);

		// build a new URI for escaping unicode from host and query
		URI uri = new URI(url.getProtocol(), url.getHost(), url.getPath(),
				url.getQuery(), null);
		String q = uri.getScheme();

		boolean urlHasAcceptableScheme = urlHasAcceptableScheme(incommingString);
		if (urlHasAcceptableScheme) {
			return cleanString;
		} else if (q == null) {
			return cleanString;
		}

		// The scheme check runs on the raw input, and a parsed scheme that is not in
		// acceptableSchemes leads to the throw here.
		if (urlHasAcceptableScheme == false && q != null) {
			throw new URISyntaxException("", "");
		}

		return cleanString;
	}

	/**
	 * 数字字符串补齐两位小数，格式不符时返回空串
	 */
	public static String doubleconvertToString(String str) {
		// "5" becomes "5.00", "5.5" becomes "5.50" and "5.55" stays as it is, while "5.555" and
		// "1.2.3" give "". Null input throws.
		String[] strs = str.split("\\.");
		if (strs.length == 1) {
			str = str + ".00";
		} else if (strs.length == 2) {
			if (strs[1].length() == 1) {
				str = str + "0";
			} else if (strs[1].length() == 2) {
				// 已是两位小数，原样返回
			} else {
				str = "";
			}
		} else {
			str = "";
		}
		return str;
	}

	/**
	 * @param url
	 *            要查询的的字符串
	 * @param name
	 *            键名
	 * @return 返回查询所得键值
	 */
	public static String getValueByName(String url, String name) {
		String result = "";
		// With no "?", index is -1 and the whole string is read as the query. The first pair
		// whose key is name is taken; no match gives "".
		int index = url.indexOf("?");
		String temp = url.substring(index + 1);
		String[] keyValue = temp.split("&");
		for (String str : keyValue) {
			if (str.startsWith(name + "=")) {
				// The value runs to the end of its pair and is not URL-decoded. For example, name
				// "a" in "x?a=1=2&b=3" gives "1=2".
				result = str.substring(name.length() + 1);
				break;
			}
		}
		return result;
	}

	public static String getUrl(String url) {
		String result = "";
		if (isNoEmpty(url)) {
			// Returns the first ';'-separated entry, so "a;b" gives "a" and ";b" gives "".
			String[] temp = url.split(";");
			if (temp.length > 0) {
				result = temp[0];
			}
		}
		return result;
	}


	/**
	 * 是否不为空
	 * 
	 * @param s
	 * @return
	 */
	public static boolean isNoEmpty(String s) {
		// Rejects null, "" and the placeholder spellings listed here. " " and "Null" count as not
		// empty.
		if (!"".equals(s) && !"null".equals(s) && !"NULL".equals(s)
				&& !"[]".equals(s) && !"<null>".equals(s)&&!"<NULL>".equals(s)&&null!=s) {
			return true;
		}
		return false;
	}
	/**
	 * 字符串是否为空或长度为0
	 *
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Only null or zero length counts as empty here, so "null" and " " are not empty, unlike
		// in isNoEmpty.
		if (str == null || str.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获得文件的URI 7.0+，使用FileProvider
	 */
	public static Uri getUriForFile(Context context, File file) {
		if (context == null || file == null) {
			throw new NullPointerException();
		}
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context.getApplicationContext(),
					"com.xxwb.merchants.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);
		}
		return uri;
	}

	/**
	 * Unicode 转UTF-8
	 *
	 * @param unicodeStr
	 * @return 转换结果
	 */
	public static String unicode2Str(String unicodeStr) {
		String[] asciis = unicodeStr.split("\\\\u");
		String nativeValue = asciis[0];
		try {
			for (int i = 1; i < asciis.length; i++) {
				String code = asciis[i];
				nativeValue += (char) Integer.parseInt(code.substring(0, 4), 16);
				if (code.length() > 4) {
					nativeValue += code.substring(4, code.length());
				}
			}
		} catch (NumberFormatException e) {
			return unicodeStr;
		}
		return nativeValue;
	}
	/**
	 * 将字符串中的emoji字符转换成\\u形式
	 *
	 * @param str
	 * @return 转换后的字符串
	 */
	public static String str2Unicode(String str) {
		// Flagged chars become a backslash-u followed by lower-case hex with no zero padding. Null
		// or empty input gives "".
		String result = "";
		char chr1;
		if (!isEmpty(str)) {
			for (int i = 0; i < str.length(); i++) {
			    	chr1 = str.charAt(i);
			    	if (isEmojiCharacter(chr1)){
			    		result += "\\u".concat(Integer.toHexString(chr1));
			    	}else{
			    		result += str.charAt(i);
			    	}

			}
		}
		return result;
	}
	/**
	 * 判断是否是 emoji表情
	 * @param codePoint
	 * @return
	 */
	private static boolean isEmojiCharacter(char codePoint) {
		return !((codePoint == 0x0)
		    || (codePoint == 0x9 ) ||
		     (codePoint == 0xA) ||
		     (codePoint == 0xD) ||
		     ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
		     ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
		     ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
	}
    /**
     * 圆形Glide
     */
    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        // The application context ties the request to the app rather than to an activity. Center
        // crop runs before the circle transform, and this method sets no placeholder.
        Glide.with(context.getApplicationContext())
        .load(url)
        .asBitmap()
        .transform(new BitmapTransformation[]{new CenterCrop(context),new GlideCircleTransform(context)})
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(imageView);

    }

    /**
     * 正方形Glide
     */
    public static void loadQuadrateImage(Context context, String url, ImageView imageView) {
		// Uses the same icon while loading and on failure, with no transformation.
		Glide.with(context.getApplicationContext())
				.load(url)
				.asBitmap()
				.placeholder(R.mipmap.icon_empty)
				.error(R.mipmap.icon_empty)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
    }

	/**
	 * 圆角Glide
	 */
	public static void loadRoundImage(Context context, String url, ImageView imageView) {
		// Crops first and then rounds the corners, with the same placeholder and error icon as
		// loadQuadrateImage.
		Glide.with(context.getApplicationContext())
				.load(url)
				.asBitmap()
				.transform(new BitmapTransformation[]{new CenterCrop(context), new GlideRoundTransform(context)})
				.placeholder(R.mipmap.icon_empty)
				.error(R.mipmap.icon_empty)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(imageView);
	}

	// 解码
	public static String getFromBASE64(String s) {
		if (s == null)
			return null;
		BASE64Decoder decoder = new BASE64Decoder();
		try {
			byte[] b = decoder.decodeBuffer(s);
			// The bytes are decoded with the platform default charset. Any decoding failure gives
			// null, the same as null input.
			return new String(b);
		} catch (Exception e) {
			return null;
		}

	}
}
