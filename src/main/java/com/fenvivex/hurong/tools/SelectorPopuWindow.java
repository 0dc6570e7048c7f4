/*
 * Bottom pop-up with three number pickers for the year, month and day of a birth date. The year
 * range follows the current year. Every change of year or month reruns updateDays, so the day
 * picker's maximum matches that month's length. Pressing OK hands the three values, with month and
 * day zero-padded, to the registered listener and closes the window; cancel only closes it.
 * Nothing is reported if no listener was set.
 */
package com.fenvivex.hurong.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvivex.hurong.R;

import java.util.Calendar;

/**
 * 描述:生日选择器（年、月、日）
 */
public class SelectorPopuWindow extends PopupWindow {

    /**
     * 年份从今年往前推 100 年
     */
    private static final int YEAR_RANGE = 100;
    /**
     * Initial year shown; it lies inside the picker range only while the current year minus 100 is
     * at most 1990.
     */
    private static final int DEFAULT_YEAR = 1990;

    private View mMenuView;
    private NumberPicker pop_birth_year;
    private NumberPicker pop_birth_month;
    private NumberPicker pop_birth_day;
    private OnBirthListener birthListener;

    public interface OnBirthListener {
        /**
         * @param year  四位年份，如 "1990"
         * @param month 两位月份，如 "05"
         * @param day   两位日期，如 "20"
         */
        void onClick(String year, String month, String day);
    }

    public void setBirthdayListener(OnBirthListener birthListener) {
        this.birthListener = birthListener;
    }

    @SuppressLint("InflateParams")
    public SelectorPopuWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.base_pop_birthday, null);
        pop_birth_year = (NumberPicker) mMenuView.findViewById(R.id.base_pop_birth_year);
        pop_birth_month = (NumberPicker) mMenuView.findViewById(R.id.base_pop_birth_month);
        pop_birth_day = (NumberPicker) mMenuView.findViewById(R.id.base_pop_birth_day);
        TextView pop_birth_cancel = (TextView) mMenuView.findViewById(R.id.base_pop_birth_cancel);
        TextView pop_birth_ok = (TextView) mMenuView.findViewById(R.id.base_pop_birth_ok);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        pop_birth_year.setMinValue(thisYear - YEAR_RANGE);
        pop_birth_year.setMaxValue(thisYear);
        pop_birth_year.setValue(DEFAULT_YEAR);
        // Months run from 1 to 12 here, one more than Calendar's 0-based months, which updateDays
        // corrects for.
        pop_birth_month.setMinValue(1);
        pop_birth_month.setMaxValue(12);
        pop_birth_month.setValue(1);
        // The day maximum is left to updateDays below, which sets it from the chosen year and
        // month.
        pop_birth_day.setMinValue(1);
        // Displays 5 as "05", matching what the listener receives.
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return twoDigit(value);
            }
        };
        pop_birth_month.setFormatter(twoDigits);
        pop_birth_day.setFormatter(twoDigits);
        // 只能滚动选择，不弹输入法
        pop_birth_year.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        pop_birth_month.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        pop_birth_day.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With 1990 and January preselected, this sets the day maximum to 31.
        updateDays();

        // 年、月变了，日的范围跟着变
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pop_birth_year.setOnValueChangedListener(changeListener);
        pop_birth_month.setOnValueChangedListener(changeListener);

        pop_birth_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recomputes the range once more so the reported day fits the chosen month.
                updateDays();
                if (birthListener != null) {
                    birthListener.onClick(String.valueOf(pop_birth_year.getValue()),
                            twoDigit(pop_birth_month.getValue()),
                            twoDigit(pop_birth_day.getValue()));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        pop_birth_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // 设置SelectorPopuWindow的View
        this.setContentView(mMenuView);
        // Full width at the bottom, with the height fitted to the pickers.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 从底部滑入滑出
        this.setAnimationStyle(R.style.ppw_anim);
        // 半透明背景
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }

    /**
     * 按所选年月设置当月天数，如 2000 年 2 月为 29 天
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day of month. Without it, on the 31st, setting February would roll
        // over into March and report 31 days instead of 28 or 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, pop_birth_year.getValue());
        calendar.set(Calendar.MONTH, pop_birth_month.getValue() - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamp first: for example, day 31 with April selected becomes 30 before the maximum drops
        // to 30.
        if (pop_birth_day.getValue() > days) {
            pop_birth_day.setValue(days);
        }
        pop_birth_day.setMaxValue(days);
    }

    private static String twoDigit(int value) {
        // Pads single digits only: 7 gives "07", while 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
