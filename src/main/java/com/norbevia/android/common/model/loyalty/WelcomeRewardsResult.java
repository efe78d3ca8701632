/*
 * ServiceResponse specialization whose isFailure() adds one rule to the inherited check: a null
 * result is a failure even when the superclass reports success.
 */
package com.norbevia.android.common.model.loyalty;

import com.norbevia.android.common.model.common.response.ResponseErrors;
import com.norbevia.android.common.model.common.response.ServiceResponse;

public class WelcomeRewardsResult extends ServiceResponse<WelcomeRewardsRemoteResult, ResponseErrors> {

    @Override
    public final boolean isFailure() {
        // The superclass verdict is kept, and the null check below can only turn success into
        // failure, never the reverse.
        boolean isFailure = super.isFailure();

        // a missing result always counts as a failure
        if (getResult() == null) {
           isFailure = true;
        }
        return isFailure;
    }

}
