/*
 * Binder interface with no methods, implemented by LocationChangeListenerProxy around a remote
 * binder.
 */
package maps.internal;

import android.os.IInterface;

public interface LocationChangeListener extends IInterface {
}
