/*
 * Every enabled wheel writes into one shared Calendar that starts at the current time. A field
 * whose wheel is switched off keeps that time's value. read() sets the day to 1 before applying
 * the other fields, so a day such as 31 cannot push a shorter month forward. It then caps the day
 * wheel at the month's length, so a 30-day month lowers its maximum to 30. This Builder offers no
 * setDate or custom year range, unlike the library.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview.TimePickerView): wheels for the
 * parts of a date that setType switches on (year, month, day, hour, minute, second), starting at now,
 * years 1900-2100. 确定 hands the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        super(builder.context, builder.titleBgColor, builder.cancelColor, builder.submitColor, builder.subCalSize, builder.contentSize);
        listener = builder.listener;
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker p = addWheel(LABELS[i]);
            p.setMinValue(min[i]);
            p.setMaxValue(max[i]);
            p.setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            p.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    read();
                }
            });
            pickers[i] = p;
        }
        read();
    }

    /**
     * Takes the wheels' values into the date and keeps the day wheel inside the chosen month.
     */
    private void read() {
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                date.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int days = date.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (pickers[2] != null) {
            pickers[2].setMaxValue(days);
            date.set(Calendar.DAY_OF_MONTH, pickers[2].getValue());
        }
    }

    @Override
    protected void onSubmit() {
        read();
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int titleBgColor = 0xFFF5F5F5;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int subCalSize = 17;
        private int contentSize = 18;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
