/*
 * Thin facade over GattServices: each method fetches the service's discovered GATT services with
 * getSupportedGattServices, hands them to the matching enable or disable scan, and returns its
 * boolean. A fresh GattServices is created on every call, which costs nothing beyond the
 * allocation because it holds no fields.
 */
package com.ly.heart_library;

public class HeartBleOperation {
    public boolean openheartChannel(HeartBleService mBluetoothLeService){
        // Returns false when getSupportedGattServices yields null, because the scan checks for
        // that before anything else.
        return new GattServices().SetheartGattServices(mBluetoothLeService,mBluetoothLeService.getSupportedGattServices());
    }
    public boolean closeheartChannel(HeartBleService mBluetoothLeService){
        return new GattServices().SetheartGattServicesfalse(mBluetoothLeService,
                mBluetoothLeService.getSupportedGattServices());
    }
    //打开指定特征值
    public  boolean OpenAppointCharacteristic(HeartBleService mBluetoothLeService,String Server_uuid,String chara_uuid){

        return new GattServices().OpenAppointCharacteristic(mBluetoothLeService,
                mBluetoothLeService.getSupportedGattServices(),
                Server_uuid,
                chara_uuid);
    }
    //关闭指定特征值
    public  boolean CloseAppointCharacteristic(HeartBleService mBluetoothLeService,String Server_uuid,String chara_uuid){
        return new GattServices().CloseAppointCharacteristic(mBluetoothLeService,
                mBluetoothLeService.getSupportedGattServices(),
                Server_uuid,
                chara_uuid);

    }
    //开启老版本的北流接收通道
    public  boolean OpenOldNrtdecideProtocol(HeartBleService mBluetoothLeService)
    {
        return new GattServices().SetGattServices_old(mBluetoothLeService,mBluetoothLeService.getSupportedGattServices());


    }
    //关闭老版本的北流接收通道
    public  boolean CloseOldNrtdecideProtocol(HeartBleService mBluetoothLeService)
    {
        return  new GattServices().SetGattServicesfalse_old( mBluetoothLeService,mBluetoothLeService.getSupportedGattServices());


    }




}
