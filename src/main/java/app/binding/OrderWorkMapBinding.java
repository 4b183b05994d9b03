/*
 * Inflates the active-order map screen, which holds a toolbar, connection and call/SMS status
 * indicators, a chat icon with badge, address and ride-statistics text, idle and delay buttons, an
 * order menu and a map container. inflate enforces a strict contract: the layout must contain
 * every one of 36 listed children. The first absent one aborts construction with a
 * NullPointerException naming its resource. Of all the views found, the binding keeps only the
 * root and three others, so the rest are reached by callers through getRoot. Instances are
 * immutable once built.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class OrderWorkMapBinding implements ViewBinding {
    /**
     * The FrameLayout at the top of the layout, returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the view looked up under fl_order_work_map_phone; the field name does not match that
     * ID.
     */
    @NonNull
    public final FrameLayout fragmentTaximetrHiveSmsStatus;

    /**
     * Holds the view found under owm_mapadress_cont_maps, the container that receives the map
     * content.
     */
    @NonNull
    public final FrameLayout owmMapAddressContentMaps;

    /**
     * The ride placement row from owm_ride_placement.
     */
    @NonNull
    public final LinearLayout owmRidePlacement;

    /**
     * Private, so every instance has passed all 36 presence checks in inflate first.
     */
    private OrderWorkMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentTaximetrHiveSmsStatus, @NonNull FrameLayout owmMapAddressContentMaps, @NonNull LinearLayout owmRidePlacement) {
        this.rootView = rootView;
        this.fragmentTaximetrHiveSmsStatus = fragmentTaximetrHiveSmsStatus;
        this.owmMapAddressContentMaps = owmMapAddressContentMaps;
        this.owmRidePlacement = owmRidePlacement;
    }

    @NonNull
    public static OrderWorkMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the root is not added to parent. The caller attaches it, and a
        // non-null parent only contributes layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_order_work_map, parent, false);
        // id always holds the ID of the lookup in progress. When a check breaks out, the message
        // names precisely that view; for example, a missing owm_ride_speed stops at that step with
        // id equal to R.id.owm_ride_speed.
        int id = R.id.cont_name_disallow_contractor;
        // The labelled block turns 36 sequential checks into one exit. Any break skips the return
        // and falls through to the shared error path.
        missingView: {
            // Checks run in declaration order. Only the first missing view is reported, even if
            // several are absent.
            LinearLayout contNameDisallowContractor = ViewBindings.findChildViewById(rootView, R.id.cont_name_disallow_contractor);
            if (contNameDisallowContractor == null) {
                break missingView;
            }
            id = R.id.fl_order_work_map_phone;
            FrameLayout flOrderWorkMapPhone = ViewBindings.findChildViewById(rootView, R.id.fl_order_work_map_phone);
            if (flOrderWorkMapPhone == null) {
                break missingView;
            }
            id = R.id.fl_view_quanetro_hive_chat_icon_layout;
            FrameLayout flViewQuanetroHiveChatIconLayout = ViewBindings.findChildViewById(rootView, R.id.fl_view_quanetro_hive_chat_icon_layout);
            if (flViewQuanetroHiveChatIconLayout == null) {
                break missingView;
            }
            id = R.id.iv_fragment_order_work_map_gps;
            // The GPS indicator must be a ConnectionStateView; the lookup's generic type means a
            // different class under this ID fails with ClassCastException.
            ConnectionStateView ivFragmentOrderWorkMapGps = ViewBindings.findChildViewById(rootView, R.id.iv_fragment_order_work_map_gps);
            if (ivFragmentOrderWorkMapGps == null) {
                break missingView;
            }
            id = R.id.iv_fragment_taximetr_hive_call_status;
            ImageView ivFragmentTaximetrHiveCallStatus = ViewBindings.findChildViewById(rootView, R.id.iv_fragment_taximetr_hive_call_status);
            if (ivFragmentTaximetrHiveCallStatus == null) {
                break missingView;
            }
            id = R.id.iv_fragment_taximetr_hive_sms_status;
            ImageView ivFragmentTaximetrHiveSmsStatus = ViewBindings.findChildViewById(rootView, R.id.iv_fragment_taximetr_hive_sms_status);
            if (ivFragmentTaximetrHiveSmsStatus == null) {
                break missingView;
            }
            id = R.id.iv_view_quanetro_hive_chat;
            // The chat icon and its badge are both required; hiding the badge must be done through
            // visibility, not by leaving it out of the layout.
            AppCompatImageView ivViewQuanetroHiveChat = ViewBindings.findChildViewById(rootView, R.id.iv_view_quanetro_hive_chat);
            if (ivViewQuanetroHiveChat == null) {
                break missingView;
            }
            id = R.id.iv_view_quanetro_hive_chat_badge;
            AppCompatImageView ivViewQuanetroHiveChatBadge = ViewBindings.findChildViewById(rootView, R.id.iv_view_quanetro_hive_chat_badge);
            if (ivViewQuanetroHiveChatBadge == null) {
                break missingView;
            }
            id = R.id.linear_layout_fragment_taximetr_hive_status_headers;
            // The status headers and indicators rows are required even though the binding keeps no
            // reference to them.
            LinearLayout linearLayoutFragmentTaximetrHiveStatusHeaders = ViewBindings.findChildViewById(rootView, R.id.linear_layout_fragment_taximetr_hive_status_headers);
            if (linearLayoutFragmentTaximetrHiveStatusHeaders == null) {
                break missingView;
            }
            id = R.id.linear_layout_fragment_taximetr_hive_status_indicators;
            LinearLayout linearLayoutFragmentTaximetrHiveStatusIndicators = ViewBindings.findChildViewById(rootView, R.id.linear_layout_fragment_taximetr_hive_status_indicators);
            if (linearLayoutFragmentTaximetrHiveStatusIndicators == null) {
                break missingView;
            }
            id = R.id.owm_address;
            TextView owmAddress = ViewBindings.findChildViewById(rootView, R.id.owm_address);
            if (owmAddress == null) {
                break missingView;
            }
            id = R.id.owm_address_type;
            TextView owmAddressType = ViewBindings.findChildViewById(rootView, R.id.owm_address_type);
            if (owmAddressType == null) {
                break missingView;
            }
            id = R.id.owm_button_delay;
            // Delay and menu buttons are FrameLayouts, while the idle button is a LinearLayout;
            // changing a view's class in the layout needs a matching type here.
            FrameLayout owmButtonDelay = ViewBindings.findChildViewById(rootView, R.id.owm_button_delay);
            if (owmButtonDelay == null) {
                break missingView;
            }
            id = R.id.owm_button_idle;
            LinearLayout owmButtonIdle = ViewBindings.findChildViewById(rootView, R.id.owm_button_idle);
            if (owmButtonIdle == null) {
                break missingView;
            }
            id = R.id.owm_button_idle_icon;
            ImageView owmButtonIdleIcon = ViewBindings.findChildViewById(rootView, R.id.owm_button_idle_icon);
            if (owmButtonIdleIcon == null) {
                break missingView;
            }
            id = R.id.owm_button_idle_time;
            TextView owmButtonIdleTime = ViewBindings.findChildViewById(rootView, R.id.owm_button_idle_time);
            if (owmButtonIdleTime == null) {
                break missingView;
            }
            id = R.id.owm_button_menu;
            FrameLayout owmButtonMenu = ViewBindings.findChildViewById(rootView, R.id.owm_button_menu);
            if (owmButtonMenu == null) {
                break missingView;
            }
            id = R.id.owm_close_menu;
            FrameLayout owmCloseMenu = ViewBindings.findChildViewById(rootView, R.id.owm_close_menu);
            if (owmCloseMenu == null) {
                break missingView;
            }
            id = R.id.owm_mapadress_cont_maps;
            // Found under owm_mapadress_cont_maps and later stored as owmMapAddressContentMaps.
            // Renaming the ID requires changing it in both places in this step.
            FrameLayout owmMapAddressContMaps = ViewBindings.findChildViewById(rootView, R.id.owm_mapadress_cont_maps);
            if (owmMapAddressContMaps == null) {
                break missingView;
            }
            id = R.id.owm_menu;
            LinearLayout owmMenu = ViewBindings.findChildViewById(rootView, R.id.owm_menu);
            if (owmMenu == null) {
                break missingView;
            }
            id = R.id.owm_menu_action;
            TextView owmMenuAction = ViewBindings.findChildViewById(rootView, R.id.owm_menu_action);
            if (owmMenuAction == null) {
                break missingView;
            }
            id = R.id.owm_menu_cancel_order;
            TextView owmMenuCancelOrder = ViewBindings.findChildViewById(rootView, R.id.owm_menu_cancel_order);
            if (owmMenuCancelOrder == null) {
                break missingView;
            }
            id = R.id.owm_menu_details;
            TextView owmMenuDetails = ViewBindings.findChildViewById(rootView, R.id.owm_menu_details);
            if (owmMenuDetails == null) {
                break missingView;
            }
            id = R.id.owm_menu_edit_route;
            TextView owmMenuEditRoute = ViewBindings.findChildViewById(rootView, R.id.owm_menu_edit_route);
            if (owmMenuEditRoute == null) {
                break missingView;
            }
            id = R.id.owm_menu_hide_navigation;
            TextView owmMenuHideNavigation = ViewBindings.findChildViewById(rootView, R.id.owm_menu_hide_navigation);
            if (owmMenuHideNavigation == null) {
                break missingView;
            }
            id = R.id.owm_menu_rel;
            TextView owmMenuRel = ViewBindings.findChildViewById(rootView, R.id.owm_menu_rel);
            if (owmMenuRel == null) {
                break missingView;
            }
            id = R.id.owm_menu_ride_items;
            LinearLayout owmMenuRideItems = ViewBindings.findChildViewById(rootView, R.id.owm_menu_ride_items);
            if (owmMenuRideItems == null) {
                break missingView;
            }
            id = R.id.owm_rel_adress_start;
            TextView owmRelAdressStart = ViewBindings.findChildViewById(rootView, R.id.owm_rel_adress_start);
            if (owmRelAdressStart == null) {
                break missingView;
            }
            id = R.id.owm_rel_placement;
            FrameLayout owmRelPlacement = ViewBindings.findChildViewById(rootView, R.id.owm_rel_placement);
            if (owmRelPlacement == null) {
                break missingView;
            }
            id = R.id.owm_ride_dist;
            TextView owmRideDist = ViewBindings.findChildViewById(rootView, R.id.owm_ride_dist);
            if (owmRideDist == null) {
                break missingView;
            }
            id = R.id.owm_ride_placement;
            // One of the three children kept by the binding; the others found so far only have to
            // exist.
            LinearLayout owmRidePlacement = ViewBindings.findChildViewById(rootView, R.id.owm_ride_placement);
            if (owmRidePlacement == null) {
                break missingView;
            }
            id = R.id.owm_ride_speed;
            TextView owmRideSpeed = ViewBindings.findChildViewById(rootView, R.id.owm_ride_speed);
            if (owmRideSpeed == null) {
                break missingView;
            }
            id = R.id.owm_ride_time;
            TextView owmRideTime = ViewBindings.findChildViewById(rootView, R.id.owm_ride_time);
            if (owmRideTime == null) {
                break missingView;
            }
            id = R.id.toolbar_fragment_taximetr_hive;
            // The toolbar is the app's own Toolbar class, so a standard toolbar under this ID
            // fails the cast.
            Toolbar toolbarFragmentTaximetrHive = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_fragment_taximetr_hive);
            if (toolbarFragmentTaximetrHive == null) {
                break missingView;
            }
            id = R.id.tv_fragment_taximetr_hive_status_subtitle;
            TextView tvFragmentTaximetrHiveStatusSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_taximetr_hive_status_subtitle);
            if (tvFragmentTaximetrHiveStatusSubtitle == null) {
                break missingView;
            }
            id = R.id.tv_fragment_taximetr_hive_status_title;
            TextView tvFragmentTaximetrHiveStatusTitle = ViewBindings.findChildViewById(rootView, R.id.tv_fragment_taximetr_hive_status_title);
            if (tvFragmentTaximetrHiveStatusTitle == null) {
                break missingView;
            }
            // Reached only after every lookup has returned non-null. Of the 36 views,
            // flOrderWorkMapPhone, owmMapAddressContMaps and owmRidePlacement are kept, and the
            // root must be a FrameLayout.
            return new OrderWorkMapBinding((FrameLayout)rootView, flOrderWorkMapPhone, owmMapAddressContMaps, owmRidePlacement);
        }
        // Turns the failing numeric ID into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout root, which the caller attaches since inflate did not.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
