/*
 * Inflates the sound settings layout and checks, in a fixed order, that twenty required child
 * views exist with the expected widget types. It stores only the root. If any lookup returns null,
 * control leaves the labelled block and a NullPointerException names the missing id. Otherwise the
 * caller gets a binding whose getRoot returns the inflated LinearLayoutCompat. inflate never
 * attaches it to the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;
import com.kyleduo.switchbutton.SwitchButton;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class SoundSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private SoundSettingsBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is used only to build layout params. The caller must add getRoot to a container
    // itself.
    View rootView = inflater.inflate(R.layout.view_sound_settings, parent, false);
    // Every required child view must be present, otherwise the missing id is reported
    int id;
    // Each step assigns id before its lookup. A break therefore leaves id pointing at exactly the
    // view that failed, and later ids are never looked up.
    missingId: {
      id = R.id.ll_view_sound_settings_change_order;
      // findChildViewById searches the views below the root and returns null when none matches.
      // The result type comes from the assignment, so a view with the right id but the wrong class
      // throws ClassCastException here instead of reaching the null check.
      LinearLayoutCompat llViewSoundSettingsChangeOrder = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsChangeOrder == null) {
        break missingId;
      }

      id = R.id.ll_view_sound_settings_close_tariff;
      LinearLayoutCompat llViewSoundSettingsCloseTariff = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsCloseTariff == null) {
        break missingId;
      }

      id = R.id.ll_view_sound_settings_new_order;
      LinearLayoutCompat llViewSoundSettingsNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsNewOrder == null) {
        break missingId;
      }

      id = R.id.ll_view_sound_settings_news;
      LinearLayoutCompat llViewSoundSettingsNews = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsNews == null) {
        break missingId;
      }

      id = R.id.ll_view_sound_settings_push;
      LinearLayoutCompat llViewSoundSettingsPush = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsPush == null) {
        break missingId;
      }

      id = R.id.ll_view_sound_settings_set_auto;
      LinearLayoutCompat llViewSoundSettingsSetAuto = ViewBindings.findChildViewById(rootView, id);
      if (llViewSoundSettingsSetAuto == null) {
        break missingId;
      }

      // This entry must be a RelativeLayout, unlike the LinearLayoutCompat rows checked before it.
      id = R.id.rl_view_sound_settings_pre_order;
      RelativeLayout rlViewSoundSettingsPreOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlViewSoundSettingsPreOrder == null) {
        break missingId;
      }

      id = R.id.sb_view_sound_settings_offer;
      // The offer toggle must be the library SwitchButton class. A platform switch with this id
      // would not pass.
      SwitchButton sbViewSoundSettingsOffer = ViewBindings.findChildViewById(rootView, id);
      if (sbViewSoundSettingsOffer == null) {
        break missingId;
      }

      id = R.id.sb_view_sound_settings_volume;
      // The volume entry must be an AppCompatSeekBar.
      AppCompatSeekBar sbViewSoundSettingsVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbViewSoundSettingsVolume == null) {
        break missingId;
      }

      id = R.id.tb_view_sound_settings;
      // This lookup expects the app's own Toolbar class, not the platform or AppCompat toolbar.
      Toolbar tbViewSoundSettings = ViewBindings.findChildViewById(rootView, id);
      if (tbViewSoundSettings == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_close_tariff_value;
      AppCompatTextView tvViewSoundSettingsCloseTariffValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsCloseTariffValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_new_order_value;
      AppCompatTextView tvViewSoundSettingsNewOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsNewOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_news_value;
      AppCompatTextView tvViewSoundSettingsNewsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsNewsValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_offer_label;
      AppCompatTextView tvViewSoundSettingsOfferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsOfferLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_pre_order_value;
      AppCompatTextView tvViewSoundSettingsPreOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsPreOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_push_value;
      AppCompatTextView tvViewSoundSettingsPushValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsPushValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_set_auto_value;
      AppCompatTextView tvViewSoundSettingsSetAutoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsSetAutoValue == null) {
        break missingId;
      }

      // Example: if every earlier view resolves but this one is absent, id equals
      // tv_view_sound_settings_this_order_value at the break. The message then ends with that
      // entry name, and the two volume views are never checked.
      id = R.id.tv_view_sound_settings_this_order_value;
      AppCompatTextView tvViewSoundSettingsThisOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsThisOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_volume_label;
      AppCompatTextView tvViewSoundSettingsVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_sound_settings_volume_value;
      AppCompatTextView tvViewSoundSettingsVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvViewSoundSettingsVolumeValue == null) {
        break missingId;
      }

      // Reached only after all twenty checks pass. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new SoundSettingsBinding((LinearLayoutCompat) rootView);
    }
    // The resource name comes from the root's resources and has the package:id/name form, so it
    // reports the same id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }
}
