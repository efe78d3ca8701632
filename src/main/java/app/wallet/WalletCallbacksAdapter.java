/*
 * Gives every WalletCallbacks method an empty body, so a subclass overrides only the callbacks it
 * needs and any other callback is dropped. Four methods are final, so no subclass can react to
 * codes 6, 13, 15 or 20. None of the overrides declares RemoteException, which means an overriding
 * subclass cannot throw it either. The Binder decoding and the interface descriptor come from
 * WalletCallbacksStub.
 */
package app.wallet;

import android.os.Bundle;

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

public class WalletCallbacksAdapter extends WalletCallbacksStub {
    /**
     * StatusCallbackAdapter overrides this, wrapping the int code in a Status.
     */
    @Override
    public void onIntBooleanResult(int requestCode, boolean result, Bundle extras) {
    }

    @Override
    public void onIntResult(int requestCode, Bundle extras) {
    }

    @Override
    public void onIntBundleResult(int requestCode, Bundle extras) {
    }

    @Override
    public void onBuyFlowTokenResult(Status status, GetBuyFlowInitializationTokenResponse response, Bundle extras) {
    }

    /**
     * Final, so code 6 is discarded for every subclass, even though its arguments match
     * onIntBooleanResult.
     */
    @Override
    public final void onIntBooleanCallback(int requestCode, boolean result, Bundle extras) {
    }

    @Override
    public void onCardRecognitionResult(Status status, PaymentCardRecognitionIntentResponse response, Bundle extras) {
    }

    @Override
    public void onWarmUpResult(Status status, WarmUpUiProcessResponse response, Bundle extras) {
    }

    /**
     * Final: code 13 is discarded, unlike the same-shaped onStatusResult and onStatusOnlyResult,
     * which stay overridable.
     */
    @Override
    public final void onStatusBundleResult(Status status, Bundle extras) {
    }

    @Override
    public void onStatusResult(Status status, Bundle extras) {
    }

    @Override
    public void onMaskedWalletResult(int requestCode, MaskedWallet maskedWallet, Bundle extras) {
    }

    /**
     * Final: availability responses on code 20 cannot be handled by any subclass.
     */
    @Override
    public final void onInstrumentAvailabilityResult(Status status, GetInstrumentAvailabilityResponse response, Bundle extras) {
    }

    /**
     * PaymentDataCallbackAdapter overrides this to finish its task from the Status.
     */
    @Override
    public void onPaymentDataResult(Status status, PaymentData paymentData, Bundle extras) {
    }

    @Override
    public void onFullWalletResult(int requestCode, FullWallet fullWallet, Bundle extras) {
    }

    @Override
    public void onBiometricKeysResult(Status status, SetUpBiometricAuthenticationKeysResponse response, Bundle extras) {
    }

    /**
     * StatusCallbackAdapter overrides this alongside onIntBooleanResult.
     */
    @Override
    public void onStatusBooleanResult(Status status, boolean result, Bundle extras) {
    }

    @Override
    public void onClientTokenResult(Status status, GetClientTokenResponse response, Bundle extras) {
    }

    @Override
    public void onPaymentMetadataResult(Status status, PaymentMetadata paymentMetadata, Bundle extras) {
    }

    @Override
    public void onStatusOnlyResult(Status status, Bundle extras) {
    }

    @Override
    public void onWebPaymentDataResult(Status status, WebPaymentData webPaymentData, Bundle extras) {
    }

    /**
     * Final: code 15 responses are discarded for every subclass.
     */
    @Override
    public final void onSaveInstrumentDetailsResult(Status status, GetSaveInstrumentDetailsResponse response, Bundle extras) {
    }
}
