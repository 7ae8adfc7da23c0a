package com.zalbemex.burn.utils

import android.content.Context
import com.zalbemex.burn.models.ConfigurationsModel
import kotlin.jvm.JvmStatic

/**
 * Every lookup here reads and parses configurations.json again; nothing is cached.
 */
object LocationUtils {

    /** The studio's configuration from configurations.json. */
    @JvmStatic
    fun getConfiguration(context: Context): ConfigurationsModel =
        Utility.fromAsset(context, "configurations.json", ConfigurationsModel::class.java)

    /** The location picked on the profile, else the configuration's primary location. */
    @JvmStatic
    fun getPrimaryOrMultiLocationId(context: Context): String =
        PrefsHelper.getSharedPrefStringData(context, Constants.LOCATION_ID)
            .ifEmpty { getConfiguration(context).primaryLocationId }

    /**
     * Null when the id matches no location.
     */
    @JvmStatic
    fun getLocation(context: Context, id: String): ConfigurationsModel.Location? =
        getConfiguration(context).getLocation(id)
}
