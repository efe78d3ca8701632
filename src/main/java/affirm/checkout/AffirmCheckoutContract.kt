package affirm.checkout

import android.content.Context
import android.content.Intent
import app.content.AffirmResult
import com.affirm.android.VcnCheckoutActivity
import com.affirm.android.model.CardDetails
import com.affirm.android.model.Checkout
import androidx.activity.result.contract.ActivityResultContract
import optionals.AttachRecInputMapper

/**
 * Input contract for launching the Affirm VCN checkout activity.
 *
 * Creates an [Intent] targeting [com.affirm.android.VcnCheckoutActivity] with the
 * provided [Checkout] as an extra, and parses the checkout token of the resulting
 * [CardDetails] into an [AffirmResult].
 */
class AffirmCheckoutContract : ActivityResultContract<Checkout, AffirmResult?>() {
    override fun createIntent(
        context: Context,
        checkout: Checkout
    ): Intent {
        val intent = Intent(context, VcnCheckoutActivity::class.java)
        intent.putExtra("checkout_extra", checkout)
        intent.putExtra("new_flow", false)
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): AffirmResult? {
        // Only -1 (Activity.RESULT_OK) counts as success; a cancelled or failed run yields null.
        if (resultCode != -1) {
            return null
        }
        // A missing intent or a missing card details extra also yields null rather than an error.
        val parsed: CardDetails? = intent?.getParcelableExtra("credit_details")
        if (parsed == null) return null
        // The status is always the success value, so failure is expressed only as null.
        return AffirmResult(
            AttachRecInputMapper.present(parsed.checkoutToken()),
            status = AttachRecInputMapper.present("STATUS_SUCCESS")
        )
    }
}
