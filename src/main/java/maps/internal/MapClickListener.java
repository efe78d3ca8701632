/*
 * Binder callback interface receiving the LatLng of a map click; MapClickStub decodes transactions
 * into it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener extends IInterface {
    void onMapClick(LatLng latLng) throws RemoteException;
}
