/*
 * A plain data holder that Gson fills from the configuration asset through Utility.fromAsset.
 * LocationUtils reads it for names, ids and the primary location.
 */
package com.zalbemex.burn.models;

import java.util.List;

/** The studio's configuration (src/main/assets/configurations.json): its locations and the primary one. */
public class ConfigurationsModel {
    private String primaryLocationId;
    private List<Location> locations;

    public String getPrimaryLocationId() {
        return primaryLocationId;
    }

    public List<Location> getLocations() {
        return locations;
    }

    /** The location with the given id, or null. */
    public Location getLocation(String id) {
        // Linear search that returns the first location whose id equals the argument. A null
        // argument matches none.
        for (Location location : locations) {
            if (location.id.equals(id)) {
                return location;
            }
        }
        return null;
    }

    /**
     * Utility.getLatitude and getLongitude read the coordinates.
     */
    public static class Location {
        private String id;
        private String name;
        private double latitude;
        private double longitude;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
