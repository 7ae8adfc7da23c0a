/*
 * Writes one class appointment into the device calendar, at most once. The order is: check
 * calendar permission, parse the start and end times, look for an existing copy, then insert. The
 * event description doubles as an identity marker. buildEventUri writes a web URI carrying a
 * classID query parameter, and isEventPresent reads that parameter back from instances in the same
 * time window.
 */
package com.zalbemex.burn.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.zalbemex.burn.R
import com.zalbemex.burn.models.ScheduleDateModel
import java.util.TimeZone
import timber.log.Timber

object DeviceCalendarHelper {

    @JvmStatic
    fun addEventToCalendar(
        context: Context,
        scheduleDateModel: ScheduleDateModel
    ) {
        // A missing permission throws instead of returning quietly, so callers must check the
        // permission or catch the exception.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            throw IllegalStateException("Permission unavailable")
        }
        // If either date fails to parse, nothing is inserted and no error is raised.
        val fromMs = CalendarUtils.parseDate(scheduleDateModel.getSTARTDATETIME())?.time ?: return
        val toMs = CalendarUtils.parseDate(scheduleDateModel.getENDDATETIME())?.time ?: return

        // Don't add if event already present
        if (isEventPresent(context, fromMs, toMs, scheduleDateModel.getAPPOINTMENTID().toString())) {
            Timber.w("Event already present on calendar, not adding again")
            return
        }
        // First fetch location name
        val locationName =
            LocationUtils.getLocation(context, scheduleDateModel.getFACILITYLOCATIONID().toString())?.getName() ?: ""
        // A failed location lookup leaves an empty location name, so the title still formats with
        // three arguments.
        val name = context.getString(
            R.string.event_calendar_title,
            scheduleDateModel.getNAME(),
            context.getString(R.string.app_name),
            locationName
        )
        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, name)
        event.put(CalendarContract.Events.CALENDAR_ID, "1") // Use Device Default calendar
        event.put(CalendarContract.Events.DTSTART, fromMs)
        event.put(CalendarContract.Events.DTEND, toMs)
        // Web uri of the class, also used to recognise the event later
        event.put(CalendarContract.Events.DESCRIPTION, buildEventUri(context, scheduleDateModel))
        // Local time
        val tz = TimeZone.getDefault()
        // The provider needs a time zone for timed events; the device default is used so the
        // stored millisecond instants show in local time.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, tz.id)
        event.put(CalendarContract.Events.EVENT_LOCATION, locationName)
        context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
    }

    private fun isEventPresent(
        context: Context, fromMs: Long,
        toMs: Long,
        scheduleId: String
    ): Boolean {
        // The instance query matches events overlapping fromMs to toMs that contain the
        // appointment ID as search text. That text can match loosely, so the loop below confirms
        // with an exact classID comparison.
        val columns = arrayOf(
            CalendarContract.Instances._ID,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.DESCRIPTION
        )
        // Fetch
        val cursor = CalendarContract.Instances.query(
            context.contentResolver, columns, fromMs, toMs,
            scheduleId
        )
        // The cursor is closed even when the loop returns early.
        cursor.use {
            // Every matching instance is checked; one with no description is not the app's.
            while (cursor.moveToNext()) {
                val url = Uri.parse(
                    cursor.getString(
                        cursor.getColumnIndex(
                            CalendarContract.Instances.DESCRIPTION
                        )
                    ) ?: continue
                )
                // For a description ending "...&classID=42", classID is "42" and matches
                // scheduleId "42". A URI without that parameter yields null and never matches.
                val classId = url.getQueryParameter("classID")
                if (scheduleId == classId) return true
            }
        }
        return false
    }

    private fun buildEventUri(context: Context, scheduleDateModel: ScheduleDateModel): String {
        // The appointment ID is written twice; classID is the parameter that isEventPresent reads
        // back.
        return APIUrls.WEB_URI.buildUpon()
            .appendPath("webportal")
            .appendPath("schedulemobile")
            .appendPath(
                PrefsHelper.getSharedPrefStringData(
                    context,
                    Constants.GUID
                )
            )
            .appendQueryParameter("appointmentID", scheduleDateModel.getAPPOINTMENTID().toString())
            .appendQueryParameter("dateRangeFrom", scheduleDateModel.getSTARTDATETIME())
            .appendQueryParameter("dateRangeTo", scheduleDateModel.getENDDATETIME())
            .appendQueryParameter("locationid", scheduleDateModel.getFACILITYLOCATIONID().toString())
            .appendQueryParameter("classID", scheduleDateModel.getAPPOINTMENTID().toString())
            .toString()
    }
}
