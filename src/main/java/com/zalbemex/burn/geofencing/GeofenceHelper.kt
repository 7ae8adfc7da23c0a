package com.zalbemex.burn.geofencing

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import com.zalbemex.burn.R
import com.zalbemex.burn.models.ConfigurationsModel
import com.zalbemex.burn.utils.LocationUtils
import com.zalbemex.burn.utils.PrefsHelper
import com.zalbemex.burn.utils.Utility
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import timber.log.Timber

object GeofenceHelper {

    /**
     * One minute in milliseconds, 60000; the builder takes an Int, so the Long from toMillis is
     * narrowed.
     */
    private val GEOFENCE_DWELL_TIME_MS: Int =
        TimeUnit.MINUTES.toMillis(1).toInt()
    private const val GEOFENCE_RADIUS_IN_METERS = 500.0f
    private const val GEOFENCES_ADDED_KEY = "geofences_registered"
    private const val LAST_GEOFENCE_LATITUDE = "last_geofence_latitude"
    private const val LAST_GEOFENCE_LONGITUDE = "last_geofence_longitude"

    /**
     * Cached PendingIntent that delivers geofence transitions to the broadcast receiver.
     */
    private var mGeofencePendingIntent: PendingIntent? = null
    /**
     * Shared between enqueueGeofences and reregisterGeofence; each clears it first, so at most one
     * geofence is ever requested.
     */
    private val mGeofenceList =
        ArrayList<Geofence>()

    @JvmStatic
    fun enqueueGeofences(
        context: Context,
        model: ConfigurationsModel
    ) {
        mGeofenceList.clear()
        mGeofenceList.add(getGeofence(context, model))
    }

    @JvmStatic
    private fun getGeofence(
        context: Context,
        model: ConfigurationsModel
    ): Geofence {
        // Start with primary location
        val locationId = LocationUtils.getPrimaryOrMultiLocationId(context)
        val lat = Utility.getLatitude(locationId, model)
        val lon = Utility.getLongitude(locationId, model)
        Timber.d("lat=$lat, long=$lon")

        // The coordinates are saved so reregisterGeofence can rebuild the same fence without the
        // ConfigurationsModel.
        PrefsHelper.setSharedPrefData(context, LAST_GEOFENCE_LATITUDE, lat.toString())
        PrefsHelper.setSharedPrefData(context, LAST_GEOFENCE_LONGITUDE, lon.toString())
        return build(context, lat, lon)
    }

    private fun build(
        context: Context,
        lat: Double,
        lon: Double
    ): Geofence {
        // The request id is the app name, so every fence this helper builds shares one id and a
        // new one replaces the old.
        return Geofence.Builder()
            .setRequestId(Utility.getResourcesString(context, R.string.app_name))
            .setCircularRegion(
                lat,
                lon,
                GEOFENCE_RADIUS_IN_METERS
            )
            .setLoiteringDelay(GEOFENCE_DWELL_TIME_MS)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()
    }

    /**
     * Used to update the geofence for the user
     *
     * @param context The current Context.
     */
    fun reregisterGeofence(context: Context) {
        // location services should only be change/update with permissions
        if (!isLocationPermissionGranted(context)) {
            return
        }

        // re-register if present
        if (getGeofencesAdded(context)) {
            // The flag is cleared before rebuilding; it only becomes true again when addGeofences
            // succeeds.
            updateGeofencesAdded(context, false)
            val lat = PrefsHelper.getSharedPrefStringData(context, LAST_GEOFENCE_LATITUDE)
            val lon = PrefsHelper.getSharedPrefStringData(context, LAST_GEOFENCE_LONGITUDE)
            // shared preferences failure case
            if (lat.isBlank() || lon.isBlank()) {
                // Blank values mean no fence was ever stored, so there is nothing to rebuild.
                return
            }

            // generate new client values
            if (lat != "0.0" || lon != "0.0") {
                mGeofenceList.clear()
                mGeofenceList.add(build(context, lat.toDouble(), lon.toDouble()))

                // re-add to geofencing client
                addGeofences(context)
            }
        }
    }

    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean {
        return ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun getGeofencesAdded(context: Context): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
            GEOFENCES_ADDED_KEY, false
        )
    }

    @JvmStatic
    fun updateGeofencesAdded(context: Context, added: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(
            GEOFENCES_ADDED_KEY, added
        ).apply()
    }

    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    @JvmStatic
    fun getGeofencingRequest(): GeofencingRequest {
        val builder = GeofencingRequest.Builder()
        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList)
        // With an empty list, as before enqueueGeofences or when reregisterGeofence has not
        // refilled it, build throws IllegalArgumentException.
        return builder.build()
    }

    /**
     * Adds geofences. This method should be called after the user has granted the location
     * permission.
     */
    @JvmStatic
    fun addGeofences(context: Context) {
        val geofencingClient = LocationServices.getGeofencingClient(context)
        if (geofencingClient != null) {
            // Success is only recorded in the completion listener, so the flag trails the actual
            // registration asynchronously.
            geofencingClient.addGeofences(
                getGeofencingRequest(),
                getGeofencePendingIntent(context)
            )?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    updateGeofencesAdded(context, true)
                } else {
                    logError(task)
                }
            }
        }
    }

    /**
     * Used for failed adds as well, though the message text says remove.
     */
    private fun logError(task: Task<Void>) {
        Timber.e(
            "Failed to remove geofence: %s",
            GeofenceErrorMessages.getErrorString(task.exception)
        )
    }

    /**
     * The cached intent lives only as long as this process; after a restart it is recreated with
     * the same request code 0 and target, which yields an equivalent PendingIntent.
     */
    private fun getGeofencePendingIntent(context: Context): PendingIntent {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent!!
        }
        // Android 12 and later need a mutability flag; geofencing fills the intent in, so it is
        // mutable.
        val intent = Intent(context, GeofenceBroadcastReceiver::class.java)
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when calling.
        mGeofencePendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        return mGeofencePendingIntent!!
    }
}
