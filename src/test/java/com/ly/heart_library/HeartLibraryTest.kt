/*
 * Checks HeartBleOperation against the simulated device that HeartExample.connect sets up before
 * each test. Handler messages and bracelet data are collected into lists, so each test can assert
 * in order what the service delivered.
 */
package com.ly.heart_library

import android.bluetooth.BluetoothGattDescriptor
import android.os.Handler
import android.os.Looper
import com.ly.heart_library.HeartSampleGattAttributes.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class HeartLibraryTest {
    /**
     * A message with no obj is kept as its arg1 alone; otherwise it is kept as [arg1, obj].
     */
    private val messages = ArrayList<Any>()
    private val braceletData = ArrayList<String>()
    private val operation = HeartBleOperation()
    private lateinit var service: HeartBleService

    @Before
    fun connect() {
        // messages.add returns true, which becomes the callback's result and marks each message
        // handled.
        service = HeartExample.connect(Handler(Looper.getMainLooper()) {
            messages.add(if (it.obj == null) it.arg1 else listOf(it.arg1, it.obj))
        }) { data, _ -> braceletData.add(data) }
    }

    @Test
    fun heartChannelOpensWritesItsDescriptorAndGivesTheRateUnsigned() {
        assertTrue(operation.openheartChannel(service))
        val descriptor = HeartExample.gatt().getService(UUID.fromString(HEARTSERVER_UUID))
            .getCharacteristic(UUID.fromString(HEARTREAD_UUID)).getDescriptor(UUID.fromString(CLIENT_CHARACTERISTIC_CONFIG))
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.value)
        HeartExample.notifyValue(HEARTREAD_UUID, 0x16, 0xB4)
        // Connecting has already left two messages (9 and 10, see connectionEventsBecomeMessages),
        // so the notified value is the third, and 0xB4 arrives as 180.
        assertEquals(listOf(14, 180), messages[2])
        assertTrue(operation.closeheartChannel(service))
        assertArrayEquals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, descriptor.value)
    }

    @Test
    fun namedCharacteristicOpensAndClosesOnlyWhereItExists() {
        assertTrue(operation.OpenAppointCharacteristic(service, BRACELETSERVER_UUID, BRACELETREAD_UUID))
        assertTrue(operation.CloseAppointCharacteristic(service, BRACELETSERVER_UUID, BRACELETREAD_UUID))
        // The heart service offers no bracelet characteristic, so a service and characteristic
        // that are not found together give false.
        assertFalse(operation.OpenAppointCharacteristic(service, HEARTSERVER_UUID, BRACELETREAD_UUID))
    }

    @Test
    fun oldBraceletChannelHandsItsDataToTheCaller() {
        assertTrue(operation.OpenOldNrtdecideProtocol(service))
        HeartExample.notifyValue(BRACELETREAD_UUID, 0x01, 0xA2)
        // Each byte arrives as two upper-case hex digits, separated by a space.
        assertEquals(listOf("01 A2"), braceletData)
        assertTrue(operation.CloseOldNrtdecideProtocol(service))
    }

    @Test
    fun connectionEventsBecomeMessages() {
        shadowOf(HeartExample.gatt()).notifyDisconnection(HeartExample.ADDRESS)
        HeartExample.idle()
        // 9 and 10 come from the connection made in connect, and 12 comes from this disconnection.
        assertEquals(listOf(9, 10, 12), messages)
    }

    @Test
    fun channelsStayClosedWithoutAConnection() {
        // This service is created but never bound or connected, so no channel can open on it.
        val unconnected = Robolectric.setupService(HeartBleService::class.java)
        assertFalse(operation.openheartChannel(unconnected))
        assertFalse(operation.OpenOldNrtdecideProtocol(unconnected))
        assertFalse(operation.OpenAppointCharacteristic(unconnected, HEARTSERVER_UUID, HEARTREAD_UUID))
    }
}
