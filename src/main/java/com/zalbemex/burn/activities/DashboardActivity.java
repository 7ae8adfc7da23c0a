/*
 * The member's home screen. onCreate shows the home section and starts geofencing at once when
 * location permission is held, or later once the permission is granted. onResume refreshes the
 * side menu name and footer photo on every return, so edits made in BasicInfoActivity show up. The
 * footer swaps between the home views and a WeekScheduleFragment in fragment_container. Workouts,
 * buy and check-in leave the app for portal pages keyed by the member's saved GUID.
 */
package com.zalbemex.burn.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.burn.R;
import com.zalbemex.burn.customviews.CircularImageViewNew;
import com.zalbemex.burn.geofencing.GeofenceHelper;
import com.zalbemex.burn.utils.APIUrls;
import com.zalbemex.burn.utils.Constants;
import com.zalbemex.burn.utils.LocationUtils;
import com.zalbemex.burn.utils.PrefsHelper;
import com.zalbemex.burn.utils.Utility;
import com.zalbemex.burn.weekswipe.WeekScheduleFragment;

import butterknife.ButterKnife;

/** The member's home: footer sections, side menu and check-in. */
public class DashboardActivity extends Activity {
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1;

    CircularImageViewNew img_footer_profile;
    LinearLayout lly_menu_parent;
    TextView img_menu_open;
    ImageView img_bg, img_left_splash;
    LinearLayout ll_home, ll_schedule, ll_workouts, ll_buy, ll_profile, layout_dash_board_footer;
    TextView img_footer_home, tv_footer_home, img_footer_schedule, tv_footer_schedule, img_footer_workouts,
            tv_footer_workouts, img_footer_buy, tv_footer_buy, tv_footer_profile, tv_user_name_side_menu;
    LinearLayout lly_menu_item;
    ImageView img_close_side_menu;
    Button btn_check_in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        navigateToHome();
        if (GeofenceHelper.isLocationPermissionGranted(this)) {
            startGeofence();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When both names are unset, the result is a single space.
        tv_user_name_side_menu.setText(PrefsHelper.getSharedPrefStringData(this, Constants.FIRST_NAME) + " "
                + PrefsHelper.getSharedPrefStringData(this, Constants.LAST_NAME));
        Bitmap photo = Utility.getProfilePhoto(this);
        if (photo != null) {
            img_footer_profile.setImageBitmap(photo);
        } else {
            img_footer_profile.setImageResource(R.drawable.ic_profile_placeholder);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial or an empty result starts no geofences. The request is made again on the next
        // onCreate.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startGeofence();
        }
    }

    private void startGeofence() {
        // The configuration goes to GeofenceHelper before GeofenceHelper is asked to add the
        // geofences.
        GeofenceHelper.enqueueGeofences(this, LocationUtils.getConfiguration(this));
        GeofenceHelper.addGeofences(this);
    }

    void openMenu() {
        lly_menu_parent.setVisibility(View.VISIBLE);
    }

    void closeMenu() {
        lly_menu_parent.setVisibility(View.GONE);
    }

    void navigateToHome() {
        showSection(false, img_footer_home, tv_footer_home);
    }

    void navigateToSchedule() {
        showSection(true, img_footer_schedule, tv_footer_schedule);
    }

    /** Shows the home content or the week schedule, and marks the footer item shown. */
    private void showSection(boolean schedule, TextView icon, TextView label) {
        // The splash images and check-in button show only in the home section.
        int home = schedule ? View.GONE : View.VISIBLE;
        img_bg.setVisibility(home);
        img_left_splash.setVisibility(home);
        btn_check_in.setVisibility(home);
        // Looked up before any transaction, so this is the fragment that was showing.
        Fragment shown = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (schedule) {
            // replace keeps at most one schedule fragment in the container, even after repeated
            // taps.
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, new WeekScheduleFragment()).commit();
        } else if (shown != null) {
            // Going home removes whatever fragment the container holds. With none, nothing
            // changes.
            getFragmentManager().beginTransaction().remove(shown).commit();
        }
        for (TextView item : new TextView[]{img_footer_home, tv_footer_home, img_footer_schedule, tv_footer_schedule}) {
            // Only the home and schedule footer items are recoloured. The chosen pair gets the
            // selected colour and the other pair the normal one.
            item.setTextColor(getColor(item == icon || item == label ? R.color.footer_selected : R.color.footer_normal));
        }
    }

    void navigateToWorkouts() {
        openPortal("workouts", null);
    }

    void navigateToBuy() {
        openPortal("buy", null);
    }

    void checkIn() {
        openPortal("checkin", LocationUtils.getPrimaryOrMultiLocationId(this));
    }

    /** Opens a page of the studio's web portal for this member in the browser. */
    private void openPortal(String page, String locationId) {
        // For example, page "checkin", GUID "abc" and location "7" give WEB_URI followed by
        // webportal/checkin/abc?locationid=7.
        Uri.Builder uri = APIUrls.WEB_URI.buildUpon()
                .appendPath("webportal")
                .appendPath(page)
                .appendPath(PrefsHelper.getSharedPrefStringData(this, Constants.GUID));
        if (locationId != null) {
            uri.appendQueryParameter("locationid", locationId);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    void navigateToProfile() {
        startActivity(new Intent(this, BasicInfoActivity.class));
    }

    void sendtoprofile() {
        // The menu is hidden first so it is closed when the member comes back.
        closeMenu();
        navigateToProfile();
    }
}
