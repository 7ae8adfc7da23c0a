/*
 * A bound service that owns one GATT connection and turns its callbacks into broadcasts. A client
 * binds, takes the instance from LocalBinder and calls connect. A connection starts service
 * discovery, and a successful discovery allows getSupportedGattServices to list the device's
 * services. After any of the three public notification methods enables a characteristic, each
 * later value change arrives as ACTION_DATA_AVAILABLE with the characteristic's UUID and its bytes
 * as hex text. mBluetoothGatt is the only shared state, and each connect call replaces it.
 */
package com.ly.heart_library;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Holds the GATT connection to one device and broadcasts its events for HeartBleReceiver.
 */
public class HeartBleService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.heart.ble.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.heart.ble.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_DISCONNECTED = "com.heart.ble.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_DATA_AVAILABLE = "com.heart.ble.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.heart.ble.ui.EXTRA_DATA";

    /**
     * Created once, so every bind gets the same binder and, through it, this same service
     * instance.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * The gatt from the latest connect call. It stays null until a call returns a gatt, and
     * getSupportedGattServices and setNotification both read it.
     */
    private BluetoothGatt mBluetoothGatt;

    public class LocalBinder extends Binder {
        public HeartBleService getService() {
            return HeartBleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only newState decides the branch. Connected is announced first, then discovery
            // starts and its result arrives in onServicesDiscovered. Intermediate states send
            // nothing.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcastUpdate(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery sends no broadcast.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            StringBuilder data = new StringBuilder();
            // Formats each byte as two upper-case hex digits and a space. Formatter adds 256 to a
            // negative byte, so 0xF0 gives "F0", and bytes 0x16, 0x4E become "16 4E" after the
            // trim.
            for (byte b : characteristic.getValue()) {
                data.append(String.format("%02X ", b));
            }
            Intent intent = new Intent(ACTION_DATA_AVAILABLE);
            intent.putExtra("uuid", characteristic.getUuid().toString());
            intent.putExtra(EXTRA_DATA, data.toString().trim());
            broadcastUpdate(intent);
        }
    };

    private void broadcastUpdate(Intent intent) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    /** Connects to the device at the given address; the outcome arrives as a broadcast. */
    public boolean connect(String address) {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || address == null) {
            return false;
        }
        // autoConnect false makes a direct attempt. getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        mBluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, mGattCallback);
        // True means only that connectGatt returned a gatt, not that the device connected.
        return mBluetoothGatt != null;
    }

    /** The connected device's services; null before a connection. */
    public List<BluetoothGattService> getSupportedGattServices() {
        return mBluetoothGatt == null ? null : mBluetoothGatt.getServices();
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return setNotification(characteristic, enabled);
    }

    public boolean setCharacteristicNotification2(BluetoothGattCharacteristic characteristic, boolean enabled) {
        return setNotification(characteristic, enabled);
    }

    public boolean setAppointCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                                        String serverUuid, String characteristicUuid, boolean enabled) {
        return setNotification(characteristic, enabled);
    }

    /** Sets the notification on the gatt and writes the characteristic's configuration descriptor. */
    private boolean setNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        // The local flag lets onCharacteristicChanged fire, but the device sends notifications
        // only once its configuration descriptor is written below.
        if (mBluetoothGatt == null || !mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                UUID.fromString(HeartSampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        // Without that descriptor only the local flag changes, and the method still returns true.
        // The descriptor write itself completes asynchronously.
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }
        return true;
    }
}
