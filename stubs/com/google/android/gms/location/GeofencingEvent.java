/*
 * Stand-in for Google Play services' geofencing: a transition as read from the extras that a run
 * puts on the intent it sends to the fences' PendingIntent.
 */
package com.google.android.gms.location;

import android.content.Intent;

public class GeofencingEvent {
    public static final String EXTRA_TRANSITION = "geofence_transition";
    public static final String EXTRA_ERROR_CODE = "geofence_error_code";

    private final int transition;
    private final int errorCode;

    private GeofencingEvent(int transition, int errorCode) {
        this.transition = transition;
        this.errorCode = errorCode;
    }

    /** The event of a transition intent, or null when the intent carries none. */
    public static GeofencingEvent fromIntent(Intent intent) {
        // A null intent throws here, unlike Play services, which returns null.
        if (!intent.hasExtra(EXTRA_TRANSITION) && !intent.hasExtra(EXTRA_ERROR_CODE)) {
            return null;
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), intent.getIntExtra(EXTRA_ERROR_CODE, -1));
    }

    public boolean hasError() {
        return errorCode != -1;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getGeofenceTransition() {
        return transition;
    }
}
