/*
 * Static helpers that format dates, make timestamp strings, build an input length filter and turn
 * a code point into a string, with no state shared between them.
 */
package com.torsarel.xlibrary.utils;

import android.text.InputFilter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能：产生字符串格式的类
 */

public class StringUtil {
    //输入格式
    public static String getDate(String format,Date date){
        DateFormat df = new SimpleDateFormat(format);
        String nowDate = df.format(date);
        return nowDate;
    }
    /**
     * The input must match yyyy-MM-dd HH:mm:ss; on a ParseException the trace is printed and null
     * is returned, so callers must handle null.
     */
    public static String getCustomDate(String time,String outFormat){
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outFormat1 =  new SimpleDateFormat(outFormat);
        String outTime = null;
        try {
            Date tempDate = format.parse(time);
            outTime = outFormat1.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outTime;
    }

    public static String getMillis() {
        return "" + System.currentTimeMillis();
    }
    /**
     * Uses the same millisecond timestamp as getMillis with a crop_ prefix, so two calls in one
     * millisecond give equal strings.
     */
    public static String getCropMillis() {
        return "crop_" + System.currentTimeMillis();
    }


    /**
     * 获得可以用于过滤字符长度的过滤器  最长输入字符maxCount
     * @param maxCount
     * @return
     */
    public static InputFilter[] getEditFilter(int maxCount){
        //限制输入长度
        InputFilter[] filters = new InputFilter[1];
        // With maxCount 10, typed or pasted text beyond the tenth character is cut off by the
        // filter.
        filters[0] = new InputFilter.LengthFilter(maxCount);

        return filters;
    }

    /**
     * 根据 UniCode获得相应的字符编码
     * @param unicode
     * @return
     */
    public static String getEmojiStringByUnicode(int unicode){
        // Code points above 0xFFFF become a two-char surrogate pair, and an invalid code point
        // makes Character.toChars throw IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }
}
