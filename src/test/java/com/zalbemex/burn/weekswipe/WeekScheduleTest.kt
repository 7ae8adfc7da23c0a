/*
 * Tests the week schedule fragment opened from the dashboard's schedule tab. The clock is fixed to
 * noon on Wednesday 2026-12-09, so the shown week runs from Sunday 6 to Saturday 12 December.
 * Calendar inserts go to CalendarProviderStandIn, and events() reads them back as "title @
 * location description" lines, so each test can check what a tap or a call added.
 */
package com.zalbemex.burn.weekswipe

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.View
import com.google.gson.Gson
import com.zalbemex.burn.R
import com.zalbemex.burn.activities.DashboardActivity
import com.zalbemex.burn.models.ScheduleDateModel
import com.zalbemex.burn.stubs.CalendarProviderStandIn
import com.zalbemex.burn.utils.CalendarUtils
import com.zalbemex.burn.utils.Constants
import com.zalbemex.burn.utils.DeviceCalendarHelper
import com.zalbemex.burn.utils.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The week of schedule.json's classes: the utils read Robolectric's clock, set to that week's Wednesday. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.zalbemex.burn.utils"])
class WeekScheduleTest {
    private val calendar = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Set before each test and ahead of any activity, so the schedule computes its week from
        // this date.
        SystemClock.setCurrentTimeMillis(CalendarUtils.parseDate("2026-12-09T12:00:00")!!.time)
        Robolectric.setupContentProvider(CalendarProviderStandIn::class.java, CalendarContract.AUTHORITY)
    }

    private fun openSchedule(): WeekScheduleFragment {
        val dashboard = Robolectric.setupActivity(DashboardActivity::class.java)
        dashboard.findViewById<View>(R.id.ll_schedule)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.fragmentManager.findFragmentById(R.id.fragment_container) as WeekScheduleFragment
    }

    private fun events(): List<String> {
        val events = ArrayList<String>()
        app.contentResolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE, Events.EVENT_LOCATION, Events.DESCRIPTION),
                null, null, null)!!.use {
            // Builds one line per inserted event, in the provider's row order.
            while (it.moveToNext()) events.add("${it.getString(0)} @ ${it.getString(1)} ${it.getString(2)}")
        }
        return events
    }

    @Test
    fun listsThisWeeksClassesAtTheMembersLocationByDay() {
        val schedule = openSchedule()
        assertEquals("Sun", schedule.weekDayLabel1.text.toString())
        assertEquals("Sat", schedule.weekDayLabel7.text.toString())
        assertEquals("Available classes: 4", schedule.tv_available_class.text.toString())
        assertEquals(View.GONE, schedule.ll_no_data.visibility)
        val adapter = schedule.list.adapter
        // Each row pairs the day's header id, the date as yyyyMMdd, with the class name. The four
        // expected rows fall on Monday, Wednesday twice and Friday of the fixed week.
        val rows = (0 until adapter.count).map {
            "${adapter.getHeaderId(it)} ${(adapter.getItem(it) as ScheduleDateModel).getNAME()}"
        }
        assertEquals(listOf("20261207 HIIT Burn", "20261209 Spin", "20261209 Power Yoga", "20261211 Strength"), rows)
    }

    @Test
    fun aWeekWithNoClassAtTheLocationShowsNoData() {
        // Location 3 has no class that week, so only the empty view shows.
        PrefsHelper.setSharedPrefData(app, Constants.LOCATION_ID, "3")
        val schedule = openSchedule()
        assertEquals(View.VISIBLE, schedule.ll_no_data.visibility)
        assertEquals(View.GONE, schedule.list.visibility)
        assertEquals("Available classes: 0", schedule.tv_available_class.text.toString())
    }

    @Test
    fun aTapAddsTheClassOnceAndOnlyWithThePermission() {
        PrefsHelper.setSharedPrefData(app, Constants.GUID, "member-1")
        val schedule = openSchedule()
        // Position 1 is the second row, Spin. Before the calendar permissions are granted, the tap
        // inserts nothing.
        schedule.list.wrappedList.performItemClick(null, 1, 0)
        assertEquals(listOf<String>(), events())
        shadowOf(app).grantPermissions(*calendar)
        // After the permission result and a second tap, exactly one event exists, so the class is
        // not added twice.
        schedule.onRequestPermissionsResult(2, calendar,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        schedule.list.wrappedList.performItemClick(null, 1, 0)
        // The description link carries the member GUID, the appointment id as both appointmentID
        // and classID, and the start and end times with their colons percent-encoded as %3A.
        assertEquals(listOf("Spin (Burn, Downtown Studio) @ Downtown Studio https://portal.example.com/webportal/" +
                "schedulemobile/member-1?appointmentID=103&dateRangeFrom=2026-12-09T07%3A00%3A00" +
                "&dateRangeTo=2026-12-09T07%3A45%3A00&locationid=1&classID=103"), events())
    }

    @Test
    fun anUnparseableDateAddsNothing() {
        shadowOf(app).grantPermissions(*calendar)
        // A start time that cannot be parsed inserts no event, even with the permissions granted.
        DeviceCalendarHelper.addEventToCalendar(app, Gson().fromJson("""{"APPOINTMENTID": 9, "FACILITYLOCATIONID": 1,
                "STARTDATETIME": "next Monday", "ENDDATETIME": "2026-12-09T07:45:00"}""", ScheduleDateModel::class.java))
        assertEquals(listOf<String>(), events())
    }
}
