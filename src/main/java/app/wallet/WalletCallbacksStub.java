/*
 * Receives callback transactions and turns each one into a call on a single WalletCallbacks
 * method. dispatchTransaction switches on the code and reads that code's arguments from the data
 * parcel in exactly the order the sender wrote them. It then runs ParcelCodec.enforceNoDataAvail
 * and only afterwards invokes the callback, so that check comes before any subclass code sees the
 * values. The callbacks themselves stay abstract here: WalletCallbacksAdapter fills them with
 * empty bodies, and the task adapters override the few they need. No case writes to reply, since
 * every callback returns void.
 */
package app.wallet;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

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

public abstract class WalletCallbacksStub extends ipc.BaseStub implements WalletCallbacks {
    /**
     * Hands this Binder interface's descriptor to ipc.BaseStub; it differs from the IOwService
     * name the proxy uses.
     */
    public WalletCallbacksStub() {
        super("com.google.android.gms.wallet.internal.IWalletServiceCallbacks");
    }

    /**
     * Returns true once the matched callback has returned, and false for any code without a case.
     * Exceptions from a parcel read or from a callback are not caught here, so they leave this
     * method.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Code 1 is an int, a MaskedWallet and a Bundle. The read order must mirror the write
            // order, because swapping two reads would decode one field's bytes as another.
            case 1: {
                int requestId = data.readInt();
                MaskedWallet maskedWallet = ipc.ParcelCodec.readParcelable(data, MaskedWallet.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                // The same check closes every case: it sits after the last read, so it sees the
                // position the full layout reached, and before the callback.
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onMaskedWalletResult(requestId, maskedWallet, bundle);
                return true;
            }
            // Code 2 matches code 1 except that the middle parcelable is a FullWallet.
            case 2: {
                int requestId = data.readInt();
                FullWallet fullWallet = ipc.ParcelCodec.readParcelable(data, FullWallet.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onFullWalletResult(requestId, fullWallet, bundle);
                return true;
            }
            // Code 3 puts a boolean between the int and the Bundle. For example, a parcel holding
            // 7, true and a Bundle ends as onIntBooleanResult(7, true, bundle), which
            // StatusCallbackAdapter turns into a task result.
            case 3: {
                int requestId = data.readInt();
                boolean result = ipc.ParcelCodec.readBoolean(data);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onIntBooleanResult(requestId, result, bundle);
                return true;
            }
            // Codes 4 and 18 share the int-then-Bundle layout, and only the code picks between
            // onIntBundleResult and onIntResult.
            case 4: {
                int requestId = data.readInt();
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onIntBundleResult(requestId, bundle);
                return true;
            }
            // There is no case 5, so that code falls to default. Code 6 decodes exactly like code
            // 3, but for WalletCallbacksAdapter subclasses its target is final and empty, so the
            // values go nowhere.
            case 6: {
                int requestId = data.readInt();
                boolean result = ipc.ParcelCodec.readBoolean(data);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onIntBooleanCallback(requestId, result, bundle);
                return true;
            }
            // From code 7 on, layouts open with a Status instead of an int; code 18 is the only
            // later case that goes back to an int.
            case 7: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                GetBuyFlowInitializationTokenResponse response =
                        ipc.ParcelCodec.readParcelable(data,
                                GetBuyFlowInitializationTokenResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onBuyFlowTokenResult(status, response, bundle);
                return true;
            }
            // Codes 8, 11 and 13 decode identically as a Status then a Bundle, and the code alone
            // picks the method.
            case 8: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onStatusResult(status, bundle);
                return true;
            }
            // Code 9 is the Status-based twin of code 3: a boolean follows the Status, and
            // StatusCallbackAdapter completes its task from it.
            case 9: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                boolean result = ipc.ParcelCodec.readBoolean(data);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onStatusBooleanResult(status, result, bundle);
                return true;
            }
            // Code 10 is a Status, a client-token response and a Bundle.
            case 10: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                GetClientTokenResponse response =
                        ipc.ParcelCodec.readParcelable(data, GetClientTokenResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onClientTokenResult(status, response, bundle);
                return true;
            }
            case 11: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onStatusOnlyResult(status, bundle);
                return true;
            }
            // Code 12 is a Status, a WebPaymentData and a Bundle.
            case 12: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                WebPaymentData webPaymentData =
                        ipc.ParcelCodec.readParcelable(data, WebPaymentData.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onWebPaymentDataResult(status, webPaymentData, bundle);
                return true;
            }
            // Code 13 reaches a final empty method in WalletCallbacksAdapter, so its subclasses
            // ignore it.
            case 13: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onStatusBundleResult(status, bundle);
                return true;
            }
            // Code 14 drives PaymentDataCallbackAdapter, which passes the Status and PaymentData
            // to TaskUtil to complete its task.
            case 14: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                PaymentData paymentData = ipc.ParcelCodec.readParcelable(data, PaymentData.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onPaymentDataResult(status, paymentData, bundle);
                return true;
            }
            // Code 15, like codes 6, 13 and 20, lands on a final empty method in
            // WalletCallbacksAdapter.
            case 15: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                GetSaveInstrumentDetailsResponse response =
                        ipc.ParcelCodec.readParcelable(data,
                                GetSaveInstrumentDetailsResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onSaveInstrumentDetailsResult(status, response, bundle);
                return true;
            }
            // Code 16 is a Status, a biometric-keys response and a Bundle.
            case 16: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                SetUpBiometricAuthenticationKeysResponse response =
                        ipc.ParcelCodec.readParcelable(data,
                                SetUpBiometricAuthenticationKeysResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onBiometricKeysResult(status, response, bundle);
                return true;
            }
            // Code 17 is a Status, a warm-up response and a Bundle.
            case 17: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                WarmUpUiProcessResponse response =
                        ipc.ParcelCodec.readParcelable(data, WarmUpUiProcessResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onWarmUpResult(status, response, bundle);
                return true;
            }
            // Code 18 returns to the int-first layout of code 4.
            case 18: {
                int requestId = data.readInt();
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onIntResult(requestId, bundle);
                return true;
            }
            // Transaction codes belong to each interface: 19 here has no link to the 19 the proxy
            // sends on IOwService.
            case 19: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                PaymentCardRecognitionIntentResponse response =
                        ipc.ParcelCodec.readParcelable(data,
                                PaymentCardRecognitionIntentResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onCardRecognitionResult(status, response, bundle);
                return true;
            }
            // Code 20 reaches a final empty method in WalletCallbacksAdapter.
            case 20: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                GetInstrumentAvailabilityResponse response =
                        ipc.ParcelCodec.readParcelable(data,
                                GetInstrumentAvailabilityResponse.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onInstrumentAvailabilityResult(status, response, bundle);
                return true;
            }
            // Code 21 is the highest code handled.
            case 21: {
                Status status = ipc.ParcelCodec.readParcelable(data, Status.CREATOR);
                PaymentMetadata paymentMetadata =
                        ipc.ParcelCodec.readParcelable(data, PaymentMetadata.CREATOR);
                Bundle bundle = ipc.ParcelCodec.readParcelable(data, Bundle.CREATOR);
                ipc.ParcelCodec.enforceNoDataAvail(data);
                onPaymentMetadataResult(status, paymentMetadata, bundle);
                return true;
            }
            // Any other code, such as 5 or 22, returns false without reading the parcel.
            default:
                return false;
        }
    }
}
