package maps.internal;

import android.os.IInterface;

/**
 * The map fragment delegate that MapInitializer.getMapFragmentDelegate returns. Declares no methods
 * of its own.
 */
public interface AncillaryRequest extends IInterface {
}
