/*
 * Static helpers that turn raw values into display text and images: phone and digit checks,
 * distance, category and elapsed-time labels, VIP badge and star rating images, byte sizes, second
 * counts, truncated previews, and MD5 and SHA-1 hex digests. Each method stands alone with no
 * shared state; the one field, RECORD_PATH, is fixed when the class loads.
 */
package com.lc.peipei.utils;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.lc.peipei.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class STRUtils {

    public static boolean phoneNum(String num) {
        // Eleven digits in total with a leading 1; a null num throws NullPointerException.
        String telRegex = "[1]\\d{10}";//"[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，共10位
        return num.matches(telRegex);
    }

    public static boolean isNumber(String str) {
        // The star quantifier also accepts the empty string, so isNumber("") returns true; signs
        // and decimal points make it false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static float getKMDistance(int meter) {
        // 1500 meters gives 1.5; zero or negative input gives 0.
        return meter > 0 ? meter / 1000f : 0;
    }

    /**
     * Maps 1 to 4 to the four category labels; any other index gives an empty string.
     */
    public static String getTypeString(int index) {
        String ret = "";
        switch (index) {
            case 1:
                ret = "派单";
                break;
            case 2:
                ret = "广播";
                break;
            case 3:
                ret = "交友";
                break;
            case 4:
                ret = "K歌";
                break;
        }

        return ret;
    }

    /**
     * The input is a count of minutes as text; a non-numeric value throws NumberFormatException.
     */
    public static String getTime(String publish_time) {
        int minute = Integer.parseInt(publish_time);
        String time;
        // Traces: "45" gives "45分钟前"; "90" gives hour 1 and "1小时前"; "2000" gives hour 33, day 1
        // and "1天前"; 720 hours or more fall to the last label.
        int hour = minute / 60;
        if (hour < 1) {
            time = minute + "分钟前";
        } else if (hour >= 1 && hour < 24) {
            time = hour + "小时前";
        } else {
            int day = hour / 24;
            if (day >= 1 && day < 30) {
                time = day + "天前";
            } else {
                time = "超过一个月";
            }
        }
        return time;
    }

    public static int setLevel(String level) {
        int res = -1;
        // Switching on a null level throws NullPointerException; values outside "0" to "9" return
        // -1.
        switch (level) {
            case "0":
                res = R.mipmap.vip0;
                break;
            case "1":
                res = R.mipmap.vip1;
                break;
            case "2":
                res = R.mipmap.vip2;
                break;
            case "3":
                res = R.mipmap.vip3;
                break;
            case "4":
                res = R.mipmap.vip4;
                break;
            case "5":
                res = R.mipmap.vip5;
                break;
            case "6":
                res = R.mipmap.vip6;
                break;
            case "7":
                res = R.mipmap.vip7;
                break;
            case "8":
                res = R.mipmap.vip8;
                break;
            case "9":
                res = R.mipmap.vip9;
                break;
        }

        return res;
    }

    public static void setVipImg(Context context, String level, ImageView imageView) {
        // Made visible first so that a valid level undoes an earlier GONE on a reused view.
        imageView.setVisibility(View.VISIBLE);
        int index = -1;
        // Level text first becomes a zero-based index, then the index picks the drawable: "vip3"
        // gives index 2 and R.mipmap.vip3, while anything else, including "vip0", hides the view.
        switch (level) {
            case "vip1":
                index = 0;
                break;
            case "vip2":
                index = 1;
                break;
            case "vip3":
                index = 2;
                break;
            case "vip4":
                index = 3;
                break;
            case "vip5":
                index = 4;
                break;
            case "vip6":
                index = 5;
                break;
            case "vip7":
                index = 6;
                break;
            case "vip8":
                index = 7;
                break;
            case "vip9":
                index = 8;
                break;
            default:
        }
        switch (index) {
            case 0:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip1));
                break;
            case 1:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip2));
                break;
            case 2:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip3));
                break;
            case 3:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip4));
                break;
            case 4:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip5));
                break;
            case 5:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip6));
                break;
            case 6:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip7));
                break;
            case 7:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip8));
                break;
            case 8:
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.vip9));
                break;
            default:
                imageView.setVisibility(View.GONE);
        }
    }

    public static void setStar(String starNum, ImageView imageView1,
                               ImageView imageView2, ImageView imageView3,
                               ImageView imageView4, ImageView imageView5) {
        // All five views are reset to the star image first, then the switch swaps the stars after
        // starNum to star_2; "3" keeps stars 1 to 3 and changes 4 and 5, while "5" or unknown text
        // leaves all five unchanged.
        imageView1.setImageResource(R.mipmap.star);
        imageView2.setImageResource(R.mipmap.star);
        imageView3.setImageResource(R.mipmap.star);
        imageView4.setImageResource(R.mipmap.star);
        imageView5.setImageResource(R.mipmap.star);
        switch (starNum) {
            case "1":
                imageView2.setImageResource(R.mipmap.star_2);
                imageView3.setImageResource(R.mipmap.star_2);
                imageView4.setImageResource(R.mipmap.star_2);
                imageView5.setImageResource(R.mipmap.star_2);
                break;
            case "2":
                imageView3.setImageResource(R.mipmap.star_2);
                imageView4.setImageResource(R.mipmap.star_2);
                imageView5.setImageResource(R.mipmap.star_2);
                break;
            case "3":
                imageView4.setImageResource(R.mipmap.star_2);
                imageView5.setImageResource(R.mipmap.star_2);
                break;
            case "4":
                imageView5.setImageResource(R.mipmap.star_2);
                break;
            case "5":
                break;
        }
    }

    public static String getFormatSize(float size) {
        long kb = 1024;

        long mb = (kb * 1024);

        long gb = (mb * 1024);

        // Thresholds are powers of 1024: 512 gives "512 B", 1536 gives "1.50 KB"; the decimal
        // separator follows the default locale.
        if (size < kb) {

            return String.format("%d B", (int) size);

        } else if (size < mb) {

            return String.format("%.2f KB", size / kb);

        } else if (size < gb) {

            return String.format("%.2f MB", size / mb);

        } else {

            return String.format("%.2f GB", size / gb);

        }

    }


    public static String getFormatSec(int totalSec) {
        String retStr = "";

        // Comparisons are strict, so exactly 3600 gives no hour part and becomes "60分0秒"; 3725
        // gives "1时2分5秒".
        if (totalSec > 3600) {
            int h = totalSec / 3600;
            totalSec = totalSec % 3600;
            retStr = String.format(retStr + "%d时", h);
        }

        if (totalSec > 60) {
            int m = totalSec / 60;
            totalSec = totalSec % 60;
            retStr = String.format(retStr + "%d分", m);
        }

        retStr = String.format(retStr + "%d秒", totalSec);

        return retStr;
    }


    public static String getLimitString(String str, int limitSize) {
        if (str == null)
            return "";
        // Newlines become spaces so the preview stays on one line; a negative limitSize makes
        // substring throw.
        if (str.length() > limitSize) {
            return str.substring(0, limitSize).replace('\n', ' ') + "...";
        } else {
            return str.replace('\n', ' ');
        }
    }


    public static String getMD5(String val) {

        MessageDigest md5 = null;

        try {

            // Any failure here, including a null val, is caught and yields null.
            md5 = MessageDigest.getInstance("MD5");

            md5.update(val.getBytes());

            byte[] m = md5.digest();

            // Padded with leading zeros, so the hex string is always 32 characters.
            // Bytes come from the platform default charset.
            return String.format("%032x", new BigInteger(1, m));

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;

    }

    /**
     * Built once at class load from the external storage root plus a fixed subfolder, ending in a
     * slash so file names can be appended.
     */
    public static final String RECORD_PATH = Environment.getExternalStorageDirectory() + "/PeiPei/AudioRecord/";

    /**
     * Unlike getMD5, each char is cast to a byte, keeping only its low 8 bits, so for non-ASCII
     * text the digest can differ from getMD5's; returns "" if MD5 is unavailable.
     */
    public static String md5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int j = 0; j < md5Bytes.length; j++) {
            // Masking gives 0 to 255; values under 16 get a leading zero so each byte adds two
            // lowercase hex digits, 32 in all.
            int val = 0xFF & md5Bytes[j];
            if (val < 16)
                hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    public static String getSha1(String str) {
        // Null or empty input returns null, as does any exception below.
        if (null == str || str.length() == 0) {
            return null;
        }
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            mdTemp.update(str.getBytes("UTF-8"));

            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and the 0xf mask keeps only
                // its high nibble; byte 0xAB yields 'a' then 'b', giving 40 characters in all.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            return null;
        }
    }

}
