/*
 * Remote contract returned by GoogleMapDelegate.getProjection. Its single method yields the
 * non-null VisibleRegion.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.VisibleRegion;

public interface VisibleRegionDelegate extends IInterface {
    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;
}
