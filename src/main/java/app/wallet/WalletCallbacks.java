/*
 * Callback contract a wallet service uses to return results over Binder. Each method matches one
 * transaction code that WalletCallbacksStub decodes, with arguments read in declaration order;
 * WalletCallbacksAdapter supplies empty defaults. Fourteen methods open with a Status and six with
 * an int, and every one ends with a Bundle of extras.
 */
package app.wallet;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.PaymentCardRecognitionIntentResponse;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMetadata;
import com.google.android.gms.wallet.WebPaymentData;
import com.google.android.gms.wallet.button.GetInstrumentAvailabilityResponse;
import com.google.android.gms.wallet.firstparty.GetBuyFlowInitializationTokenResponse;
import com.google.android.gms.wallet.firstparty.GetClientTokenResponse;
import com.google.android.gms.wallet.firstparty.SetUpBiometricAuthenticationKeysResponse;
import com.google.android.gms.wallet.firstparty.WarmUpUiProcessResponse;
import com.google.android.gms.wallet.firstparty.saveinstrument.GetSaveInstrumentDetailsResponse;

public interface WalletCallbacks extends IInterface {
    /**
     * Arrives as transaction code 3; StatusCallbackAdapter turns it into a Boolean task result.
     */
    void onIntBooleanResult(int requestId, boolean isAvailable, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 18; it has the same shape as onIntBundleResult and is told apart only by the
     * code.
     */
    void onIntResult(int requestId, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 4.
     */
    void onIntBundleResult(int requestId, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 7.
     */
    void onBuyFlowTokenResult(@NonNull Status status, @NonNull GetBuyFlowInitializationTokenResponse response,
            @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 6; it has the same arguments as onIntBooleanResult, but
     * WalletCallbacksAdapter makes it a final no-op.
     */
    void onIntBooleanCallback(int requestId, boolean isAvailable, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 19.
     */
    void onCardRecognitionResult(@NonNull Status status, PaymentCardRecognitionIntentResponse response,
            @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 17.
     */
    void onWarmUpResult(@NonNull Status status, WarmUpUiProcessResponse response, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 13; onStatusResult and onStatusOnlyResult share this shape under codes 8 and
     * 11.
     */
    void onStatusBundleResult(@NonNull Status status, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 8.
     */
    void onStatusResult(@NonNull Status status, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 1.
     */
    void onMaskedWalletResult(int requestId, MaskedWallet maskedWallet, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 20.
     */
    void onInstrumentAvailabilityResult(@NonNull Status status, GetInstrumentAvailabilityResponse response,
            @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 14; PaymentDataCallbackAdapter completes its task from this call.
     */
    void onPaymentDataResult(@NonNull Status status, PaymentData paymentData, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 2.
     */
    void onFullWalletResult(int requestId, FullWallet fullWallet, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 16.
     */
    void onBiometricKeysResult(@NonNull Status status, SetUpBiometricAuthenticationKeysResponse response,
            @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 9; this is the second path StatusCallbackAdapter maps to a Boolean task.
     */
    void onStatusBooleanResult(@NonNull Status status, boolean isAvailable, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 10.
     */
    void onClientTokenResult(@NonNull Status status, @NonNull GetClientTokenResponse response,
            @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 21.
     */
    void onPaymentMetadataResult(@NonNull Status status, PaymentMetadata paymentMetadata, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 11.
     */
    void onStatusOnlyResult(@NonNull Status status, @NonNull Bundle bundle) throws RemoteException;

    /**
     * Arrives as code 12.
     */
    void onWebPaymentDataResult(@NonNull Status status, WebPaymentData webPaymentData, @NonNull Bundle bundle)
            throws RemoteException;

    /**
     * Arrives as code 15.
     */
    void onSaveInstrumentDetailsResult(@NonNull Status status, GetSaveInstrumentDetailsResponse response,
            @NonNull Bundle bundle) throws RemoteException;
}
