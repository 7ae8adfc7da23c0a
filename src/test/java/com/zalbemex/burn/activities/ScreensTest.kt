/*
 * Exercises the dashboard, the profile form and the geofencing through clicks, then checks the
 * started intents, saved preferences and the stub geofencing client. click idles the main looper
 * so posted work finishes before the assertions. started pops the next intent the activity
 * launched, so each call consumes one. The geofence tests grant or withhold the location
 * permission and read the fences back.
 */
package com.zalbemex.burn.activities

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.zalbemex.burn.R
import com.zalbemex.burn.geofencing.GeofenceBroadcastReceiver
import com.zalbemex.burn.geofencing.GeofenceHelper
import com.zalbemex.burn.utils.Constants
import com.zalbemex.burn.utils.LocationUtils
import com.zalbemex.burn.utils.PrefsHelper
import com.zalbemex.burn.weekswipe.WeekScheduleFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The dashboard, the profile form and the geofence, as the manifest starts them. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(activity: Activity): String {
        val intent = shadowOf(activity).nextStartedActivity
        // A link intent is reported by its URL and any other intent by its class name relative to
        // the package, as in .activities.BasicInfoActivity. When nothing was started,
        // nextStartedActivity is null and this throws.
        return intent.dataString ?: intent.component!!.shortClassName
    }

    @Test
    fun dashboardMenuFooterAndPortalLinks() {
        // The saved GUID is the member id that appears in the portal links below.
        PrefsHelper.setSharedPrefData(app, Constants.GUID, "member-1")
        val dashboard = Robolectric.setupActivity(DashboardActivity::class.java)
        click(dashboard.img_menu_open)
        assertEquals(View.VISIBLE, dashboard.lly_menu_parent.visibility)
        click(dashboard.img_close_side_menu)
        assertEquals(View.GONE, dashboard.lly_menu_parent.visibility)

        click(dashboard.ll_schedule)
        // The schedule tab puts a WeekScheduleFragment in the container and hides the check-in
        // button. The home tab removes the fragment and shows the button again.
        assertTrue(dashboard.fragmentManager.findFragmentById(R.id.fragment_container) is WeekScheduleFragment)
        assertEquals(View.GONE, dashboard.btn_check_in.visibility)
        assertEquals(dashboard.getColor(R.color.footer_selected), dashboard.tv_footer_schedule.currentTextColor)
        assertEquals(dashboard.getColor(R.color.footer_normal), dashboard.img_footer_home.currentTextColor)
        click(dashboard.ll_home)
        assertNull(dashboard.fragmentManager.findFragmentById(R.id.fragment_container))
        assertEquals(View.VISIBLE, dashboard.btn_check_in.visibility)
        assertEquals(dashboard.getColor(R.color.footer_selected), dashboard.img_footer_home.currentTextColor)

        click(dashboard.btn_check_in)
        // This test saves no location, yet the link is expected to carry locationid=1.
        assertEquals("https://portal.example.com/webportal/checkin/member-1?locationid=1", started(dashboard))
        click(dashboard.ll_workouts)
        assertEquals("https://portal.example.com/webportal/workouts/member-1", started(dashboard))
        click(dashboard.img_menu_open)
        // Looked up by id after the menu is reopened. The tap is expected to start
        // BasicInfoActivity and close the menu.
        click(dashboard.findViewById(R.id.img_user_side_menu)!!)
        assertEquals(".activities.BasicInfoActivity", started(dashboard))
        assertEquals(View.GONE, dashboard.lly_menu_parent.visibility)
    }

    /**
     * Fills the whole form so that btn_next can save it. The other test then blanks or spoils one
     * field at a time to see the save stop.
     */
    private fun filledProfile(): BasicInfoActivity {
        val profile = Robolectric.setupActivity(BasicInfoActivity::class.java)
        for (field in listOf(profile.edt_password, profile.edt_address_one, profile.edt_state, profile.edt_city,
                profile.edt_zipcode, profile.edt_country, profile.edt_phone_number, profile.edt_user_name)) {
            field.setText("x1")
        }
        profile.edt_first_name.setText("Ann")
        profile.edt_last_name.setText("Lee")
        profile.edt_email.setText("ann@example.com")
        return profile
    }

    @Test
    fun profileSavesWhatWasTypedAndTheDashboardShowsIt() {
        val profile = filledProfile()
        // Downtown Studio is preselected. Choosing item 1 in the dialog gives Riverside Studio,
        // which is saved as location id 2, as checked further down.
        assertEquals("Downtown Studio", profile.edt_select_location.text.toString())
        click(profile.edt_select_location)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("Riverside Studio", profile.edt_select_location.text.toString())
        click(profile.tv_password_icon)
        // After the toggle the password shows as plain text, and the icon's label reads the hide
        // string.
        assertFalse(profile.edt_password.transformationMethod is PasswordTransformationMethod)
        assertEquals(app.getString(R.string.hide), profile.tv_password_icon.text.toString())

        click(profile.tv_profile_pic_edit)
        val camera = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera result carries an 8x8 bitmap in the data extra. Its width of 8 later shows up
        // in the dashboard's footer image.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        click(profile.btn_next)
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(profile.isFinishing)
        assertEquals("2", LocationUtils.getPrimaryOrMultiLocationId(app))
        // This test sets no GUID, so the save is expected to create one of 36 characters.
        assertEquals(36, PrefsHelper.getSharedPrefStringData(app, Constants.GUID).length)

        val dashboard = Robolectric.setupActivity(DashboardActivity::class.java)
        assertEquals("Ann Lee", dashboard.tv_user_name_side_menu.text.toString())
        assertEquals(8, (dashboard.img_footer_profile.drawable as BitmapDrawable).bitmap.width)
        val again = Robolectric.setupActivity(BasicInfoActivity::class.java)
        assertEquals("ann@example.com", again.edt_email.text.toString())
        click(again.iv_tool_back)
        assertTrue(again.isFinishing)
    }

    @Test
    fun anEmptyFieldOrABadEmailStopsTheSave() {
        val profile = filledProfile()
        profile.edt_first_name.setText("")
        click(profile.btn_next)
        // The blank first name gets an error and takes the focus.
        assertNotNull(profile.edt_first_name.error)
        assertTrue(profile.edt_first_name.hasFocus())
        profile.edt_first_name.setText("Ann")
        profile.edt_email.setText("ann.example.com")
        click(profile.btn_next)
        // An address without @ is refused too. Nothing is started, and the first name, valid by
        // then, is still not saved.
        assertNotNull(profile.edt_email.error)
        assertNull(shadowOf(profile).nextStartedActivity)
        assertEquals("", PrefsHelper.getSharedPrefStringData(app, Constants.FIRST_NAME))
    }

    private fun fences(): List<Geofence> {
        // Idles first so work the add posted to the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        return LocationServices.getGeofencingClient(app).geofences
    }

    @Test
    fun dashboardStartFencesTheMembersStudioAndEnterNotifies() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Robolectric.setupActivity(DashboardActivity::class.java)
        val fence = fences()[0]
        // The radius is converted to Double because the stub stores a Float, and a boxed 500.0f
        // does not equal 500.0 inside a list.
        assertEquals(listOf(40.7128, -74.006, 500.0), listOf(fence.latitude, fence.longitude, fence.radius.toDouble()))
        assertTrue(GeofenceHelper.getGeofencesAdded(app))

        // This explicit intent reaches GeofenceBroadcastReceiver with an enter transition. The
        // receiver is expected to post a notification that names the studio and opens the
        // dashboard.
        app.sendBroadcast(Intent(app, GeofenceBroadcastReceiver::class.java)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER))
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications[0]
        assertEquals("You are at Downtown Studio: tap to check in", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(DashboardActivity::class.java.name,
                shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun withoutThePermissionNothingIsAddedUntilItIsGranted() {
        val dashboard = Robolectric.setupActivity(DashboardActivity::class.java)
        // Without the permission, the dashboard asks for ACCESS_FINE_LOCATION on start. A direct
        // add then leaves no fence and leaves the added flag false.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(dashboard).lastRequestedPermission.requestedPermissions[0])
        GeofenceHelper.addGeofences(app)
        assertEquals(listOf<Geofence>(), fences())
        assertFalse(GeofenceHelper.getGeofencesAdded(app))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once the permission is granted, the permission result alone is enough for the dashboard
        // to add exactly one fence.
        dashboard.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, fences().size)
        assertTrue(GeofenceHelper.getGeofencesAdded(app))
    }

    @Test
    fun bootReregistersFromTheSavedCoordinatesOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        GeofenceHelper.updateGeofencesAdded(app, true)
        // The flag says fences were added, but no coordinates were saved, so boot adds nothing and
        // clears the flag.
        GeofenceBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(listOf<Geofence>(), fences())
        assertFalse(GeofenceHelper.getGeofencesAdded(app))

        PrefsHelper.setSharedPrefData(app, "last_geofence_latitude", "40.8007")
        PrefsHelper.setSharedPrefData(app, "last_geofence_longitude", "-73.9718")
        GeofenceHelper.updateGeofencesAdded(app, true)
        // Unlike the direct onReceive above, this goes through the broadcast system with the app's
        // package. It arrives only if a receiver is declared for ACTION_BOOT_COMPLETED, and the
        // fence is then rebuilt from the saved coordinates.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        val fence = fences()[0]
        assertEquals(listOf(40.8007, -73.9718), listOf(fence.latitude, fence.longitude))
        assertTrue(GeofenceHelper.getGeofencesAdded(app))
    }
}
