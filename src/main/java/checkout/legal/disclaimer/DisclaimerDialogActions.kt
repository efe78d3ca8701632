/*
 * Groups open and close callbacks for a web view, an RnR dialog, a legal item list sheet and a
 * cancellation policy dialog into one value.
 */
package checkout.legal.disclaimer

import legalitems.CancellationPolicy
import legalitems.LegalItemList

/**
 * Every open callback except openRnRDialog takes the item to show. Every close callback takes
 * nothing.
 */
data class DisclaimerDialogActions(val openWebView: (String) -> Unit,
                                   val closeWebView: () -> Unit,
                                   val openRnRDialog: () -> Unit,
                                   val closeRnRDialog: () -> Unit,
                                   val openLegalItemListSheet: (LegalItemList) -> Unit,
                                   val closeLegalItemListSheet: () -> Unit,
                                   val openCancellationPolicyDialog: (CancellationPolicy) -> Unit,
                                   val closeCancellationPolicyDialog: () -> Unit)
