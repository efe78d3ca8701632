package mapsmodel;

import android.os.IInterface;

/**
 * The location of the remote map, as GoogleMapDelegate.getMyLocation returns it.
 */
public interface LocationDelegate extends IInterface {
}
