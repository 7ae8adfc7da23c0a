package com.ly.heart_library;

/**
 * UUIDs of the services and characteristics the library opens, in lower case as
 * BluetoothGattCharacteristic.getUuid().toString() gives them.
 */
public class HeartSampleGattAttributes {
    // Heart Rate service and its Heart Rate Measurement characteristic
    public static final String HEARTSERVER_UUID = "0000180d-0000-1000-8000-00805f9b34fb";
    /**
     * Heart Rate Measurement sends by notification, so it is opened through setNotification.
     */
    public static final String HEARTREAD_UUID = "00002a37-0000-1000-8000-00805f9b34fb";
    // bracelet (old protocol) service and its notify characteristic
    public static final String BRACELETSERVER_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * UUID.fromString parses these, so any edit must keep the 8-4-4-4-12 hex form.
     */
    public static final String BRACELETREAD_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    // Client Characteristic Configuration descriptor
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
