/*
 * Client proxy for the remote wallet service: each method fills a data parcel from obtainData and
 * sends it with transact under the IOwService interface token handed to the base proxy. Both
 * methods write the request, then the Bundle, then the callbacks, and the remote side must read
 * them in that same order; only the transaction code differs between them.
 */
package app.wallet;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public final class OwServiceProxy extends ipc.BaseProxy implements OwServiceInterface {
    public OwServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wallet.internal.IOwService");
    }

    @Override
    public final void loadPaymentData(PaymentDataRequest request, Bundle bundle, WalletCallbacks callbacks)
            throws RemoteException {
        Parcel parcel = obtainData();
        ipc.ParcelCodec.writeParcelable(parcel, request);
        ipc.ParcelCodec.writeParcelable(parcel, bundle);
        // Writes the callbacks object's binder into the parcel, so the service can send results
        // back through it rather than through a reply value.
        ipc.ParcelCodec.writeStrongInterface(parcel, callbacks);
        transact(19, parcel);
    }

    @Override
    public final void checkReadyToPay(IsReadyToPayRequest request, Bundle bundle, WalletCallbacks callbacks)
            throws RemoteException {
        Parcel parcel = obtainData();
        ipc.ParcelCodec.writeParcelable(parcel, request);
        ipc.ParcelCodec.writeParcelable(parcel, bundle);
        ipc.ParcelCodec.writeStrongInterface(parcel, callbacks);
        transact(14, parcel);
    }
}
