/*
 * Inflates the view_home layout and resolves its child views into typed, non-null fields, so the
 * screen can be driven without repeated lookups. inflate() creates the hierarchy detached from any
 * parent and hands it to bind(). bind() checks each required ID one after another, casts the root
 * to DrawerLayout and wraps the drawer menu in its own HomeDrawerBinding. The constructor is
 * called only when every lookup succeeds, so a HomeBinding never exists with a missing view;
 * otherwise bind() throws a NullPointerException naming the first absent ID. The fields are final
 * and hold the very views inside the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class HomeBinding implements ViewBinding {
  /**
   * The inflated root; getRoot() returns it, and drawerLayout holds the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConnectionStateView connectionState;

  @NonNull
  public final CardView exitButton;

  /**
   * Filled from the view with ID cv_home_button_free_ride; the field name differs from the ID, so
   * match it to the layout by that ID.
   */
  @NonNull
  public final CardView cyroRioButton;

  @NonNull
  public final CardView moneyButton;

  @NonNull
  public final CardView optionButton;

  @NonNull
  public final CardView ordersButton;

  @NonNull
  public final CardView returnTripButton;

  @NonNull
  public final CardView standButton;

  @NonNull
  public final CardView tariffButton;

  /**
   * Not looked up by ID: bind() sets it to the root view itself cast to DrawerLayout, so it is
   * always the same object as the private rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout shiftSwitchContainer;

  @NonNull
  public final ImageView byTheWayIcon;

  @NonNull
  public final ImageView standIcon;

  @NonNull
  public final ImageView tariffIcon;

  /**
   * Filled from iv_home_free_ride, not from an ID matching the field name.
   */
  @NonNull
  public final ImageView cyroRioIcon;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final ImageView tariffOrdersIcon;

  @NonNull
  public final ImageView tariffTimeIcon;

  @NonNull
  public final LinearLayout standQueueLayout;

  @NonNull
  public final LinearLayout tariffDetailsLayout;

  /**
   * A SwitchButton from the com.kyleduo.switchbutton library, found under sv_home_shift_state;
   * shiftSwitchContainer is a separate lookup of fl_home_shift_switch.
   */
  @NonNull
  public final SwitchButton shiftSwitch;

  /**
   * The Toolbar class imported from the app's common.views package, not the androidx one, found
   * under toolbar_view_home.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView standNameText;

  @NonNull
  public final TextView tariffTitleText;

  @NonNull
  public final TextView currentOrdersCountText;

  /**
   * Typed as plain View because bind() looks up tv_home_have_news without requiring a TextView, so
   * the layout may use any view class for it.
   */
  @NonNull
  public final View haveNewsView;

  @NonNull
  public final TextView moneyValueText;

  @NonNull
  public final TextView myOrdersCountText;

  @NonNull
  public final TextView optionCountText;

  @NonNull
  public final TextView optionTitleText;

  @NonNull
  public final TextView preordersCountText;

  @NonNull
  public final TextView shiftOffText;

  @NonNull
  public final TextView shiftOnText;

  @NonNull
  public final TextView standQueueCurrentText;

  @NonNull
  public final TextView standQueueTotalText;

  @NonNull
  public final TextView tariffOrdersCountText;

  @NonNull
  public final TextView tariffTimeText;

  /**
   * Child binding built by HomeDrawerBinding.bind over the view with ID view_home_drawer_menu, so
   * drawer items are reached through it rather than through this class.
   */
  @NonNull
  public final HomeDrawerBinding drawerMenu;

  /**
   * Private, so instances come only from bind(), which guarantees every argument was found.
   * Parameter names follow the layout IDs while the fields use different names, so the assignments
   * below are the only mapping between them.
   */
  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull ConnectionStateView csvHome,
      @NonNull CardView cvHomeButtonExit, @NonNull CardView cvHomeButtonCyroRio,
      @NonNull CardView cvHomeButtonMoney, @NonNull CardView cvHomeButtonOption,
      @NonNull CardView cvHomeButtonOrders, @NonNull CardView cvHomeButtonReturnTrip,
      @NonNull CardView cvHomeButtonStand, @NonNull CardView cvHomeButtonTariff,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flHomeShiftSwitch,
      @NonNull ImageView ivButtonByTheWay, @NonNull ImageView ivHomeButtonStand,
      @NonNull ImageView ivHomeButtonTariff, @NonNull ImageView ivHomeCyroRio,
      @NonNull ImageView ivHomeOption, @NonNull ImageView ivHomeTariffOrdersCount,
      @NonNull ImageView ivHomeTariffTime, @NonNull LinearLayout llHomeStandQueue,
      @NonNull LinearLayout llHomeTariffDetails, @NonNull SwitchButton svHomeShiftState,
      @NonNull Toolbar toolbarViewHome, @NonNull TextView tvHomeButtonStandName,
      @NonNull TextView tvHomeButtonTariffTitle, @NonNull TextView tvHomeCurrentOrdersCount,
      @NonNull View tvHomeHaveNews, @NonNull TextView tvHomeMoneyValue,
      @NonNull TextView tvHomeMyOrdersCount, @NonNull TextView tvHomeOptionCount,
      @NonNull TextView tvHomeOptionTitle, @NonNull TextView tvHomePreordersCount,
      @NonNull TextView tvHomeShiftOff, @NonNull TextView tvHomeShiftOn,
      @NonNull TextView tvHomeStandQueueCurrent, @NonNull TextView tvHomeStandQueueTotal,
      @NonNull TextView tvHomeTariffOrdersCount, @NonNull TextView tvHomeTariffTime,
      @NonNull HomeDrawerBinding viewHomeDrawerMenu) {
    this.rootView = rootView;
    this.connectionState = csvHome;
    this.exitButton = cvHomeButtonExit;
    this.cyroRioButton = cvHomeButtonCyroRio;
    this.moneyButton = cvHomeButtonMoney;
    this.optionButton = cvHomeButtonOption;
    this.ordersButton = cvHomeButtonOrders;
    this.returnTripButton = cvHomeButtonReturnTrip;
    this.standButton = cvHomeButtonStand;
    this.tariffButton = cvHomeButtonTariff;
    // Receives the same object as rootView, since bind() passes the root twice.
    this.drawerLayout = drawerLayout;
    this.shiftSwitchContainer = flHomeShiftSwitch;
    this.byTheWayIcon = ivButtonByTheWay;
    this.standIcon = ivHomeButtonStand;
    this.tariffIcon = ivHomeButtonTariff;
    this.cyroRioIcon = ivHomeCyroRio;
    this.optionIcon = ivHomeOption;
    this.tariffOrdersIcon = ivHomeTariffOrdersCount;
    this.tariffTimeIcon = ivHomeTariffTime;
    this.standQueueLayout = llHomeStandQueue;
    this.tariffDetailsLayout = llHomeTariffDetails;
    this.shiftSwitch = svHomeShiftState;
    this.toolbar = toolbarViewHome;
    this.standNameText = tvHomeButtonStandName;
    this.tariffTitleText = tvHomeButtonTariffTitle;
    this.currentOrdersCountText = tvHomeCurrentOrdersCount;
    this.haveNewsView = tvHomeHaveNews;
    this.moneyValueText = tvHomeMoneyValue;
    this.myOrdersCountText = tvHomeMyOrdersCount;
    this.optionCountText = tvHomeOptionCount;
    this.optionTitleText = tvHomeOptionTitle;
    this.preordersCountText = tvHomePreordersCount;
    this.shiftOffText = tvHomeShiftOff;
    this.shiftOnText = tvHomeShiftOn;
    this.standQueueCurrentText = tvHomeStandQueueCurrent;
    this.standQueueTotalText = tvHomeStandQueueTotal;
    this.tariffOrdersCountText = tvHomeTariffOrdersCount;
    this.tariffTimeText = tvHomeTariffTime;
    this.drawerMenu = viewHomeDrawerMenu;
  }

  /**
   * Returns the DrawerLayout root, the view a caller must add to a hierarchy, since inflate() does
   * not attach it.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Public entry point for view_home; it either returns a fully bound instance or throws.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false: parent, if given, only provides layout parameters, and the returned
    // tree stays detached.
    View root = inflater.inflate(R.layout.view_home, parent, false);
    return bind(root);
  }

  /**
   * Private, so view_home is bound only through inflate(). It requires the root to be a
   * DrawerLayout and every listed ID to be present among the root's descendants.
   */
  @NonNull
  private static HomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The labeled block lets each failed lookup leave with break while id still holds the ID just
    // tried. The code after the block turns that ID into the error message.
    missingId: {
      // ViewBindings.findChildViewById searches the root's child views, not the root itself, and
      // returns null when no view carries the ID.
      id = R.id.al_view_home;
      AppBarLayout alViewHome = ViewBindings.findChildViewById(rootView, id);
      if (alViewHome == null) {
        break missingId;
      }

      id = R.id.csv_home;
      ConnectionStateView csvHome = ViewBindings.findChildViewById(rootView, id);
      if (csvHome == null) {
        break missingId;
      }

      id = R.id.cv_home_button_exit;
      CardView cvHomeButtonExit = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonExit == null) {
        break missingId;
      }

      // This ID feeds the cyroRioButton field. The lookup order here, not the field order, decides
      // which missing ID is reported.
      id = R.id.cv_home_button_free_ride;
      CardView cvHomeButtonCyroRio = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonCyroRio == null) {
        break missingId;
      }

      id = R.id.cv_home_button_money;
      CardView cvHomeButtonMoney = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonMoney == null) {
        break missingId;
      }

      id = R.id.cv_home_button_option;
      CardView cvHomeButtonOption = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonOption == null) {
        break missingId;
      }

      id = R.id.cv_home_button_orders;
      CardView cvHomeButtonOrders = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonOrders == null) {
        break missingId;
      }

      id = R.id.cv_home_button_return_trip;
      CardView cvHomeButtonReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonReturnTrip == null) {
        break missingId;
      }

      id = R.id.cv_home_button_stand;
      CardView cvHomeButtonStand = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonStand == null) {
        break missingId;
      }

      id = R.id.cv_home_button_tariff;
      CardView cvHomeButtonTariff = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButtonTariff == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. If view_home's root is not a DrawerLayout,
      // this throws ClassCastException, and only after the ten lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_home_shift_switch;
      FrameLayout flHomeShiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flHomeShiftSwitch == null) {
        break missingId;
      }

      id = R.id.iv_button_by_the_way;
      ImageView ivButtonByTheWay = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonByTheWay == null) {
        break missingId;
      }

      id = R.id.iv_fragment_home_current_orders;
      ImageView ivFragmentHomeCurrentOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentHomeCurrentOrders == null) {
        break missingId;
      }

      id = R.id.iv_fragment_home_my_orders;
      ImageView ivFragmentHomeMyOrders = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentHomeMyOrders == null) {
        break missingId;
      }

      id = R.id.iv_fragment_home_preorders;
      ImageView ivFragmentHomePreorders = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentHomePreorders == null) {
        break missingId;
      }

      id = R.id.iv_home_button_stand;
      ImageView ivHomeButtonStand = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeButtonStand == null) {
        break missingId;
      }

      id = R.id.iv_home_button_tariff;
      ImageView ivHomeButtonTariff = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeButtonTariff == null) {
        break missingId;
      }

      id = R.id.iv_home_free_ride;
      ImageView ivHomeCyroRio = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCyroRio == null) {
        break missingId;
      }

      id = R.id.iv_home_option;
      ImageView ivHomeOption = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeOption == null) {
        break missingId;
      }

      id = R.id.iv_home_tariff_orders_count;
      ImageView ivHomeTariffOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTariffOrdersCount == null) {
        break missingId;
      }

      id = R.id.iv_home_tariff_time;
      ImageView ivHomeTariffTime = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTariffTime == null) {
        break missingId;
      }

      id = R.id.ll_home_stand_queue;
      LinearLayout llHomeStandQueue = ViewBindings.findChildViewById(rootView, id);
      if (llHomeStandQueue == null) {
        break missingId;
      }

      id = R.id.ll_home_tariff_details;
      LinearLayout llHomeTariffDetails = ViewBindings.findChildViewById(rootView, id);
      if (llHomeTariffDetails == null) {
        break missingId;
      }

      id = R.id.sv_home_shift_state;
      SwitchButton svHomeShiftState = ViewBindings.findChildViewById(rootView, id);
      if (svHomeShiftState == null) {
        break missingId;
      }

      id = R.id.toolbar_view_home;
      Toolbar toolbarViewHome = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewHome == null) {
        break missingId;
      }

      id = R.id.tv_home_button_stand_name;
      TextView tvHomeButtonStandName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonStandName == null) {
        break missingId;
      }

      id = R.id.tv_home_button_tariff_title;
      TextView tvHomeButtonTariffTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButtonTariffTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_current_orders_count;
      TextView tvHomeCurrentOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCurrentOrdersCount == null) {
        break missingId;
      }

      // Declared as View, so any view class with this ID satisfies the check; the result flows to
      // haveNewsView.
      id = R.id.tv_home_have_news;
      View tvHomeHaveNews = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHaveNews == null) {
        break missingId;
      }

      id = R.id.tv_home_money_value;
      TextView tvHomeMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_home_my_orders_count;
      TextView tvHomeMyOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeMyOrdersCount == null) {
        break missingId;
      }

      id = R.id.tv_home_option_count;
      TextView tvHomeOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeOptionCount == null) {
        break missingId;
      }

      id = R.id.tv_home_option_title;
      TextView tvHomeOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeOptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_preorders_count;
      TextView tvHomePreordersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePreordersCount == null) {
        break missingId;
      }

      id = R.id.tv_home_shift_off;
      TextView tvHomeShiftOff = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShiftOff == null) {
        break missingId;
      }

      id = R.id.tv_home_shift_on;
      TextView tvHomeShiftOn = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShiftOn == null) {
        break missingId;
      }

      id = R.id.tv_home_stand_queue_current;
      TextView tvHomeStandQueueCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStandQueueCurrent == null) {
        break missingId;
      }

      id = R.id.tv_home_stand_queue_total;
      TextView tvHomeStandQueueTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStandQueueTotal == null) {
        break missingId;
      }

      id = R.id.tv_home_tariff_orders_count;
      TextView tvHomeTariffOrdersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTariffOrdersCount == null) {
        break missingId;
      }

      id = R.id.tv_home_tariff_time;
      TextView tvHomeTariffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTariffTime == null) {
        break missingId;
      }

      // view_home_drawer_menu must exist as some view; its own children are then checked by
      // HomeDrawerBinding.bind on the next line.
      id = R.id.view_home_drawer_menu;
      View viewHomeDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeDrawerMenu == null) {
        break missingId;
      }
      // The drawer menu view is wrapped in its own binding. Any exception HomeDrawerBinding.bind
      // throws for its own children leaves this method unhandled, so a broken drawer layout fails
      // the whole home binding.
      HomeDrawerBinding binding_viewHomeDrawerMenu = HomeDrawerBinding.bind(viewHomeDrawerMenu);

      // Reached only when every lookup above returned non-null. The same root is passed both as
      // rootView and, via drawerLayout, as the drawer field.
      return new HomeBinding((DrawerLayout) rootView, csvHome, cvHomeButtonExit,
          cvHomeButtonCyroRio, cvHomeButtonMoney, cvHomeButtonOption, cvHomeButtonOrders,
          cvHomeButtonReturnTrip, cvHomeButtonStand, cvHomeButtonTariff, drawerLayout,
          flHomeShiftSwitch, ivButtonByTheWay, ivHomeButtonStand, ivHomeButtonTariff,
          ivHomeCyroRio, ivHomeOption, ivHomeTariffOrdersCount, ivHomeTariffTime, llHomeStandQueue,
          llHomeTariffDetails, svHomeShiftState, toolbarViewHome, tvHomeButtonStandName,
          tvHomeButtonTariffTitle, tvHomeCurrentOrdersCount, tvHomeHaveNews, tvHomeMoneyValue,
          tvHomeMyOrdersCount, tvHomeOptionCount, tvHomeOptionTitle, tvHomePreordersCount,
          tvHomeShiftOff, tvHomeShiftOn, tvHomeStandQueueCurrent, tvHomeStandQueueTotal,
          tvHomeTariffOrdersCount, tvHomeTariffTime, binding_viewHomeDrawerMenu);
    }
    // Runs only after a break: id is the first ID that failed, and getResourceName returns its
    // full package:type/entry form. Example: if csv_home and tv_home_money_value were both absent,
    // csv_home is checked first, so the message ends with id/csv_home.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals the missing view; no binding is created, so callers never
    // receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
