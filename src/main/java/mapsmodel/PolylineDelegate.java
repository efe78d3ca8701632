package mapsmodel;

import android.os.IInterface;

/**
 * A polyline of the remote map, as the listener stubs pass it on.
 */
public interface PolylineDelegate extends IInterface {
}
