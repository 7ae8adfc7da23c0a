/*
 * Binds views of a WeekScheduleFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view by id in source and assigns it to the matching field. unbind
 * nulls the same thirteen fields and the stored target. It must follow construction and may run
 * only once, because a second call throws.
 */
package com.zalbemex.burn.weekswipe;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbemex.burn.R;
import com.kizitonwose.calendarview.CalendarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WeekScheduleFragment_ViewBinding implements Unbinder {
  private WeekScheduleFragment target;

  public WeekScheduleFragment_ViewBinding(WeekScheduleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The description string names the field in that error, so a layout missing any
    // of these ids fails here rather than later.
    target.calendarWeek = Utils.findRequiredViewAsType(source, R.id.calendarWeek, "field 'calendarWeek'", CalendarView.class);
    target.weekDayLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_week_day1, "field 'weekDayLabel1'", TextView.class);
    target.weekDayLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_week_day2, "field 'weekDayLabel2'", TextView.class);
    target.weekDayLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_week_day3, "field 'weekDayLabel3'", TextView.class);
    target.weekDayLabel4 = Utils.findRequiredViewAsType(source, R.id.tv_week_day4, "field 'weekDayLabel4'", TextView.class);
    target.weekDayLabel5 = Utils.findRequiredViewAsType(source, R.id.tv_week_day5, "field 'weekDayLabel5'", TextView.class);
    target.weekDayLabel6 = Utils.findRequiredViewAsType(source, R.id.tv_week_day6, "field 'weekDayLabel6'", TextView.class);
    target.weekDayLabel7 = Utils.findRequiredViewAsType(source, R.id.tv_week_day7, "field 'weekDayLabel7'", TextView.class);
    target.tv_available_class = Utils.findRequiredViewAsType(source, R.id.tv_available_class, "field 'tv_available_class'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", StickyListHeadersListView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_no_data_icon = Utils.findRequiredViewAsType(source, R.id.tv_no_data_icon, "field 'tv_no_data_icon'", TextView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling this.target first means a repeat call sees null and
    // throws, instead of clearing the fields twice.
    WeekScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer holds references to the old view hierarchy; these fields
    // must be bound again before any of them is used.
    target.calendarWeek = null;
    target.weekDayLabel1 = null;
    target.weekDayLabel2 = null;
    target.weekDayLabel3 = null;
    target.weekDayLabel4 = null;
    target.weekDayLabel5 = null;
    target.weekDayLabel6 = null;
    target.weekDayLabel7 = null;
    target.tv_available_class = null;
    target.list = null;
    target.ll_no_data = null;
    target.tv_no_data_icon = null;
    target.tv_no_data = null;
  }
}
