package com.norbevia.android.presentation.pdp.subpage.cancellation.router;

/**
 * Told when the cancellation policy is dismissed.
 */
public interface CancellationDismissListener {

    void onDismiss();
}
