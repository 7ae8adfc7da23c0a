/*
 * Stand-in for the calendar view library (its 1.x release is not served by any reachable
 * registry): a row that shows the dates of one week.
 */
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A plain row here; the library's CalendarView is a RecyclerView.
 */
public class CalendarView extends LinearLayout {

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the seven dates that start at the given day. */
    public void setupWeek(Calendar firstDay) {
        removeAllViews();
        Calendar day = (Calendar) firstDay.clone();
        for (int i = 0; i < 7; i++) {
            TextView date = new TextView(getContext());
            date.setGravity(Gravity.CENTER);
            date.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            addView(date, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
