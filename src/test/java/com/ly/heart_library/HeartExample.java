/*
 * Drives HeartBleService against Robolectric's simulated Bluetooth device and prints what comes
 * back through a Handler and a HeartNrtanalysis callback. connect has to call service.connect
 * before it configures the shadow GATT, because gatt() can only find that GATT once a connection
 * exists. notifyValue then plays the device by invoking the GATT callback directly. Steps end in
 * idle(), because bind callbacks, messages and broadcasts all arrive through the main looper.
 */
package com.ly.heart_library;

import static com.ly.heart_library.HeartBleService.*;
import static com.ly.heart_library.HeartSampleGattAttributes.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

/**
 * The heart library's example, run with mvn -q test -Dtest=HeartExample: a heart-rate device (Robolectric's
 * BLE shadow with the heart-rate and bracelet services) driven through HeartBleService.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartExample {
    /**
     * Every fake-device call looks the GATT up by this address, so connect, gatt() and the
     * disconnection in run must all use the same one.
     */
    static final String ADDRESS = "00:11:22:33:AA:BB";

    @Test
    public void run() {
        // The Handler prints each message's arg1 and, when present, its obj; returning true marks
        // the message handled. The second lambda is the HeartNrtanalysis that receives bracelet
        // data.
        HeartBleService service = connect(new Handler(Looper.getMainLooper(), message -> {
            System.out.println("message " + message.arg1 + (message.obj == null ? "" : " " + message.obj));
            return true;
        }), (data, from) -> System.out.println("bracelet data " + data));
        HeartBleOperation operation = new HeartBleOperation();
        System.out.println("open heart channel " + operation.openheartChannel(service));
        notifyValue(HEARTREAD_UUID, 0x16, 0xB4);
        System.out.println("open named characteristic " + operation.OpenAppointCharacteristic(service,
                HEARTSERVER_UUID, HEARTREAD_UUID));
        System.out.println("close named characteristic " + operation.CloseAppointCharacteristic(service,
                HEARTSERVER_UUID, HEARTREAD_UUID));
        System.out.println("open old bracelet channel " + operation.OpenOldNrtdecideProtocol(service));
        notifyValue(BRACELETREAD_UUID, 0xA1, 0x02, 0x5F);
        System.out.println("close old bracelet channel " + operation.CloseOldNrtdecideProtocol(service));
        System.out.println("close heart channel " + operation.closeheartChannel(service));
        // Ends the connection from the device side; idle() then delivers the resulting broadcast,
        // which prints as the last message.
        shadowOf(gatt()).notifyDisconnection(ADDRESS);
        idle();
    }

    /**
     * Binds HeartBleService, registers a HeartBleReceiver and connects; the device offers the heart-rate
     * and bracelet services, connects and is discovered.
     */
    static HeartBleService connect(Handler handler, HeartNrtanalysis analysis) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Intent bind = new Intent(app, HeartBleService.class);
        // Robolectric does not start a bound service on its own. This maps the intent's component
        // to the binder of a service built by setupService, and bindService hands that binder to
        // the connection below.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(HeartBleService.class).onBind(bind));
        // A one-slot array lets the anonymous ServiceConnection store the service, which it could
        // not do by assigning a captured local.
        HeartBleService[] service = new HeartBleService[1];
        app.bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service[0] = ((HeartBleService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection callback is posted to the main looper, so service[0] stays null until
        // this runs.
        idle();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{ACTION_GATT_CONNECTED, ACTION_GATT_SERVICES_DISCOVERED,
                ACTION_GATT_DISCONNECTED, ACTION_DATA_AVAILABLE}) {
            filter.addAction(action);
        }
        // Registered before connect so the broadcasts the service sends during the steps below are
        // already caught.
        app.registerReceiver(new HeartBleReceiver(handler, service[0], analysis), filter, Context.RECEIVER_NOT_EXPORTED);
        System.out.println("connect " + service[0].connect(ADDRESS));

        // Each pair is a service UUID and the single notifying characteristic it offers. This runs
        // after connect because gatt() reads the first GATT created for ADDRESS, and none exists
        // before.
        for (String[] uuids : new String[][]{
                {HEARTSERVER_UUID, HEARTREAD_UUID},
                {BRACELETSERVER_UUID, BRACELETREAD_UUID}}) {
            BluetoothGattService gattService = new BluetoothGattService(UUID.fromString(uuids[0]),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuids[1]),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            characteristic.addDescriptor(new BluetoothGattDescriptor(
                    UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            gattService.addCharacteristic(characteristic);
            shadowOf(gatt()).addDiscoverableService(gattService);
            // Lets the shadow GATT accept notification requests for this characteristic.
            shadowOf(gatt()).allowCharacteristicNotification(characteristic);
        }
        shadowOf(gatt()).notifyConnection(ADDRESS);
        idle();
        return service[0];
    }

    /** The device's side of the connection. */
    static BluetoothGatt gatt() {
        // get(0) is the first GATT opened for ADDRESS. The list is empty, and get throws, until
        // the service has connected.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice(ADDRESS)).getBluetoothGatts().get(0);
    }

    /** The device notifies a new value of the characteristic. */
    static void notifyValue(String uuid, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low eight bits, so 0xB4 (180) is stored as -76. For
            // HeartLibraryTest to see 180, the receiving side has to read the byte unsigned.
            value[i] = (byte) bytes[i];
        }
        // Every service is searched, so a UUID that none of them has notifies nothing and raises
        // no error.
        for (BluetoothGattService gattService : gatt().getServices()) {
            BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(uuid));
            if (characteristic != null) {
                // The value is also set on the characteristic, so code that reads
                // characteristic.getValue() in the callback sees the same bytes as the value
                // argument.
                characteristic.setValue(value);
                shadowOf(gatt()).getGattCallback().onCharacteristicChanged(gatt(), characteristic, value);
            }
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
