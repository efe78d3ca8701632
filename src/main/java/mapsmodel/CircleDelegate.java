package mapsmodel;

import android.os.IInterface;

/**
 * A circle of the remote map, as the listener stubs pass it on.
 */
public interface CircleDelegate extends IInterface {
}
