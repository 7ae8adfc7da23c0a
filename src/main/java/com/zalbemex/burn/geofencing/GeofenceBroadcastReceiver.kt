/*
 * Handles two kinds of intent. After boot it asks GeofenceHelper to register the fence again and
 * stops. Otherwise it reads a geofencing event and either logs the error text from
 * GeofenceErrorMessages or, on an enter transition, posts a notification naming the member's
 * location; tapping it opens DashboardActivity.
 */
package com.zalbemex.burn.geofencing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.zalbemex.burn.R
import com.zalbemex.burn.activities.DashboardActivity
import com.zalbemex.burn.utils.LocationUtils
import timber.log.Timber

/** Receives the geofence transitions, and BOOT_COMPLETED to register the fence again. */
class GeofenceBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // fences are dropped on reboot
            GeofenceHelper.reregisterGeofence(context)
            return
        }
        // Intents carrying no geofencing event end here.
        val event = GeofencingEvent.fromIntent(intent) ?: return
        if (event.hasError()) {
            Timber.e(GeofenceErrorMessages.getErrorString(ApiException(Status(event.errorCode))))
        } else if (event.geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            notifyArrival(context)
        }
    }

    /** Tells the member that they are at the studio; tapping opens the dashboard to check in. */
    private fun notifyArrival(context: Context) {
        // A location id missing from the configuration leaves the name empty in the text.
        val location = LocationUtils.getLocation(context, LocationUtils.getPrimaryOrMultiLocationId(context))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating the channel again on each arrival leaves an existing one as it is.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val open = PendingIntent.getActivity(
            context, 0, Intent(context, DashboardActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.geofence_enter, location?.getName() ?: ""))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // The fixed id makes a new arrival replace the previous notification instead of adding
        // another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        private const val CHANNEL_ID = "geofence"
        private const val NOTIFICATION_ID = 1
    }
}
