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
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConnectionStateView csvHome;

  @NonNull
  public final CardView cvHomeButtonExit;

  @NonNull
  public final CardView cvHomeButtonCyroRio;

  @NonNull
  public final CardView cvHomeButtonMoney;

  @NonNull
  public final CardView cvHomeButtonOption;

  @NonNull
  public final CardView cvHomeButtonOrders;

  @NonNull
  public final CardView cvHomeButtonReturnTrip;

  @NonNull
  public final CardView cvHomeButtonStand;

  @NonNull
  public final CardView cvHomeButtonTariff;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flHomeShiftSwitch;

  @NonNull
  public final ImageView ivButtonByTheWay;

  @NonNull
  public final ImageView ivHomeButtonStand;

  @NonNull
  public final ImageView ivHomeButtonTariff;

  @NonNull
  public final ImageView ivHomeCyroRio;

  @NonNull
  public final ImageView ivHomeOption;

  @NonNull
  public final ImageView ivHomeTariffOrdersCount;

  @NonNull
  public final ImageView ivHomeTariffTime;

  @NonNull
  public final LinearLayout llHomeStandQueue;

  @NonNull
  public final LinearLayout llHomeTariffDetails;

  @NonNull
  public final SwitchButton svHomeShiftState;

  @NonNull
  public final Toolbar toolbarViewHome;

  @NonNull
  public final TextView tvHomeButtonStandName;

  @NonNull
  public final TextView tvHomeButtonTariffTitle;

  @NonNull
  public final TextView tvHomeCurrentOrdersCount;

  @NonNull
  public final View tvHomeHaveNews;

  @NonNull
  public final TextView tvHomeMoneyValue;

  @NonNull
  public final TextView tvHomeMyOrdersCount;

  @NonNull
  public final TextView tvHomeOptionCount;

  @NonNull
  public final TextView tvHomeOptionTitle;

  @NonNull
  public final TextView tvHomePreordersCount;

  @NonNull
  public final TextView tvHomeShiftOff;

  @NonNull
  public final TextView tvHomeShiftOn;

  @NonNull
  public final TextView tvHomeStandQueueCurrent;

  @NonNull
  public final TextView tvHomeStandQueueTotal;

  @NonNull
  public final TextView tvHomeTariffOrdersCount;

  @NonNull
  public final TextView tvHomeTariffTime;

  @NonNull
  public final HomeDrawerBinding viewHomeDrawerMenu;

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
    this.csvHome = csvHome;
    this.cvHomeButtonExit = cvHomeButtonExit;
    this.cvHomeButtonCyroRio = cvHomeButtonCyroRio;
    this.cvHomeButtonMoney = cvHomeButtonMoney;
    this.cvHomeButtonOption = cvHomeButtonOption;
    this.cvHomeButtonOrders = cvHomeButtonOrders;
    this.cvHomeButtonReturnTrip = cvHomeButtonReturnTrip;
    this.cvHomeButtonStand = cvHomeButtonStand;
    this.cvHomeButtonTariff = cvHomeButtonTariff;
    this.drawerLayout = drawerLayout;
    this.flHomeShiftSwitch = flHomeShiftSwitch;
    this.ivButtonByTheWay = ivButtonByTheWay;
    this.ivHomeButtonStand = ivHomeButtonStand;
    this.ivHomeButtonTariff = ivHomeButtonTariff;
    this.ivHomeCyroRio = ivHomeCyroRio;
    this.ivHomeOption = ivHomeOption;
    this.ivHomeTariffOrdersCount = ivHomeTariffOrdersCount;
    this.ivHomeTariffTime = ivHomeTariffTime;
    this.llHomeStandQueue = llHomeStandQueue;
    this.llHomeTariffDetails = llHomeTariffDetails;
    this.svHomeShiftState = svHomeShiftState;
    this.toolbarViewHome = toolbarViewHome;
    this.tvHomeButtonStandName = tvHomeButtonStandName;
    this.tvHomeButtonTariffTitle = tvHomeButtonTariffTitle;
    this.tvHomeCurrentOrdersCount = tvHomeCurrentOrdersCount;
    this.tvHomeHaveNews = tvHomeHaveNews;
    this.tvHomeMoneyValue = tvHomeMoneyValue;
    this.tvHomeMyOrdersCount = tvHomeMyOrdersCount;
    this.tvHomeOptionCount = tvHomeOptionCount;
    this.tvHomeOptionTitle = tvHomeOptionTitle;
    this.tvHomePreordersCount = tvHomePreordersCount;
    this.tvHomeShiftOff = tvHomeShiftOff;
    this.tvHomeShiftOn = tvHomeShiftOn;
    this.tvHomeStandQueueCurrent = tvHomeStandQueueCurrent;
    this.tvHomeStandQueueTotal = tvHomeStandQueueTotal;
    this.tvHomeTariffOrdersCount = tvHomeTariffOrdersCount;
    this.tvHomeTariffTime = tvHomeTariffTime;
    this.viewHomeDrawerMenu = viewHomeDrawerMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_home, parent, false);
    return bind(root);
  }

  @NonNull
  private static HomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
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

      id = R.id.view_home_drawer_menu;
      View viewHomeDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewHomeDrawerMenu == null) {
        break missingId;
      }
      HomeDrawerBinding binding_viewHomeDrawerMenu = HomeDrawerBinding.bind(viewHomeDrawerMenu);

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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
