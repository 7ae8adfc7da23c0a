/*
 * Stand-in for Google Play services' geofencing client: it keeps the fences it is given by request
 * id, and fails with GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION when the app lacks
 * ACCESS_FINE_LOCATION.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    final Context context;
    private final Map<String, Geofence> geofences = new LinkedHashMap<>();

    GeofencingClient(Context context) {
        this.context = context;
    }

    /**
     * The PendingIntent is ignored, so no transition is ever delivered, unlike Play services.
     */
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(
                    new Status(GeofenceStatusCodes.GEOFENCE_INSUFFICIENT_LOCATION_PERMISSION)));
        }
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
        }
        return Tasks.forResult(null);
    }

    /** The fences added so far. */
    public List<Geofence> getGeofences() {
        return new ArrayList<>(geofences.values());
    }
}
