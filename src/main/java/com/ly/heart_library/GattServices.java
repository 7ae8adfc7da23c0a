/*
 * Turns notifications on or off for one characteristic of a connected device by scanning the
 * service list the caller passes in. Each method parses a service UUID and a characteristic UUID.
 * It walks every service whose UUID matches, then every characteristic of that service whose UUID
 * matches. It forwards a characteristic to a HeartBleService method only when that characteristic
 * advertises PROPERTY_NOTIFY. The methods come in enable/disable pairs that differ only in the
 * boolean they forward: one pair targets the bracelet-read characteristic, one the heart-read
 * characteristic, and one any service/characteristic pair given as strings. No state is kept
 * between calls, so each call rescans the whole list.
 */
package com.ly.heart_library;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.List;
import java.util.UUID;

public class GattServices {

    /**
     * Enables notification on the BRACELETREAD characteristic through
     * setCharacteristicNotification(..., true). Returns false on a null list, when nothing
     * matches, or when the match lacks the notify property; otherwise it returns what the service
     * call returned.
     */
    public boolean SetGattServices_old(HeartBleService mBluetoothLeService,List<BluetoothGattService> gattServices)	 {
        if (gattServices == null){
            Log.e("xxy", "gattServices == null");
            return false;
        }

        int charaProp = 0;
        boolean  result =false;
        // UUID.fromString throws IllegalArgumentException if the constant is not valid UUID text;
        // both UUIDs are parsed once per call, not once per loop pass.
        UUID BRACELETREAD_UUID = UUID.fromString(HeartSampleGattAttributes.BRACELETREAD_UUID);
        UUID BRACELETSERVER_UUID =  UUID.fromString(HeartSampleGattAttributes.BRACELETSERVER_UUID);

        // The loops never stop at the first match. If several services or characteristics share
        // these UUIDs, each one is forwarded and result holds the last call's return value.
        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(BRACELETSERVER_UUID))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(BRACELETREAD_UUID)) {
                        Log.e("xxy", "READ_UUID");
                        charaProp = gattCharac.getProperties();
                        // This is a bitmask test, with PROPERTY_NOTIFY being 0x10. For example,
                        // properties 0x12 (read plus notify) & 0x10 gives 0x10 > 0, so the
                        // characteristic is forwarded. Properties 0x02 (read only) give 0, so it
                        // is skipped and result stays false.
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {

                            result = mBluetoothLeService.setCharacteristicNotification(gattCharac, true);
                        }
                    }

                }

            }
        }
        return result;

    }
    /**
     * Disable counterpart of SetGattServices_old, passing false instead of true; on a null list it
     * returns false without logging.
     */
    public boolean  SetGattServicesfalse_old(HeartBleService mBluetoothLeService, List<BluetoothGattService> gattServices){
        if (gattServices == null) return false;
        int charaProp = 0;
        boolean  result =false;
        UUID BRACELETREAD_UUID = UUID.fromString(HeartSampleGattAttributes.BRACELETREAD_UUID);
        UUID BRACELETSERVER_UUID =  UUID.fromString(HeartSampleGattAttributes.BRACELETSERVER_UUID);

        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(BRACELETSERVER_UUID))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(BRACELETREAD_UUID)) {

                        charaProp = gattCharac.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            result = mBluetoothLeService.setCharacteristicNotification(gattCharac, false);

                        }
                    }

                }

            }
        }
        return result;
    }
    /*
     * 设置心率的通道设置打开
     * */
    public boolean SetheartGattServices(HeartBleService mBluetoothLeService, List<BluetoothGattService> gattServices){


        // Same scan as the bracelet methods, but against the HEARTSERVER/HEARTREAD pair, and it
        // forwards to setCharacteristicNotification2 rather than setCharacteristicNotification.
        if (gattServices == null){
            Log.e("ly", "gattServices == null");
            return false;
        }

        // Stays false unless a matching, notify-capable heart characteristic is found and the
        // service call reports true.
        boolean openheart = false;

        int charaProp = 0;
        UUID HEARTREAD_UUID = UUID.fromString(HeartSampleGattAttributes.HEARTREAD_UUID);
        UUID HEARTSERVER_UUID =  UUID.fromString(HeartSampleGattAttributes.HEARTSERVER_UUID);

        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(HEARTSERVER_UUID))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(HEARTREAD_UUID)) {

                        charaProp = gattCharac.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            openheart = mBluetoothLeService.setCharacteristicNotification2(gattCharac, true);
                        }
                    }

                }

            }
        }
        return openheart;

    }
    /**
     * Disable counterpart of SetheartGattServices: same lookup, but passes false to
     * setCharacteristicNotification2.
     */
    public boolean SetheartGattServicesfalse(HeartBleService mBluetoothLeService, List<BluetoothGattService> gattServices){
        if (gattServices == null){
            Log.e("ly", "gattServices == null");
            return false;
        }

        int charaProp = 0;
        boolean openheart =false;
        UUID HEARTREAD_UUID = UUID.fromString(HeartSampleGattAttributes.HEARTREAD_UUID);
        UUID HEARTSERVER_UUID =  UUID.fromString(HeartSampleGattAttributes.HEARTSERVER_UUID);

        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(HEARTSERVER_UUID))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(HEARTREAD_UUID)) {

                        charaProp = gattCharac.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            openheart = mBluetoothLeService.setCharacteristicNotification2(gattCharac, false);

                        }
                    }

                }

            }
        }
        return openheart;

    }
    //打开或关闭特殊特征值
    public boolean OpenAppointCharacteristic(HeartBleService mBluetoothLeService,
                                             List<BluetoothGattService> gattServices,
                                             String serverstr,
                                             String chracterstr){
        // Generic form, where the caller supplies the service and characteristic as UUID strings.
        // Those same strings, not the parsed UUIDs, are also handed to
        // setAppointCharacteristicNotification.
        if (gattServices == null){
            Log.e("ly", "SetnotifyGattServices++++++gattServices == null");
            return false;
        }
        boolean result =false;
        // Parsing happens after the null check, so a malformed string such as "abc" makes
        // UUID.fromString throw only when a service list is present.
        UUID uuid_character = UUID.fromString(chracterstr);
        UUID uuid_server =  UUID.fromString(serverstr);

        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(uuid_server))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(uuid_character)) {
                        int charaProp = gattCharac.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            result = mBluetoothLeService.setAppointCharacteristicNotification(gattCharac,serverstr,chracterstr, true);
                        }
                    }

                }

            }

        }
        return result;



    }
    public boolean CloseAppointCharacteristic(HeartBleService mBluetoothLeService,
                                              List<BluetoothGattService> gattServices,
                                              String serverstr,
                                              String chracterstr) {
        // Mirrors OpenAppointCharacteristic but passes false; the null-list log text is identical,
        // so the log alone does not tell which of the two calls failed.
        if (gattServices == null){
            Log.e("ly", "SetnotifyGattServices++++++gattServices == null");
            return false;
        }
        boolean result =false;
        UUID uuid_character = UUID.fromString(chracterstr);
        UUID uuid_server =  UUID.fromString(serverstr);

        for (BluetoothGattService gattService : gattServices){
            if (gattService.getUuid().equals(uuid_server))
            {
                for(BluetoothGattCharacteristic gattCharac :gattService.getCharacteristics())
                {
                    if (gattCharac.getUuid().equals(uuid_character)) {
                        int charaProp = gattCharac.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            result = mBluetoothLeService.setAppointCharacteristicNotification(gattCharac,serverstr,chracterstr, false);

                        }
                    }

                }

            }
        }
        return result;



    }
}
