package com.zalbemex.burn.geofencing

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes
import kotlin.jvm.JvmStatic

/** Readable messages for the geofence status codes. */
object GeofenceErrorMessages {

    @JvmStatic
    fun getErrorString(e: Exception?): String {
        return when ((e as? ApiException)?.statusCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofence service is not available now"
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Your app has registered too many geofences"
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "You have provided too many PendingIntents to the addGeofences() call"
            GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION -> "The app lacks the location permission that geofencing needs"
            else -> "Unknown error: the Geofence service is not available now"
        }
    }
}
