/*
 * Inflates the address-picking layout: a search field with a clear icon, a map container, a
 * confirm button, an address list with its container, and a toolbar. inflate detaches the root,
 * then walks the required children in a fixed order. It builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing child. Fields are public and final, so a binding always refers to the same views it was
 * created with, and getRoot exposes the ConstraintLayout that holds them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class ChooseAddressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etChooseAddress;

    /**
     * Empty holder for the map view; the map is expected to be added into it at run time rather
     * than declared in this layout.
     */
    @NonNull
    public final FrameLayout flChooseAddressMapContainer;

    @NonNull
    public final ImageButton ibChooseAddressSuccess;

    @NonNull
    public final ImageView ivChooseAddressClearSearch;

    /**
     * Wraps the address list so that the list and its surroundings can be shown or hidden as one
     * unit.
     */
    @NonNull
    public final LinearLayout llChooseAddressAddressesListContainer;

    @NonNull
    public final RecyclerView rvChooseAddressAddressesList;

    @NonNull
    public final Toolbar toolbarChooseAddress;

    /**
     * Private, so instances come only from inflate once all seven children have been found.
     */
    private ChooseAddressBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etChooseAddress, @NonNull FrameLayout flChooseAddressMapContainer, @NonNull ImageButton ibChooseAddressSuccess, @NonNull ImageView ivChooseAddressClearSearch, @NonNull LinearLayout llChooseAddressAddressesListContainer, @NonNull RecyclerView rvChooseAddressAddressesList, @NonNull Toolbar toolbarChooseAddress) {
        this.rootView = rootView;
        this.etChooseAddress = etChooseAddress;
        this.flChooseAddressMapContainer = flChooseAddressMapContainer;
        this.ibChooseAddressSuccess = ibChooseAddressSuccess;
        this.ivChooseAddressClearSearch = ivChooseAddressClearSearch;
        this.llChooseAddressAddressesListContainer = llChooseAddressAddressesListContainer;
        this.rvChooseAddressAddressesList = rvChooseAddressAddressesList;
        this.toolbarChooseAddress = toolbarChooseAddress;
    }

    @NonNull
    public static ChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates with attachToRoot false. The parent, when given, only shapes layout parameters,
        // and the caller attaches getRoot itself.
        View rootView = inflater.inflate(R.layout.view_choose_address, parent, false);
        // The app bar is checked first, so id starts at its ID. If the layout has no app bar, the
        // exception names apl_choose_address even when other views are also absent.
        int id = R.id.apl_choose_address;
        missingView: {
            // The app bar must be present, although no field keeps a reference to it.
            AppBarLayout aplChooseAddress = ViewBindings.findChildViewById(rootView, R.id.apl_choose_address);
            if (aplChooseAddress == null) {
                break missingView;
            }
            id = R.id.et_choose_address;
            EditText etChooseAddress = ViewBindings.findChildViewById(rootView, R.id.et_choose_address);
            if (etChooseAddress == null) {
                break missingView;
            }
            id = R.id.fl_choose_address_map_container;
            FrameLayout flChooseAddressMapContainer = ViewBindings.findChildViewById(rootView, R.id.fl_choose_address_map_container);
            if (flChooseAddressMapContainer == null) {
                break missingView;
            }
            id = R.id.ib_choose_address_success;
            ImageButton ibChooseAddressSuccess = ViewBindings.findChildViewById(rootView, R.id.ib_choose_address_success);
            if (ibChooseAddressSuccess == null) {
                break missingView;
            }
            // Each step sets id before its lookup, so on a break id is exactly the view that was
            // not found.
            id = R.id.iv_choose_address_clear_search;
            ImageView ivChooseAddressClearSearch = ViewBindings.findChildViewById(rootView, R.id.iv_choose_address_clear_search);
            if (ivChooseAddressClearSearch == null) {
                break missingView;
            }
            id = R.id.ll_choose_address_addresses_list_container;
            LinearLayout llChooseAddressAddressesListContainer = ViewBindings.findChildViewById(rootView, R.id.ll_choose_address_addresses_list_container);
            if (llChooseAddressAddressesListContainer == null) {
                break missingView;
            }
            id = R.id.rv_choose_address_addresses_list;
            RecyclerView rvChooseAddressAddressesList = ViewBindings.findChildViewById(rootView, R.id.rv_choose_address_addresses_list);
            if (rvChooseAddressAddressesList == null) {
                break missingView;
            }
            id = R.id.toolbar_choose_address;
            Toolbar toolbarChooseAddress = ViewBindings.findChildViewById(rootView, R.id.toolbar_choose_address);
            if (toolbarChooseAddress == null) {
                break missingView;
            }
            // Reached only after all eight lookups have returned non-null. The cast fails if the
            // layout's root is not a ConstraintLayout.
            return new ChooseAddressBinding((ConstraintLayout)rootView, etChooseAddress, flChooseAddressMapContainer, ibChooseAddressSuccess, ivChooseAddressClearSearch, llChooseAddressAddressesListContainer, rvChooseAddressAddressesList, toolbarChooseAddress);
        }
        // Converts the numeric ID into its package:type/entry resource name so the thrown message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
