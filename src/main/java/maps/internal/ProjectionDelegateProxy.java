/*
 * Client-side proxy that fetches a VisibleRegion from a remote projection delegate.
 * getVisibleRegion sends transaction code 3 carrying only the interface token and builds its
 * result from the reply through VisibleRegion.CREATOR.
 */
package maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

import mapsmodel.ParcelUtils;
import mapsmodel.ProxyBase;

public final class ProjectionDelegateProxy extends ProxyBase implements VisibleRegionDelegate {
    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        Parcel transactAndRead = transactAndReadException(3, obtainAndWriteInterfaceToken());
        VisibleRegion visibleRegion = ParcelUtils.createParcelable(transactAndRead, VisibleRegion.CREATOR);
        // The reply is recycled only after the VisibleRegion has been built from it; recycling it
        // earlier would invalidate the data still being read.
        transactAndRead.recycle();
        return visibleRegion;
    }
}
