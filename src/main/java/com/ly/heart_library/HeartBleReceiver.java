/*
 * Translates broadcast intents from HeartBleService into Messages for the supplied Handler.
 * Connection, service-discovery and disconnection actions map to arg1 codes 9, 10 and 12.
 * Heart-read data becomes code 14 with the rate in obj, while bracelet-read data is handed to
 * HeartNrtanalysis.setdata together with the service.
 */
package com.ly.heart_library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class HeartBleReceiver extends BroadcastReceiver {
   public Handler handler;
   public HeartBleService bluetoothLeService;
   public HeartNrtanalysis heartNrtanalysis;
   private boolean mConnected = false;
   public HeartBleOperation funtion = new HeartBleOperation();
   public HeartBleReceiver(Handler handler, HeartBleService bluetoothLeService, HeartNrtanalysis heartNrtanalysis){
      this.handler = handler;
      this.bluetoothLeService=bluetoothLeService;
      this.heartNrtanalysis = heartNrtanalysis;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      // Sent unconditionally at the end of onReceive, so unmatched actions and bracelet data still
      // reach the handler, with arg1 left at 0.
      Message message = new Message();
      if (HeartBleService.ACTION_GATT_CONNECTED.equals(action)) {
         message.arg1 =9;
      } else if (HeartBleService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

         message.arg1 =10;
      } else if (HeartBleService.ACTION_GATT_DISCONNECTED.equals(action)) {
         message.arg1 = 12;
      }else if (HeartBleService.ACTION_DATA_AVAILABLE.equals(action)) {

         if(intent.getStringExtra("uuid").equals(HeartSampleGattAttributes.HEARTREAD_UUID))
         {


            message.arg1 =14;
            // second byte of the payload is the heart rate, read as unsigned
            int heartdata = Util.hexStringToByte(intent.getStringExtra(HeartBleService.EXTRA_DATA).replace(" ","").toUpperCase())[1];
            // Java bytes are signed; adding 256 maps -128..-1 onto 128..255. For example, 0xB4
            // arrives as -76 and becomes 180.
            if(heartdata<0)
               message.obj = heartdata+256;
            else
               message.obj = heartdata;


         }
         else if(intent.getStringExtra("uuid").equals(HeartSampleGattAttributes.BRACELETREAD_UUID)){
            String data = intent.getStringExtra(HeartBleService.EXTRA_DATA);
            heartNrtanalysis.setdata(data,bluetoothLeService);

         }
      }

      handler.sendMessage(message);

   }


}
