/*
 * Binder callback contract reporting a click on a point of interest, passing a PointOfInterest
 * value.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest pointOfInterest) throws RemoteException;
}
