/*
 * Pins the text, date, URL, file and parameter rules of ValidateUtil and TaskParams with fixed
 * inputs and their exact outputs, including the empty, null and malformed inputs the screens may
 * pass. Dates are built by at() within one fixed month in the default time zone, and TaskParams
 * lists are read back by keys() as key=value texts in list order, so a change of order shows as a
 * failure.
 */
package com.seltetix.saiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.seltetix.saiche.http.TaskParams;
import com.seltetix.saiche.jssc.ValidateUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The rules of ValidateUtil and TaskParams that the screens rest on. */
public class RulesTest extends AppTestBase {

    @Test
    public void amountsPhonesBlanksUnicodeAndBase64AreRewrittenAsTheirRulesSay() {
        // Amounts get exactly two decimals: whole numbers and one decimal are padded, two are
        // kept, while more than two decimals or a second dot give an empty string rather than a
        // rounded value.
        assertEquals("5.00", ValidateUtil.doubleconvertToString("5"));
        assertEquals("5.10", ValidateUtil.doubleconvertToString("5.1"));
        assertEquals("5.12", ValidateUtil.doubleconvertToString("5.12"));
        assertEquals("", ValidateUtil.doubleconvertToString("5.123"));
        assertEquals("", ValidateUtil.doubleconvertToString("1.2.3"));

        // Only the middle four digits of an eleven-digit run are masked; the text around it and
        // the shorter run 12345 stay unchanged.
        assertEquals("138****5678", ValidateUtil.getPhone("13812345678"));
        assertEquals("电话138****5678，12345", ValidateUtil.getPhone("电话13812345678，12345"));

        // Spaces, tabs, carriage returns and newlines are removed everywhere, inside the text too;
        // null gives an empty string, not null.
        assertEquals("双色球2018034期", ValidateUtil.replaceBlank(" 双色球 2018034\t期\r\n"));
        assertEquals("", ValidateUtil.replaceBlank(null));

        // Valid escapes are turned back and plain text passes through, while an escape with
        // non-hex digits is left as it stands.
        assertEquals("开奖abc", ValidateUtil.unicode2Str("\\u5f00\\u5956abc"));
        assertEquals("x\\uzzzz", ValidateUtil.unicode2Str("x\\uzzzz"));
        // Escaping works per UTF-16 unit in lowercase hex, so a character outside the basic plane
        // becomes two escapes, and unicode2Str rebuilds it exactly.
        String escaped = ValidateUtil.str2Unicode("开奖\uD83D\uDE00");
        assertEquals("开奖\\ud83d\\ude00", escaped);
        assertEquals("开奖\uD83D\uDE00", ValidateUtil.unicode2Str(escaped));
        assertEquals("", ValidateUtil.str2Unicode(null));

        // Input split by a line break must still decode to the asserted text; null gives null
        // here, unlike the helpers above that give empty strings.
        assertEquals("caipiao 2018034", ValidateUtil.getFromBASE64("Y2FpcGlhbyAy\nMDE4MDM0"));
        assertNull(ValidateUtil.getFromBASE64(null));
    }

    private static Date at(int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the distances below are exact to
        // the millisecond.
        c.clear();
        c.set(2018, Calendar.MARCH, day, hour, minute, second);
        return c.getTime();
    }

    @Test
    public void dayDistancesChangeAtTheirDayBoundariesAndGetDateShowsTheTimeOnTheSameDay() {
        Date drawn = at(1, 21, 15, 0);
        long day = 24 * 3600 * 1000L;
        // Anything under two days, even zero, is 一天前; each further whole day steps up to 六天前;
        // seven days up to just under thirty is 一周前, and thirty is 一个月前. For example 2 * day -
        // 1000 is one second short of two days and still reads 一天前.
        Object[][] cases = {{0L, "一天前"}, {2 * day - 1000, "一天前"}, {2 * day, "二天前"}, {3 * day, "三天前"},
                {4 * day, "四天前"}, {5 * day, "五天前"}, {6 * day, "六天前"}, {7 * day - 1000, "六天前"},
                {7 * day, "一周前"}, {30 * day - 1000, "一周前"}, {30 * day, "一个月前"}};
        for (Object[] c : cases) {
            Date later = new Date(drawn.getTime() + (long) c[0]);
            assertEquals(Arrays.toString(c), c[1], ValidateUtil.getDisDayStr(drawn, later));
            // Swapping the arguments must give the same text, so the distance does not depend on
            // which date is later.
            assertEquals(Arrays.toString(c), c[1], ValidateUtil.getDisDayStr(later, drawn));
        }

        String release = String.valueOf(drawn.getTime());
        // When the first time falls on the release's day, even a second before midnight, the
        // release's own hour and minute show; day 4 at 08:00, two days and ten hours later, gives
        // 二天前; a time of 0 gives an empty string.
        assertEquals("21:15", ValidateUtil.getDate(String.valueOf(at(1, 23, 59, 59).getTime()), release));
        assertEquals("二天前", ValidateUtil.getDate(String.valueOf(at(4, 8, 0, 0).getTime()), release));
        assertEquals("", ValidateUtil.getDate("0", release));
    }

