/*
 * Binds the views of a basic-info form screen to fields of a BasicInfoActivity and routes taps on
 * four of them to that activity's methods. The constructor fills the activity's fields from the
 * given view tree. It also installs the click listeners and keeps the raw clicked views in its own
 * fields. unbind reverses this. It nulls the activity's fields, then detaches and drops the
 * listeners, and the instance becomes unusable after that. The constructor must run after the
 * layout exists, and unbind may run at most once.
 */
package com.zalbemex.burn.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbemex.burn.R;

public class BasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null until unbind, and unbind uses a null value here as its
   * already-unbound guard.
   */
  private BasicInfoActivity target;

  /**
   * Raw views that got click listeners, kept here so unbind can detach their listeners even after
   * the activity's own fields are cleared.
   */
  private View btnNextView;
  private View tvPasswordIconView;
  private View tvProfilePicEditView;
  private View ivToolBackView;

  /**
   * Searches the whole window through the decor view, so the activity's content view must already
   * be set; otherwise the required lookups below throw.
   */
  public BasicInfoActivity_ViewBinding(BasicInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException whose message includes the
   * quoted description, and a view of the wrong class also fails instead of binding.
   */
  public BasicInfoActivity_ViewBinding(final BasicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.edt_select_location = Utils.findRequiredViewAsType(source, R.id.edt_select_location, "field 'edt_select_location'", EditText.class);
    target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
    target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.edt_address_one = Utils.findRequiredViewAsType(source, R.id.edt_address_one, "field 'edt_address_one'", EditText.class);
    target.edt_address_two = Utils.findRequiredViewAsType(source, R.id.edt_address_two, "field 'edt_address_two'", EditText.class);
    target.edt_state = Utils.findRequiredViewAsType(source, R.id.edt_state, "field 'edt_state'", EditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_zipcode = Utils.findRequiredViewAsType(source, R.id.edt_zipcode, "field 'edt_zipcode'", EditText.class);
    target.edt_country = Utils.findRequiredViewAsType(source, R.id.edt_country, "field 'edt_country'", EditText.class);
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", EditText.class);
    target.edt_user_name = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edt_user_name'", EditText.class);
    // Clickable views are found untyped first, then cast, so the same View can be stored for
    // unbind while the typed reference goes into the activity's field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'validateAndNavigateToNextScreen'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before it re-arms
    // itself on the main thread, so a quick double tap calls validateAndNavigateToNextScreen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateAndNavigateToNextScreen();
      }
    });
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // The description mentions both the field and the method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_password_icon, "field 'tv_password_icon' and method 'visiblePassword'");
    target.tv_password_icon = Utils.castView(view, R.id.tv_password_icon, "field 'tv_password_icon'", TextView.class);
    tvPasswordIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visiblePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profile_pic_edit, "field 'tv_profile_pic_edit' and method 'navigateToCamera'");
    target.tv_profile_pic_edit = Utils.castView(view, R.id.tv_profile_pic_edit, "field 'tv_profile_pic_edit'", TextView.class);
    tvProfilePicEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "field 'iv_tool_back' and method 'navigateToBack'");
    target.iv_tool_back = Utils.castView(view, R.id.iv_tool_back, "field 'iv_tool_back'", ImageView.class);
    ivToolBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToBack();
      }
    });
    target.iv_profile_pic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'iv_profile_pic'", ImageView.class);
    // These two are bound as plain View with no type check, so any widget class in the layout
    // works for them.
    target.v_basic_info = Utils.findRequiredView(source, R.id.v_basic_info, "field 'v_basic_info'");
    target.layout_password = Utils.findRequiredView(source, R.id.layout_password, "field 'layout_password'");
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
    target.tv_fourth = Utils.findRequiredViewAsType(source, R.id.tv_fourth, "field 'tv_fourth'", TextView.class);
    target.tv_fifth = Utils.findRequiredViewAsType(source, R.id.tv_fifth, "field 'tv_fifth'", TextView.class);
    target.tv_sixth = Utils.findRequiredViewAsType(source, R.id.tv_sixth, "field 'tv_sixth'", TextView.class);
    target.tv_one_message = Utils.findRequiredViewAsType(source, R.id.tv_one_message, "field 'tv_one_message'", TextView.class);
    target.tv_second_message = Utils.findRequiredViewAsType(source, R.id.tv_second_message, "field 'tv_second_message'", TextView.class);
    target.tv_third_message = Utils.findRequiredViewAsType(source, R.id.tv_third_message, "field 'tv_third_message'", TextView.class);
    target.tv_fourth_message = Utils.findRequiredViewAsType(source, R.id.tv_fourth_message, "field 'tv_fourth_message'", TextView.class);
    target.tv_fifth_message = Utils.findRequiredViewAsType(source, R.id.tv_fifth_message, "field 'tv_fifth_message'", TextView.class);
    target.tv_sixth_message = Utils.findRequiredViewAsType(source, R.id.tv_sixth_message, "field 'tv_sixth_message'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied, then this.target is nulled before any clearing, so a second unbind
    // call sees null and throws instead of running again.
    BasicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset, so the activity holds no view references
    // once unbound.
    target.edt_select_location = null;
    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_email = null;
    target.edt_password = null;
    target.edt_address_one = null;
    target.edt_address_two = null;
    target.edt_state = null;
    target.edt_city = null;
    target.edt_zipcode = null;
    target.edt_country = null;
    target.edt_phone_number = null;
    target.edt_user_name = null;
    target.btn_next = null;
    target.tv_toolbar_title = null;
    target.tv_password_icon = null;
    target.tv_profile_pic_edit = null;
    target.iv_tool_back = null;
    target.iv_profile_pic = null;
    target.v_basic_info = null;
    target.layout_password = null;
    target.tv_one = null;
    target.tv_second = null;
    target.tv_third = null;
    target.tv_fourth = null;
    target.tv_fifth = null;
    target.tv_sixth = null;
    target.tv_one_message = null;
    target.tv_second_message = null;
    target.tv_third_message = null;
    target.tv_fourth_message = null;
    target.tv_fifth_message = null;
    target.tv_sixth_message = null;

    // The anonymous listeners capture the final target, so detaching them stops the view tree from
    // keeping the activity reachable; these fields are always set by the constructor, so they are
    // non-null here.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvPasswordIconView.setOnClickListener(null);
    tvPasswordIconView = null;
    tvProfilePicEditView.setOnClickListener(null);
    tvProfilePicEditView = null;
    ivToolBackView.setOnClickListener(null);
    ivToolBackView = null;
  }
}
