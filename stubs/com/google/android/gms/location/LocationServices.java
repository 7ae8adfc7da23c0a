/* Stand-in for Google Play services' geofencing: one client for the application. */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private static GeofencingClient client;

    public static synchronized GeofencingClient getGeofencingClient(Context context) {
        Context application = context.getApplicationContext();
        // Cached here; Play services returns a new client each call.
        if (client == null || client.context != application) {
            client = new GeofencingClient(application);
        }
        return client;
    }
}
