package maps.internal;

import android.os.IInterface;

/**
 * The type GoogleMapDelegate.setOnMyLocationChangeListener takes. Declares no methods of its own.
 */
public interface MyLocationChangeListener extends IInterface {
}
