// The phone's Google Play services (the host's part): the phone has them installed and up to date.
package stubs.phone;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS and the context is ignored, unlike GoogleApiAvailability, which checks
        // the device's Play services and can report them missing or outdated.
        return ConnectionResult.SUCCESS;
    }
}
