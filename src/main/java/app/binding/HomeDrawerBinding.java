/*
 * Binds an already inflated drawer view, whose root must be a NestedScrollView, to typed
 * references for its avatar, icons, labels and separators. bind checks the required IDs under the
 * root one at a time, in a fixed order. It stops at the first that is not found and throws a
 * NullPointerException naming that resource. Only after every lookup succeeds does it cast the
 * root and pass the found views to the private constructor. The constructor stores them in final
 * public fields that callers read directly, and getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class HomeDrawerBinding implements ViewBinding {
    /**
     * Kept private and exposed only as a plain View through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field is final and non-null by construction, because bind throws before the
     * constructor runs if any required view is absent.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Typed as CardView rather than ImageView. If a view with this ID has another type, the
     * assignment in bind throws ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final CardView avatarContainer;

    @NonNull
    public final ImageView carModelIcon;

    @NonNull
    public final ImageView certificateIcon;

    /**
     * Holds iv_home_drawer_prinono and is paired with prinonoLabel, which comes from
     * tv_home_drawer_prinono.
     */
    @NonNull
    public final ImageView prinonoIcon;

    @NonNull
    public final ImageView supportIcon;

    /**
     * Holds the ll_home_drawer_phone_container layout, separate from the tv_home_drawer_phone text
     * kept in phoneLabel.
     */
    @NonNull
    public final LinearLayout phoneContainer;

    @NonNull
    public final TextView aboutLabel;

    @NonNull
    public final TextView callsignLabel;

    @NonNull
    public final TextView carModelLabel;

    @NonNull
    public final TextView certificateLabel;

    /**
     * Bound from tv_home_drawer_debug and required like the rest, so a layout without it fails in
     * bind.
     */
    @NonNull
    public final TextView debugLabel;

    @NonNull
    public final TextView helpLabel;

    @NonNull
    public final TextView prinonoLabel;

    @NonNull
    public final TextView newsCountLabel;

    @NonNull
    public final TextView notificationsLabel;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final TextView ratingLabel;

    @NonNull
    public final TextView regnumLabel;

    @NonNull
    public final TextView settingsLabel;

    @NonNull
    public final TextView supportLabel;

    @NonNull
    public final TextView versionLabel;

    /**
     * The only field typed as plain View, so bind accepts any View subclass under
     * v_home_drawer_certificate_separator.
     */
    @NonNull
    public final View certificateSeparator;

    /**
     * Instances come only from bind, which guarantees every argument is non-null. The argument
     * order must match the call at the end of bind position by position. Many arguments share the
     * TextView or ImageView type, so a swap would still compile and bind the wrong view.
     */
    private HomeDrawerBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ImageView avatarImage,
            @NonNull CardView avatarContainer,
            @NonNull ImageView carModelIcon,
            @NonNull ImageView certificateIcon,
            @NonNull ImageView prinonoIcon,
            @NonNull ImageView supportIcon,
            @NonNull LinearLayout phoneContainer,
            @NonNull TextView aboutLabel,
            @NonNull TextView callsignLabel,
            @NonNull TextView carModelLabel,
            @NonNull TextView certificateLabel,
            @NonNull TextView debugLabel,
            @NonNull TextView helpLabel,
            @NonNull TextView prinonoLabel,
            @NonNull TextView newsCountLabel,
            @NonNull TextView notificationsLabel,
            @NonNull TextView phoneLabel,
            @NonNull TextView ratingLabel,
            @NonNull TextView regnumLabel,
            @NonNull TextView settingsLabel,
            @NonNull TextView supportLabel,
            @NonNull TextView versionLabel,
            @NonNull View certificateSeparator
    ) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarContainer = avatarContainer;
        this.carModelIcon = carModelIcon;
        this.certificateIcon = certificateIcon;
        this.prinonoIcon = prinonoIcon;
        this.supportIcon = supportIcon;
        this.phoneContainer = phoneContainer;
        this.aboutLabel = aboutLabel;
        this.callsignLabel = callsignLabel;
        this.carModelLabel = carModelLabel;
        this.certificateLabel = certificateLabel;
        this.debugLabel = debugLabel;
        this.helpLabel = helpLabel;
        this.prinonoLabel = prinonoLabel;
        this.newsCountLabel = newsCountLabel;
        this.notificationsLabel = notificationsLabel;
        this.phoneLabel = phoneLabel;
        this.ratingLabel = ratingLabel;
        this.regnumLabel = regnumLabel;
        this.settingsLabel = settingsLabel;
        this.supportLabel = supportLabel;
        this.versionLabel = versionLabel;
        this.certificateSeparator = certificateSeparator;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same NestedScrollView that bind cast and passed to the constructor.
        return rootView;
    }

    /**
     * Takes an existing root instead of inflating one, so inflation and attaching the view stay
     * with the caller.
     */
    @NonNull
    public static HomeDrawerBinding bind(@NonNull View root) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the ID that failed. The
        // labelled block lets one error path serve every check.
        missingId:
        {
            // Lookups run in the order written. If both iv_home_drawer_about and
            // tv_home_drawer_about were absent, the error would name iv_home_drawer_about because
            // it is checked first.
            id = R.id.iv_home_drawer_about;
            ImageView aboutIcon = ViewBindings.findChildViewById(root, id);
            if (aboutIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The expected type is CardView. A view with this ID of a different type makes the
            // assignment throw ClassCastException before any null check.
            id = R.id.iv_home_drawer_avatar_container;
            CardView avatarContainer = ViewBindings.findChildViewById(root, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_car_model;
            ImageView carModelIcon = ViewBindings.findChildViewById(root, id);
            if (carModelIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_certificate;
            ImageView certificateIcon = ViewBindings.findChildViewById(root, id);
            if (certificateIcon == null) {
                break missingId;
            }

            // Checked as an ImageView like the other iv_ icons. A missing one aborts bind before
            // any of the later tv_ labels are examined.
            id = R.id.iv_home_drawer_debug;
            ImageView debugIcon = ViewBindings.findChildViewById(root, id);
            if (debugIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_help;
            ImageView helpIcon = ViewBindings.findChildViewById(root, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_prinono;
            ImageView prinonoIcon = ViewBindings.findChildViewById(root, id);
            if (prinonoIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_notifications;
            ImageView notificationsIcon = ViewBindings.findChildViewById(root, id);
            if (notificationsIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_phone;
            ImageView phoneIcon = ViewBindings.findChildViewById(root, id);
            if (phoneIcon == null) {
                break missingId;
            }

            // A LinearLayout, so this check uses that type even though the neighbouring iv_ IDs
            // are ImageViews.
            id = R.id.iv_home_drawer_rating_container;
            LinearLayout ratingContainer = ViewBindings.findChildViewById(root, id);
            if (ratingContainer == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_settings;
            ImageView settingsIcon = ViewBindings.findChildViewById(root, id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_drawer_support;
            ImageView supportIcon = ViewBindings.findChildViewById(root, id);
            if (supportIcon == null) {
                break missingId;
            }

            id = R.id.ll_home_drawer_phone_container;
            LinearLayout phoneContainer = ViewBindings.findChildViewById(root, id);
            if (phoneContainer == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_about;
            TextView aboutLabel = ViewBindings.findChildViewById(root, id);
            if (aboutLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_callsign;
            TextView callsignLabel = ViewBindings.findChildViewById(root, id);
            if (callsignLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_car_model;
            TextView carModelLabel = ViewBindings.findChildViewById(root, id);
            if (carModelLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_certificate;
            TextView certificateLabel = ViewBindings.findChildViewById(root, id);
            if (certificateLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_debug;
            TextView debugLabel = ViewBindings.findChildViewById(root, id);
            if (debugLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_help;
            TextView helpLabel = ViewBindings.findChildViewById(root, id);
            if (helpLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_prinono;
            TextView prinonoLabel = ViewBindings.findChildViewById(root, id);
            if (prinonoLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_news_count;
            TextView newsCountLabel = ViewBindings.findChildViewById(root, id);
            if (newsCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_notifications;
            TextView notificationsLabel = ViewBindings.findChildViewById(root, id);
            if (notificationsLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_phone;
            TextView phoneLabel = ViewBindings.findChildViewById(root, id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_phone_title;
            TextView phoneTitle = ViewBindings.findChildViewById(root, id);
            if (phoneTitle == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_rating;
            TextView ratingLabel = ViewBindings.findChildViewById(root, id);
            if (ratingLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_regnum;
            TextView regnumLabel = ViewBindings.findChildViewById(root, id);
            if (regnumLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_rides;
            TextView ridesLabel = ViewBindings.findChildViewById(root, id);
            if (ridesLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_settings;
            TextView settingsLabel = ViewBindings.findChildViewById(root, id);
            if (settingsLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_support;
            TextView supportLabel = ViewBindings.findChildViewById(root, id);
            if (supportLabel == null) {
                break missingId;
            }

            id = R.id.tv_home_drawer_version;
            TextView versionLabel = ViewBindings.findChildViewById(root, id);
            if (versionLabel == null) {
                break missingId;
            }

            // Separators are fetched as plain View, so a view of any type with these IDs passes
            // the check.
            id = R.id.v_home_drawer_certificate_separator;
            View certificateSeparator = ViewBindings.findChildViewById(root, id);
            if (certificateSeparator == null) {
                break missingId;
            }

            id = R.id.v_home_drawer_footer_separator;
            View footerSeparator = ViewBindings.findChildViewById(root, id);
            if (footerSeparator == null) {
                break missingId;
            }

            id = R.id.v_home_drawer_header_separator;
            View headerSeparator = ViewBindings.findChildViewById(root, id);
            if (headerSeparator == null) {
                break missingId;
            }

            // The cast comes after all the lookups, so a missing child is reported before a wrong
            // root type. A root that is not a NestedScrollView throws ClassCastException here.
            NestedScrollView rootView = (NestedScrollView) root;
            // Arguments follow the constructor's parameter order exactly. Neighbouring arguments
            // often share a type, so reordering them would compile but bind the wrong views.
            return new HomeDrawerBinding(
                    rootView,
                    avatarImage,
                    avatarContainer,
                    carModelIcon,
                    certificateIcon,
                    prinonoIcon,
                    supportIcon,
                    phoneContainer,
                    aboutLabel,
                    callsignLabel,
                    carModelLabel,
                    certificateLabel,
                    debugLabel,
                    helpLabel,
                    prinonoLabel,
                    newsCountLabel,
                    notificationsLabel,
                    phoneLabel,
                    ratingLabel,
                    regnumLabel,
                    settingsLabel,
                    supportLabel,
                    versionLabel,
                    certificateSeparator
            );
        }

        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the ID is unknown.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
