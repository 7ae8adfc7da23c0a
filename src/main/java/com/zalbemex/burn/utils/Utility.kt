/*
 * Helpers for location coordinates, strings, asset JSON and the saved profile photo.
 */
package com.zalbemex.burn.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.Gson
import com.zalbemex.burn.models.ConfigurationsModel
import kotlin.jvm.JvmStatic

object Utility {

    /**
     * An id absent from the configuration gives 0.0 for both coordinates.
     */
    @JvmStatic
    fun getLatitude(locationId: String, model: ConfigurationsModel): Double =
        model.getLocation(locationId)?.latitude ?: 0.0

    @JvmStatic
    fun getLongitude(locationId: String, model: ConfigurationsModel): Double =
        model.getLocation(locationId)?.longitude ?: 0.0

    @JvmStatic
    fun getResourcesString(context: Context, resId: Int): String = context.getString(resId)

    /** Reads a JSON file of src/main/assets into the given type. */
    @JvmStatic
    fun <T> fromAsset(context: Context, name: String, type: Class<T>): T =
        context.assets.open(name).reader().use { Gson().fromJson(it, type) }

    /** The saved profile photo, or null when there is none. */
    @JvmStatic
    fun getProfilePhoto(context: Context): Bitmap? {
        // An unset photo reads as "" and decodes to no bytes. decodeByteArray returns null when it
        // can't decode them, which gives the null result.
        val photo = Base64.decode(PrefsHelper.getSharedPrefStringData(context, Constants.PROFILE_PIC), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(photo, 0, photo.size)
    }
}
