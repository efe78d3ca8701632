package com.norbevia.android.presentation.keylessentry.ageverification.router;

import com.norbevia.android.presentation.keylessentry.additionaldetails.router.AdditionalDetailsCallbacks;

/**
 * The age verification step: the booking's card and why that card is asked for.
 */
public interface AgeVerificationView extends AdditionalDetailsCallbacks {

    void showWhyUseCardDialog();
}
