package mapsmodel;

import android.os.IInterface;

/**
 * A tile overlay of the remote map, as GoogleMapDelegate.addTileOverlay returns it.
 */
public interface TileOverlayDelegate extends IInterface {
}
