/*
 * Shows the current week's classes for the member's location, grouped under a sticky header per
 * day. onCreateView computes the week's bounds from CalendarUtils.weekStart and labels the seven
 * day headings. It then keeps the schedule asset's classes that start inside the week at the
 * chosen location, sorted by start time. A tapped class goes to addToCalendar, which asks for
 * calendar permissions when missing and parks the class in pendingClass until
 * onRequestPermissionsResult retries it.
 */
package com.zalbemex.burn.weekswipe;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kizitonwose.calendarview.CalendarView;
import com.zalbemex.burn.R;
import com.zalbemex.burn.models.ScheduleDateModel;
import com.zalbemex.burn.utils.CalendarUtils;
import com.zalbemex.burn.utils.DeviceCalendarHelper;
import com.zalbemex.burn.utils.LocationUtils;
import com.zalbemex.burn.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** This week's classes at the member's location, by day; a tap adds one to the device calendar. */
public class WeekScheduleFragment extends Fragment {
    private static final int REQUEST_CALENDAR = 2;
    /**
     * Both are requested together whenever either is missing.
     */
    private static final String[] CALENDAR_PERMISSIONS =
            {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    CalendarView calendarWeek;
    TextView weekDayLabel1, weekDayLabel2, weekDayLabel3, weekDayLabel4, weekDayLabel5, weekDayLabel6,
            weekDayLabel7, tv_available_class;
    StickyListHeadersListView list;
    LinearLayout ll_no_data;
    TextView tv_no_data_icon, tv_no_data;

    /**
     * The class waiting on a permission answer, cleared after each answer.
     */
    private ScheduleDateModel pendingClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_schedule, container, false);
        ButterKnife.bind(this, view);
        // Midnight of the week's first day. The same Calendar is advanced below to find the week's
        // end.
        Calendar day = CalendarUtils.weekStart();
        calendarWeek.setupWeek(day);
        Date weekStart = day.getTime();
        // Day names follow the device's default locale.
        SimpleDateFormat dayName = new SimpleDateFormat("EEE");
        for (TextView label : new TextView[]{weekDayLabel1, weekDayLabel2, weekDayLabel3, weekDayLabel4,
                weekDayLabel5, weekDayLabel6, weekDayLabel7}) {
            label.setText(dayName.format(day.getTime()));
            // After seven steps, day sits on the next week's first midnight, so the week runs from
            // weekStart up to but excluding weekEnd.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Date weekEnd = day.getTime();

        String locationId = LocationUtils.getPrimaryOrMultiLocationId(getActivity());
        List<ScheduleDateModel> classes = new ArrayList<>();
        for (ScheduleDateModel model : Utility.fromAsset(getActivity(), "schedule.json", ScheduleDateModel[].class)) {
            Date start = CalendarUtils.parseDate(model.getSTARTDATETIME());
            // Unparsable starts are skipped and a class at exactly weekStart is kept. The location
            // test compares text, so FACILITYLOCATIONID 12 matches a location id of "12".
            if (start != null && !start.before(weekStart) && start.before(weekEnd)
                    && String.valueOf(model.getFACILITYLOCATIONID()).equals(locationId)) {
                classes.add(model);
            }
        }
        // Every kept class has a parseable start, so the comparator never sees null. The sort also
        // puts each day's classes next to each other, which the sticky headers need.
        classes.sort(Comparator.comparing(model -> CalendarUtils.parseDate(model.getSTARTDATETIME())));
        // The count shows even when it is zero, alongside the empty-state view.
        tv_available_class.setText(getString(R.string.available_classes, classes.size()));
        ll_no_data.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(classes.isEmpty() ? View.GONE : View.VISIBLE);
        list.setAdapter(new ScheduleAdapter(classes));
        // The tapped position indexes the same list the adapter shows.
        list.setOnItemClickListener((parent, item, position, id) -> addToCalendar(classes.get(position)));
        return view;
    }

    /** Adds the class to the device calendar, asking for the calendar permissions first. */
    private void addToCalendar(ScheduleDateModel model) {
        for (String permission : CALENDAR_PERMISSIONS) {
            // The first missing permission stops the add and triggers the request.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                pendingClass = model;
                requestPermissions(CALENDAR_PERMISSIONS, REQUEST_CALENDAR);
                return;
            }
        }
        // Reached only with both permissions granted.
        DeviceCalendarHelper.addEventToCalendar(getActivity(), model);
        Toast.makeText(getActivity(), R.string.class_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only WRITE_CALENDAR is checked here. The retry goes through addToCalendar, which checks
        // both permissions again.
        if (requestCode == REQUEST_CALENDAR && pendingClass != null
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            addToCalendar(pendingClass);
        }
        pendingClass = null;
    }

    /** The classes' rows, under a sticky header per day. */
    private class ScheduleAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * The fragment's filtered, sorted list, shared rather than copied.
         */
        private final List<ScheduleDateModel> classes;
        private final SimpleDateFormat time = new SimpleDateFormat("h:mm a");
        private final SimpleDateFormat date = new SimpleDateFormat("EEEE, d MMMM");
        private final SimpleDateFormat dayId = new SimpleDateFormat("yyyyMMdd");

        ScheduleAdapter(List<ScheduleDateModel> classes) {
            this.classes = classes;
        }

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public ScheduleDateModel getItem(int position) {
            return classes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // APPOINTMENTID serves as the row id.
            return getItem(position).getAPPOINTMENTID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Otherwise a built-in two-line layout is inflated, with the
            // times on the first line and the class name on the second.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            ScheduleDateModel model = getItem(position);
            ((TextView) row.findViewById(android.R.id.text1)).setText(
                    time.format(start(position)) + " - "
                            + time.format(CalendarUtils.parseDate(model.getENDDATETIME())));
            ((TextView) row.findViewById(android.R.id.text2)).setText(model.getNAME());
            return row;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            TextView header = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_header, parent, false));
            header.setText(date.format(start(position)));
            return header;
        }

        @Override
        public long getHeaderId(int position) {
            // yyyyMMdd turns a start into an eight-digit number shared by every class on that day,
            // so they all fall under one header.
            return Long.parseLong(dayId.format(start(position)));
        }

        private Date start(int position) {
            return CalendarUtils.parseDate(getItem(position).getSTARTDATETIME());
        }
    }
}
