package mapsmodel;

import android.os.IInterface;

/**
 * A polygon of the remote map, as the listener stubs pass it on.
 */
public interface PolygonDelegate extends IInterface {
}
