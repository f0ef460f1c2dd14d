/*
 * Stand-in for the calendar widget (not served here): the grid of one month, from today's month.
 * scrollToPre() and scrollToNext() show the month before and after and report its first day (not
 * as a click); a tap on a day reports it as a click; days given to setSchemeDate show their mark.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, whose years are bounded and whose week start can be set, this stub scrolls
 * without limit, always starts weeks on Sunday and never calls onCalendarOutOfRange.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        showMonth();
    }

    /** Shows the month before. */
    public void scrollToPre() {
        moveMonth(-1);
    }

    /** Shows the month after. */
    public void scrollToNext() {
        moveMonth(1);
    }

    private void moveMonth(int by) {
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        showMonth();
        if (listener != null) {
            listener.onCalendarSelect(dayOf(1), false);
        }
    }

    private Calendar dayOf(int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void showMonth() {
        removeAllViews();
        java.util.Calendar first = new GregorianCalendar(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int cell = -7; cell < (offset + days + 6) / 7 * 7; cell++) {
            if (cell % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 12, 0, 12);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int day = cell - offset + 1;
            if (cell < 0) {
                text.setText(String.valueOf("日一二三四五六".charAt(cell + 7)));
            } else if (day >= 1 && day <= days) {
                Calendar date = dayOf(day);
                Calendar mark = schemes.get(date.toString());
                text.setText(mark == null ? String.valueOf(day) : day + "\n" + mark.getScheme());
                if (mark != null) {
                    text.setBackgroundColor(mark.getSchemeColor());
                    text.setTextColor(Color.WHITE);
                }
                // A tap only reports the day; this stub keeps no selected day and draws no
                // highlight, as the library does.
                text.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCalendarSelect(date, true);
                    }
                });
            }
        }
    }
}
