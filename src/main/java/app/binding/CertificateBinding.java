/*
 * Inflates a layout with a ConstraintLayout root and keeps a direct reference to its one required
 * web view. Instances come only from inflate, since the constructor is private, and inflate throws
 * a NullPointerException naming the resource when the web view id is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class CertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private CertificateBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_certificate, parent, false);
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.wv_fragment_covid);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wv_fragment_covid);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a ConstraintLayout; any other root type throws
    // ClassCastException here, after the child check has passed.
    return new CertificateBinding((ConstraintLayout) rootView, webView);
  }
}
