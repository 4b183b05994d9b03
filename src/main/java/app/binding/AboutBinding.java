/*
 * Inflates the view_about layout and holds typed references to its toolbar, forum icon, owner
 * container and five text views, so callers do not have to look them up again. inflate builds the
 * layout detached from any parent, then looks up each required child in a fixed order. The first
 * child not found aborts construction with a NullPointerException naming that ID. Only inflate
 * calls the private constructor, so every instance has all fields set, and getRoot returns the
 * inflated LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/**
 * Instances are immutable, because every field is final and set once by the private constructor.
 */
public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forumIcon;

  @NonNull
  public final LinearLayout ownerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView ownerUrl;

  @NonNull
  public final TextView userAgreement;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView forumIcon,
      @NonNull LinearLayout ownerContainer, @NonNull Toolbar toolbar,
      @NonNull TextView appVersion, @NonNull TextView ownerName, @NonNull TextView privacyPolicy,
      @NonNull TextView ownerUrl, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.forumIcon = forumIcon;
    this.ownerContainer = ownerContainer;
    this.toolbar = toolbar;
    this.appVersion = appVersion;
    this.ownerName = ownerName;
    this.privacyPolicy = privacyPolicy;
    this.ownerUrl = ownerUrl;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and adding the returned
    // root to a container is the caller's job.
    View root = inflater.inflate(R.layout.view_about, parent, false);
    // Holds the ID of the lookup in progress, so after a break it names exactly the missing view:
    // if the icon and owner container resolve but the toolbar does not, id is still
    // R.id.tb_view_about when the message is built.
    int id;
    missingId: {
      id = R.id.iv_support_forum;
      ImageView forumIcon = ViewBindings.findChildViewById(root, id);
      if (forumIcon == null) {
        break missingId;
      }

      id = R.id.ll_owner_container;
      LinearLayout ownerContainer = ViewBindings.findChildViewById(root, id);
      if (ownerContainer == null) {
        break missingId;
      }

      id = R.id.tb_view_about;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView appVersion = ViewBindings.findChildViewById(root, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView ownerName = ViewBindings.findChildViewById(root, id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(root, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_owner_url;
      TextView ownerUrl = ViewBindings.findChildViewById(root, id);
      if (ownerUrl == null) {
        break missingId;
      }

      id = R.id.tv_owner_user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(root, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutBinding((LinearLayout) root, forumIcon, ownerContainer, toolbar, appVersion,
          ownerName, privacyPolicy, ownerUrl, userAgreement);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
