/*
 * Binds the views of one country row in the login country list to the fields of its holder,
 * looking each one up by id in the inflated row. unbind clears those fields once and rejects any
 * later call.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ActivityLogin$CountryViewHolder_ViewBinding implements Unbinder {
  private ActivityLogin.CountryViewHolder target;

  @UiThread
  public ActivityLogin$CountryViewHolder_ViewBinding(ActivityLogin.CountryViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the row has no view with that id or the view has another
    // type, and the quoted field name goes into the error message.
    target.iLoginCountryFlag = Utils.findRequiredViewAsType(source, R.id.i_login_country_flag, "field 'iLoginCountryFlag'", ImageView.class);
    target.iLoginCountryPrefix = Utils.findRequiredViewAsType(source, R.id.i_login_country_prefix, "field 'iLoginCountryPrefix'", TextView.class);
    target.iLoginCountryName = Utils.findRequiredViewAsType(source, R.id.i_login_country_name, "field 'iLoginCountryName'", TextView.class);
    // The line view is only required to be present
    Utils.findRequiredViewAsType(source, R.id.i_login_country_line, "field 'iLoginCountryLine'", LinearLayout.class);
    // The divider is fetched as a plain View, since the holder only changes its visibility.
    target.iLoginCountryDivider = Utils.findRequiredView(source, R.id.i_login_country_divider, "field 'iLoginCountryDivider'");
  }

  @Override
  public void unbind() {
    ActivityLogin.CountryViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iLoginCountryFlag = null;
    target.iLoginCountryPrefix = null;
    target.iLoginCountryName = null;
    target.iLoginCountryDivider = null;
  }
}
