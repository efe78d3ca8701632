package mapsmodel;

import android.os.IInterface;

/**
 * A indoor building of the remote map, as the listener stubs pass it on.
 */
public interface IndoorBuildingDelegate extends IInterface {
}
