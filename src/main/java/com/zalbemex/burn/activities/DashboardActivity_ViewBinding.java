/*
 * Binds a dashboard activity's views to its fields and wires nine tappable views to its
 * navigation, menu and check-in methods. The constructor looks up each required view in the given
 * tree and assigns it to the activity. For clickable views, it also stores the raw view and
 * attaches a debouncing listener that calls the matching activity method. unbind clears the
 * activity fields and then removes every listener. It can run only once per instance and only
 * after the constructor succeeded.
 */
package com.zalbemex.burn.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbemex.burn.R;
import com.zalbemex.burn.customviews.CircularImageViewNew;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared" and throws.
   */
  private DashboardActivity target;

  /**
   * One entry per listener the constructor attaches, which lets unbind detach all nine.
   */
  private View imgMenuOpenView;
  private View llHomeView;
  private View llScheduleView;
  private View llWorkoutsView;
  private View llBuyView;
  private View llProfileView;
  private View imgCloseSideMenuView;
  private View btnCheckInView;
  private View imgUserSideMenuView;

  /**
   * The lookup root is the window's decor view, so the activity's layout must be inflated first or
   * the required lookups throw.
   */
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class fails immediately with the quoted description, so a
   * layout change that removes or retypes a view breaks binding at startup.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // The layout element must be CircularImageViewNew or a subclass, or the typed lookup fails.
    target.img_footer_profile = Utils.findRequiredViewAsType(source, R.id.img_footer_profile, "field 'img_footer_profile'", CircularImageViewNew.class);
    target.lly_menu_parent = Utils.findRequiredViewAsType(source, R.id.lly_menu_parent, "field 'lly_menu_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_menu_open, "field 'img_menu_open' and method 'openMenu'");
    // This view is cast to TextView, so the layout element must be a TextView or subclass despite
    // the img prefix.
    target.img_menu_open = Utils.castView(view, R.id.img_menu_open, "field 'img_menu_open'", TextView.class);
    imgMenuOpenView = view;
    // Debounced: a second tap arriving before the listener re-arms on the main thread is ignored,
    // so openMenu is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.img_left_splash = Utils.findRequiredViewAsType(source, R.id.img_left_splash, "field 'img_left_splash'", ImageView.class);
    // Each of the five footer rows follows the same pattern, with a typed field for the activity,
    // a raw view kept for unbind, and a listener calling its navigateTo method.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'navigateToHome'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule, "field 'll_schedule' and method 'navigateToSchedule'");
    target.ll_schedule = Utils.castView(view, R.id.ll_schedule, "field 'll_schedule'", LinearLayout.class);
    llScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSchedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_workouts, "field 'll_workouts' and method 'navigateToWorkouts'");
    target.ll_workouts = Utils.castView(view, R.id.ll_workouts, "field 'll_workouts'", LinearLayout.class);
    llWorkoutsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToWorkouts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'll_buy' and method 'navigateToBuy'");
    target.ll_buy = Utils.castView(view, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profile, "field 'll_profile' and method 'navigateToProfile'");
    target.ll_profile = Utils.castView(view, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToProfile();
      }
    });
    target.layout_dash_board_footer = Utils.findRequiredViewAsType(source, R.id.layout_dash_board_footer, "field 'layout_dash_board_footer'", LinearLayout.class);
    // Footer icons are bound as TextView, not ImageView, and a mismatch with the layout fails the
    // cast.
    target.img_footer_home = Utils.findRequiredViewAsType(source, R.id.img_footer_home, "field 'img_footer_home'", TextView.class);
    target.tv_footer_home = Utils.findRequiredViewAsType(source, R.id.tv_footer_home, "field 'tv_footer_home'", TextView.class);
    target.img_footer_schedule = Utils.findRequiredViewAsType(source, R.id.img_footer_schedule, "field 'img_footer_schedule'", TextView.class);
    target.tv_footer_schedule = Utils.findRequiredViewAsType(source, R.id.tv_footer_schedule, "field 'tv_footer_schedule'", TextView.class);
    target.img_footer_workouts = Utils.findRequiredViewAsType(source, R.id.img_footer_workouts, "field 'img_footer_workouts'", TextView.class);
    target.tv_footer_workouts = Utils.findRequiredViewAsType(source, R.id.tv_footer_workouts, "field 'tv_footer_workouts'", TextView.class);
    target.img_footer_buy = Utils.findRequiredViewAsType(source, R.id.img_footer_buy, "field 'img_footer_buy'", TextView.class);
    target.tv_footer_buy = Utils.findRequiredViewAsType(source, R.id.tv_footer_buy, "field 'tv_footer_buy'", TextView.class);
    target.tv_footer_profile = Utils.findRequiredViewAsType(source, R.id.tv_footer_profile, "field 'tv_footer_profile'", TextView.class);
    target.tv_user_name_side_menu = Utils.findRequiredViewAsType(source, R.id.tv_user_name_side_menu, "field 'tv_user_name_side_menu'", TextView.class);
    target.lly_menu_item = Utils.findRequiredViewAsType(source, R.id.lly_menu_item, "field 'lly_menu_item'", LinearLayout.class);
    // Bound as ImageView, unlike the TextView menu opener above, so the two menu controls are of
    // different classes.
    view = Utils.findRequiredView(source, R.id.img_close_side_menu, "field 'img_close_side_menu' and method 'closeMenu'");
    target.img_close_side_menu = Utils.castView(view, R.id.img_close_side_menu, "field 'img_close_side_menu'", ImageView.class);
    imgCloseSideMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btn_check_in' and method 'checkIn'");
    target.btn_check_in = Utils.castView(view, R.id.btn_check_in, "field 'btn_check_in'", Button.class);
    btnCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkIn();
      }
    });
    // Only a method binding exists here, so no activity field is assigned and unbind has no field
    // to null for it, only the listener to clear.
    view = Utils.findRequiredView(source, R.id.img_user_side_menu, "method 'sendtoprofile'");
    imgUserSideMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendtoprofile();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling this.target first makes a repeated unbind throw
    // before touching any view.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This resets every activity field the constructor assigned, 24 in all.
    target.img_footer_profile = null;
    target.lly_menu_parent = null;
    target.img_menu_open = null;
    target.img_bg = null;
    target.img_left_splash = null;
    target.ll_home = null;
    target.ll_schedule = null;
    target.ll_workouts = null;
    target.ll_buy = null;
    target.ll_profile = null;
    target.layout_dash_board_footer = null;
    target.img_footer_home = null;
    target.tv_footer_home = null;
    target.img_footer_schedule = null;
    target.tv_footer_schedule = null;
    target.img_footer_workouts = null;
    target.tv_footer_workouts = null;
    target.img_footer_buy = null;
    target.tv_footer_buy = null;
    target.tv_footer_profile = null;
    target.tv_user_name_side_menu = null;
    target.lly_menu_item = null;
    target.img_close_side_menu = null;
    target.btn_check_in = null;

    // The listeners are detached because each one captures the target activity; this includes
    // imgUserSideMenuView, the only listener view with no matching activity field.
    imgMenuOpenView.setOnClickListener(null);
    imgMenuOpenView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llScheduleView.setOnClickListener(null);
    llScheduleView = null;
    llWorkoutsView.setOnClickListener(null);
    llWorkoutsView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    imgCloseSideMenuView.setOnClickListener(null);
    imgCloseSideMenuView = null;
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
    imgUserSideMenuView.setOnClickListener(null);
    imgUserSideMenuView = null;
  }
}
