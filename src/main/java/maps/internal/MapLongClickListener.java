/*
 * Binder callback interface receiving the LatLng of a map long click; MapLongClickStub decodes
 * transactions into it.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface MapLongClickListener extends IInterface {
    void onMapLongClick(LatLng latLng) throws RemoteException;
}
