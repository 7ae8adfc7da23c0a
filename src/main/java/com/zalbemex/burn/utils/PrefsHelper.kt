package com.zalbemex.burn.utils

import android.content.Context
import androidx.preference.PreferenceManager
import kotlin.jvm.JvmStatic

/** The member's saved values, in the app's default shared preferences. */
object PrefsHelper {

    @JvmStatic
    fun setSharedPrefData(context: Context, key: String, value: String) {
        // apply writes to disk in the background. Reads right after it already see the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply()
    }

    /** The saved value, "" when unset. */
    @JvmStatic
    fun getSharedPrefStringData(context: Context, key: String): String {
        // getString may return null, which is turned into "".
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "") ?: ""
    }
}