    @Test
    public void queryValuesPictureUrlsAndUrlSchemesFollowTheirRules() throws Exception {
        String url = "http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&kjissue=2018034";
        // The name must match a whole key: No in pageNo=2&No=5 gives 5, not 2, and an absent key
        // gives an empty string.
        assertEquals("2018034", ValidateUtil.getValueByName(url, "kjissue"));
        assertEquals("FC_3D", ValidateUtil.getValueByName("lottery=FC_3D&pageNo=1", "lottery"));
        assertEquals("", ValidateUtil.getValueByName(url, "pageNo"));
        assertEquals("5", ValidateUtil.getValueByName("pageNo=2&No=5", "No"));

        // These placeholder texts and null all count as empty and give an empty URL, while a
        // single space counts as not empty.
        for (String empty : new String[]{"", "null", "NULL", "[]", "<null>", "<NULL>", null}) {
            assertFalse(empty, ValidateUtil.isNoEmpty(empty));
            assertEquals("", ValidateUtil.getUrl(empty));
        }
        assertTrue(ValidateUtil.isNoEmpty(" "));
        // Of several URLs joined by semicolons only the first is returned.
        assertEquals("http://a.cn/1.jpg", ValidateUtil.getUrl("http://a.cn/1.jpg;http://a.cn/2.jpg"));

        // Accepted URLs give an empty string, here http with a non-ASCII query, https and file;
        // ftp and the upper-case HTTP throw URISyntaxException, and a text with no scheme throws
        // some exception.
        assertEquals("", ValidateUtil.isValidUrl("http://a.cn/x?q=开奖"));
        assertEquals("", ValidateUtil.isValidUrl("https://a.cn/x"));
        assertEquals("", ValidateUtil.isValidUrl("file:/sdcard/a.png"));
        assertThrows(URISyntaxException.class, () -> ValidateUtil.isValidUrl("ftp://a.cn/x"));
        assertThrows(URISyntaxException.class, () -> ValidateUtil.isValidUrl("HTTP://a.cn/x"));
        assertThrows(Exception.class, () -> ValidateUtil.isValidUrl("a.cn/x"));
    }

    @Test
    public void filesAreSharedThroughMyProviderUnderTheirFolder() {
        Context context = RuntimeEnvironment.getApplication();
        // Files under the files directory map to the files/ path of the provider and cache files
        // to cache/, keeping their relative path; a null context throws NullPointerException.
        Uri uri = ValidateUtil.getUriForFile(context, new File(context.getFilesDir(), "share/draw.png"));
        assertEquals("content://com.xxwb.merchants.fileprovider/files/share/draw.png", uri.toString());
        uri = ValidateUtil.getUriForFile(context, new File(context.getCacheDir(), "draw.png"));
        assertEquals("content://com.xxwb.merchants.fileprovider/cache/draw.png", uri.toString());
        assertThrows(NullPointerException.class, () -> ValidateUtil.getUriForFile(null, new File("x")));
    }

    private static List<String> keys(TaskParams params) {
        List<String> keys = new ArrayList<>();
        for (TaskParams.Param p : params.getParamList()) {
            keys.add(p.getParamKey() + "=" + p.getValue());
        }
        return keys;
    }

    @Test
    public void taskParamsReplaceKeysFallBackToZeroAndCompareByKeys() {
        TaskParams params = new TaskParams();
        params.addParam("caipiaoid", "11");
        params.addParam("issueno", "2018034");
        // Adding an existing key replaces its value and moves the key to the end of the list, and
        // an int value reads back as 12.
        params.addParam("caipiaoid", 12);
        assertEquals(Arrays.asList("issueno=2018034", "caipiaoid=12"), keys(params));
        assertTrue(params.containParam("issueno"));
        assertEquals(12, params.getIntParamValue("caipiaoid"));

        params.addParam("num", "12.5");
        params.addParam("money", "abc");
        // Reading a number never throws: getIntParamValue gives 0 for a decimal like 12.5, for
        // non-numbers and for absent keys, while getDoubleParamValue parses decimals and whole
        // numbers and gives 0 only for the last two.
        assertEquals(0, params.getIntParamValue("num"));
        assertEquals(12.5, params.getDoubleParamValue("num"), 0);
        assertEquals(0, params.getIntParamValue("money"));
        assertEquals(0, params.getDoubleParamValue("money"), 0);
        assertEquals(0, params.getIntParamValue("absent"));
        assertEquals(0, params.getDoubleParamValue("absent"), 0);
        assertEquals(2018034.0, params.getDoubleParamValue("issueno"), 0);

        // Equality looks only at keys: same has the same keys in the same order with other values
        // and is equal, while other differs in one key and is not.
        TaskParams same = new TaskParams();
        TaskParams other = new TaskParams();
        for (String key : new String[]{"issueno", "caipiaoid", "num", "money"}) {
            same.addParam(key, "another value");
            other.addParam(key.equals("money") ? "page" : key, "");
        }
        assertEquals(params, same);
        assertNotEquals(params, other);
    }
}
