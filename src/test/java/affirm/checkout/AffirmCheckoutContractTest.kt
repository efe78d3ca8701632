/*
 * Checks both halves of AffirmCheckoutContract. createIntent targets Affirm's VcnCheckoutActivity
 * and carries the same Checkout under checkout_extra. parseResult turns an OK result that holds
 * CardDetails into an AffirmResult with that card's token and a success status, and gives null
 * otherwise.
 */
package affirm.checkout

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import app.content.AffirmResult
import com.affirm.android.VcnCheckoutActivity
import com.affirm.android.model.CardDetails
import com.affirm.android.model.Checkout
import com.apollographql.apollo3.api.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class AffirmCheckoutContractTest {

    private val contract = AffirmCheckoutContract()

    @Test
    fun theCheckoutGoesToAffirmAndACompletedOneGivesItsToken() {
        val checkout = Checkout.builder().setItems(emptyMap()).setTotal(BigDecimal("123.45")).build()
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), checkout)
        assertEquals(VcnCheckoutActivity::class.java.name, intent.component!!.className)
        assertSame(checkout, intent.getParcelableExtra<Checkout>("checkout_extra"))

        // The parcel holds only one string and is rewound to position zero before CardDetails is
        // read from it; the test expects that string back as the token.
        val parcel = Parcel.obtain().apply { writeString("tok-42"); setDataPosition(0) }
        val answer = Intent().putExtra("credit_details", CardDetails.CREATOR.createFromParcel(parcel))
        assertEquals(
            AffirmResult(Optional.present("tok-42"), Optional.present("STATUS_SUCCESS")),
            contract.parseResult(Activity.RESULT_OK, answer)
        )
        // A cancelled checkout, or one that returned no card, gives no result.
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, answer))
        assertNull(contract.parseResult(Activity.RESULT_OK, Intent()))
    }
}
