/*
 * Client-side Binder contract for the remote wallet service: each call sends a request, a Bundle
 * and a WalletCallbacks object, and because both methods return void, any result must come back
 * through those callbacks.
 */
package app.wallet;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;

public interface OwServiceInterface extends IInterface {
    void loadPaymentData(@NonNull PaymentDataRequest request, @NonNull Bundle bundle,
            @NonNull WalletCallbacks callbacks) throws RemoteException;

    void checkReadyToPay(@NonNull IsReadyToPayRequest request, @NonNull Bundle bundle,
            @NonNull WalletCallbacks callbacks) throws RemoteException;
}
