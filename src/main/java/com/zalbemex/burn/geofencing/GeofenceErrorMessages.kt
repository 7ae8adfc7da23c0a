/*
 * Maps a geofencing failure to a short message for the log.
 */
package com.zalbemex.burn.geofencing

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.GeofenceStatusCodes

/** Readable messages for the geofence status codes. */
object GeofenceErrorMessages {

    @JvmStatic
    fun getErrorString(e: Exception?): String {
        // A null or non-ApiException exception gives a null code and falls to the unknown message,
        // as does any unlisted code.
        return when ((e as? ApiException)?.statusCode) {
            GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE -> "Geofencing is not available now"
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES -> "Too many geofences"
            GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS -> "Too many pending intents"
            GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION -> "Location permission missing"
            else -> "Unknown geofencing error"
        }
    }
}
