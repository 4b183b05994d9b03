/*
 * Collects several helpers: a nine-entry title table whose size matches the count passed to
 * SettingTypeResolver, path fragments for a caller-owned PathBuilder, reading an IObjectWrapper
 * from a Parcel, and an iterator over a single main dispatcher factory.
 */
package brararix;

import android.os.Parcel;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import dispatch.AndroidMainFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import settings.SettingTypeResolver;

public final class ServiceShapes {

    /** All type codes. */
    public static int[] typeCodes() {
        return SettingTypeResolver.values(9);
    }

    public static String typeTitle(int typeId) {
        switch (typeId) {
            case 1:
                return "TITLE";
            case 2:
                return "DESCRIPTION";
            case 3:
                return "PAYMENT_CARD_REQUISITES";
            case 4:
                return "EMAIL";
            case 5:
                return "ATTACH_BUTTON";
            case 6:
                return "SECURE_LOGOS";
            case 7:
                return "EMPTY_FLEXIBLE_SPACE";
            case 8:
                return "EMPTY_16DP";
            case 9:
                return "EMPTY_8DP";
            default:
                // Codes outside 1 to 9 return the text "null" instead of throwing.
                return "null";
        }
    }

    public static List closeHorizontalLineNodes(PathBuilder pb, float lx, float minX, float lowY) {
        pb.horizontalLineTo(lx);
        pb.lineTo(minX, lowY);
        pb.close();
        return pb.getNodes();
    }

    public static void drawRelativeStairs(PathBuilder pb, float h, float v, float step) {
        pb.horizontalLineToRelative(h);
        pb.verticalLineToRelative(v);
        pb.horizontalLineToRelative(step);
    }

    public static void drawVerticalClosedMove(PathBuilder pb, float upY, float m1, float m2, float len) {
        pb.verticalLineTo(upY);
        // Closes the current subpath before moving, so the vertical line to len begins a new
        // subpath at (m1, m2).
        pb.close();
        pb.moveTo(m1, m2);
        pb.verticalLineTo(len);
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        // The binder is read before the recycle below, because a recycled Parcel goes back to the
        // platform pool and the caller must not use it afterwards.
        IObjectWrapper stub = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return stub;
    }

    public static Iterator createServiceIterator() {
        try {
            // Arrays.asList gives a fixed-size list, so the iterator yields one AndroidMainFactory
            // and its remove is unsupported.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidMainFactory()}).iterator();
        } catch (Throwable throwable) {
            // Any failure while building the factory is rethrown as a ServiceConfigurationError
            // that carries the original message and cause.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

}
