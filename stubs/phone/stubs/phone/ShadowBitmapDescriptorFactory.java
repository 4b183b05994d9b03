// The Google map's marker icons on the phone (the Maps SDK's part): the phone has no maps module of Google
// Play services, so the Google map stays blank; an icon made from a bitmap is a descriptor that holds the
// bitmap, which the app hands to a map that is never drawn. Named in robolectric.properties.
package stubs.phone;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {

    /**
     * Works without maps initialization, unlike the Maps SDK, which throws.
     */
    @Implementation
    protected static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
