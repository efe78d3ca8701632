package mapsmodel;

import android.os.IInterface;

/**
 * A ground overlay of the remote map, as the listener stubs pass it on.
 */
public interface GroundOverlayDelegate extends IInterface {
}
