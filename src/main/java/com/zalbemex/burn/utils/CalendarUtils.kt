package com.zalbemex.burn.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

object CalendarUtils {

    /** The date format of schedule.json. */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /** The date, or null when it can't be parsed. */
    @JvmStatic
    fun parseDate(date: String?): Date? {
        // A new format on each call because SimpleDateFormat keeps mutable state. Locale.US keeps
        // parsing independent of the device language. The time is read in the device's time zone.
        return try {
            // A null date returns null without parsing.
            SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date ?: return null)
        } catch (e: ParseException) {
            null
        }
    }

    /** Midnight of the current week's first day. */
    @JvmStatic
    fun weekStart(): Calendar {
        val day = Calendar.getInstance()
        // read through System, so that a test's clock applies
        day.timeInMillis = System.currentTimeMillis()
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        // Done after the time is zeroed, so the result is midnight. For example, a Wednesday goes
        // back to Sunday 00:00 where Sunday starts the week.
        day.set(Calendar.DAY_OF_WEEK, day.firstDayOfWeek)
        return day
    }
}
