/*
 * A profile form that fills its twelve text fields, its location and its photo from saved
 * preferences, and on a valid submit writes them back and opens the dashboard. profileFields pairs
 * each field with the key at the same index of Constants.PROFILE_KEYS, so loading in onCreate and
 * saving in validateAndNavigateToNextScreen stay in step. locationId and photo hold the member's
 * picks between the dialog or camera and the save. Nothing is written until validation passes.
 */
package com.zalbemex.burn.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbemex.burn.R;
import com.zalbemex.burn.models.ConfigurationsModel;
import com.zalbemex.burn.utils.Constants;
import com.zalbemex.burn.utils.LocationUtils;
import com.zalbemex.burn.utils.PrefsHelper;
import com.zalbemex.burn.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import butterknife.ButterKnife;

/** The member's profile form, the first of the sign-up steps. */
public class BasicInfoActivity extends Activity {
    /**
     * Matched in onActivityResult to pick out the camera's result.
     */
    private static final int REQUEST_CAMERA = 1;

    EditText edt_select_location, edt_first_name, edt_last_name, edt_email, edt_password, edt_address_one,
            edt_address_two, edt_state, edt_city, edt_zipcode, edt_country, edt_phone_number, edt_user_name;
    Button btn_next;
    TextView tv_toolbar_title, tv_password_icon, tv_profile_pic_edit;
    ImageView iv_tool_back, iv_profile_pic;
    View v_basic_info, layout_password;
    TextView tv_one, tv_second, tv_third, tv_fourth, tv_fifth, tv_sixth, tv_one_message, tv_second_message,
            tv_third_message, tv_fourth_message, tv_fifth_message, tv_sixth_message;

    /**
     * Starts from the saved or primary location id, and a pick from the dialog replaces it.
     */
    private String locationId;
    /**
     * The saved photo or a new camera thumbnail. It is null when neither exists, and then no photo
     * is saved.
     */
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info);
        // Has to follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        tv_toolbar_title.setText(R.string.basic_info);
        EditText[] fields = profileFields();
        for (int i = 0; i < fields.length; i++) {
            // An unset key reads as "", so a first visit shows empty fields.
            fields[i].setText(PrefsHelper.getSharedPrefStringData(this, Constants.PROFILE_KEYS[i]));
        }
        locationId = LocationUtils.getPrimaryOrMultiLocationId(this);
        ConfigurationsModel.Location location = LocationUtils.getLocation(this, locationId);
        // An id not found in the configuration shows as empty text.
        edt_select_location.setText(location == null ? "" : location.getName());
        edt_select_location.setOnClickListener(v -> selectLocation());
        photo = Utility.getProfilePhoto(this);
        if (photo != null) {
            iv_profile_pic.setImageBitmap(photo);
        }
    }

    /** The text fields saved with the profile, in the order of Constants.PROFILE_KEYS. */
    private EditText[] profileFields() {
        return new EditText[]{edt_first_name, edt_last_name, edt_email, edt_password, edt_address_one,
                edt_address_two, edt_state, edt_city, edt_zipcode, edt_country, edt_phone_number, edt_user_name};
    }

    /** Lists the configuration's locations; the pick is kept with the profile. */
    private void selectLocation() {
        List<ConfigurationsModel.Location> locations = LocationUtils.getConfiguration(this).getLocations();
        // names keeps the list's order, so the dialog's index picks the matching location below.
        String[] names = new String[locations.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = locations.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_location)
                .setItems(names, (dialog, which) -> {
                    locationId = locations.get(which).getId();
                    edt_select_location.setText(names[which]);
                })
                .show();
    }

    void visiblePassword() {
        // A masked field switches to plain text and its label to hide. Otherwise the field is
        // masked again and the label reads show.
        boolean hidden = edt_password.getTransformationMethod() instanceof PasswordTransformationMethod;
        edt_password.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        tv_password_icon.setText(hidden ? R.string.hide : R.string.show);
    }

    void navigateToCamera() {
        // With no output file given, the camera app returns only a small thumbnail in the "data"
        // extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the earlier photo in place.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            photo = (Bitmap) data.getExtras().get("data");
            iv_profile_pic.setImageBitmap(photo);
        }
    }

    void navigateToBack() {
        finish();
    }

    void validateAndNavigateToNextScreen() {
        EditText[] fields = profileFields();
        for (EditText field : fields) {
            // Fields are checked in form order and only the first empty one is flagged. Address
            // two may stay empty. For example, if first name and email are both empty, only first
            // name is flagged.
            if (field != edt_address_two && field.getText().toString().trim().isEmpty()) {
                showError(field, R.string.error_required);
                return;
            }
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(edt_email.getText().toString().trim()).matches()) {
            showError(edt_email, R.string.error_email);
            return;
        }
        for (int i = 0; i < fields.length; i++) {
            PrefsHelper.setSharedPrefData(this, Constants.PROFILE_KEYS[i], fields[i].getText().toString().trim());
        }
        PrefsHelper.setSharedPrefData(this, Constants.LOCATION_ID, locationId);
        if (photo != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect. Utility.getProfilePhoto decodes
            // this Base64 text.
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            PrefsHelper.setSharedPrefData(this, Constants.PROFILE_PIC, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        }
        // The GUID is made once and kept across later edits, since the portal pages use it.
        if (PrefsHelper.getSharedPrefStringData(this, Constants.GUID).isEmpty()) {
            PrefsHelper.setSharedPrefData(this, Constants.GUID, UUID.randomUUID().toString());
        }
        // CLEAR_TOP removes activities above an existing dashboard in the task instead of stacking
        // another one.
        startActivity(new Intent(this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    private void showError(EditText field, int message) {
        field.setError(getString(message));
        field.requestFocus();
    }
}
