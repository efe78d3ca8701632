/*
 * Treats a response with no result as failed whatever the base class decides; with a result
 * present, the base isFailure verdict stands.
 */
package com.norbevia.android.common.model.reservation.wallet;

import com.norbevia.android.common.model.common.response.ResponseErrors;
import com.norbevia.android.common.model.common.response.ServiceResponse;

public class WalletRegistrationResult extends ServiceResponse<WalletRegistrationRemoteResult, ResponseErrors> {
    @Override
    public final boolean isFailure() {
        boolean defaultFailure = super.isFailure();
        return getResult() == null ? true : defaultFailure;
    }
}
