package mapsmodel;

import android.os.IInterface;

/**
 * The projection registry of the remote map, as MapInitializer.getProjectionRegistry returns it.
 */
public interface ProjectionRegistry extends IInterface {
}
