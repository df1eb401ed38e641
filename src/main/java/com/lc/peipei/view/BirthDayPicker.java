/*
 * Wraps a date picker that picks a year, month and day and turns the chosen date into a zodiac
 * sign label, an age string and a birthday string for a registered callback. The callback must be
 * set with setOnItemClicked before the user confirms a date, or the selection is dropped. show
 * only opens the picker.
 */
package com.lc.peipei.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class BirthDayPicker  {
    TimePickerView timePickerView;
    OnItemClicked onItemClicked;
    Activity activity;
    public BirthDayPicker(Activity activity) {
        timePickerView = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);	//当前年
                Calendar obj = Calendar.getInstance();
                obj.setTime(date);
                int year = obj.get(Calendar.YEAR);
                int month = obj.get(Calendar.MONTH)+1;
                int day = obj.get(Calendar.DAY_OF_MONTH);
                Log.e("onTimeSelect",year+"/"+month+"/"+day+"/"+"currentYear"+currentYear);
                if (onItemClicked != null) {
                    // A year difference below 12 is reported as age 12, with the birth year moved
                    // to the current year minus 11 and the picked month and day kept.
                    if ((currentYear - year) < 12) {//判断年龄是不是合法的
                        onItemClicked.setConstellationAge(getConstellation(month, day), "12岁",(currentYear -11)+"-"+month+"-"+day);
                    } else {
                        // Age counts the current year as one, so a year difference of 20 gives
                        // "21岁". Month and day are not zero-padded, so March 5 ends in "-3-5".
                        onItemClicked.setConstellationAge(getConstellation(month, day), (currentYear - year + 1) + "岁",year+"-"+month+"-"+day);
                    }
                    }
                }
        }).setContentSize(20)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#36a1fd"))
                .setType(new boolean[]{true,true,true,false,false,false})
                .setSubCalSize(18)
                .build();
    }

    public void setOnItemClicked(OnItemClicked onItemClicked) {
        this.onItemClicked = onItemClicked;
    }



    public void show(){
        timePickerView.show();
    }

    //根据日期获取星座

    public static String getConstellation(int m, int d){
        String date;
        // Builds month.day as a decimal with a two-digit day so that it orders like a date. Month
        // 3 and day 5 give "3.05", which parses to 3.05, lands in the 2.19–3.20 range and returns
        // "双鱼座".
        if (d<10){
            date = m +".0"+d;
        }else {
            date = m +"."+d;
        }

        Double date1=Double.parseDouble(date);
        Log.e("onTimeSelect",date1+"");
        // Ranges are checked in order, and a value matching none of them returns an empty string.
        return date1>=3.21 && date1<=4.19 ?"白羊座":
        date1 >= 4.20 && date1 <=5.20 ? "金牛座":
        date1 >= 5.21 && date1 <=6.21 ? "双子座":
        date1 >= 6.22 && date1 <=7.22 ? "巨蟹座":
        date1 >= 7.23 && date1 <=8.22 ? "狮子座":
        date1 >= 8.23 && date1 <=9.22 ? "处女座":
        date1 >= 9.23 && date1 <=10.23 ? "天秤座":
        date1 >= 10.24 && date1 <=11.22 ? "天蝎座":
        date1 >= 11.23 && date1 <=12.21 ? "射手座":
        date1 >= 12.22 && date1 <=12.31 ? "魔蝎座":
        date1 >= 1.01 && date1 <=1.19 ? "魔蝎座":
        date1 >= 1.20 && date1 <=2.18 ? "水瓶座":
        date1 >= 2.19 && date1 <=3.20 ? "双鱼座":
                "";

    }

    public interface OnItemClicked{
        void setConstellationAge(String constellation,String age, String birthday);
    }
}
