/*
 * Each setPicker or setNPicker call clears the row and builds the wheels again. A change on the
 * first or second wheel refills the wheels after it from the lists, and each keeps its position
 * where that still fits. This Builder offers no initial selection and no cyclic wheels, both of
 * which the library's Builder has.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview.OptionsPickerView): one to three
 * wheels of options, the second and third either linked to the wheel before them (setPicker) or free
 * (setNPicker). 确定 hands the chosen positions to the OnOptionsSelectListener. Items show their
 * toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private NumberPicker wheel1, wheel2, wheel3;
    private List<T> options1;
    private List<List<T>> linked2;
    private List<List<List<T>>> linked3;
    private List<T> free2, free3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.titleBgColor, builder.cancelColor, builder.submitColor, builder.subCalSize, builder.contentTextSize);
        listener = builder.listener;
        labels = builder.labels;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        linked2 = options2;
        linked3 = options3;
        buildWheels(options2 != null, options3 != null);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        this.options1 = options1;
        free2 = options2;
        free3 = options3;
        buildWheels(options2 != null, options3 != null);
    }

    private void buildWheels(boolean second, boolean third) {
        wheels.removeAllViews();
        wheel1 = addWheel(labels[0]);
        wheel2 = second ? addWheel(labels[1]) : null;
        wheel3 = third ? addWheel(labels[2]) : null;
        setValues(wheel1, texts(options1));
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLinked();
            }
        };
        wheel1.setOnValueChangedListener(relink);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(relink);
        }
        refreshLinked();
    }

    private void refreshLinked() {
        if (wheel2 != null) {
            setValues(wheel2, texts(linked2 != null ? linked2.get(wheel1.getValue()) : free2));
        }
        if (wheel3 != null) {
            setValues(wheel3, texts(linked3 != null ? linked3.get(wheel1.getValue()).get(wheel2.getValue()) : free3));
        }
    }

    private String[] texts(List<T> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // This always uses String.valueOf, whereas the library shows getPickerViewText() for
            // items that implement its IPickerViewData.
            values[i] = String.valueOf(items.get(i));
        }
        return values;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && wheel1 != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                    wheel3 == null ? 0 : wheel3.getValue(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int titleBgColor = 0xFFF5F5F5;
        private int cancelColor = 0xFF057DFF;
        private int submitColor = 0xFF057DFF;
        private int subCalSize = 17;
        private int contentTextSize = 18;
        private String[] labels = new String[]{"", "", ""};

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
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

        public Builder setSubCalSize(int size) {
            subCalSize = size;
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            labels = new String[]{label1, label2, label3};
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
