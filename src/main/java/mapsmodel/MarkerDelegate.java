package mapsmodel;

import android.os.IInterface;

/**
 * A marker of the remote map, as the listener stubs pass it on.
 */
public interface MarkerDelegate extends IInterface {
}
