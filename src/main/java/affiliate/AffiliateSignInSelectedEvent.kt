/*
 * Defines a clickstream event that pairs Event metadata with an Experience, which Gson writes
 * under the keys event and experience. newBuilder takes both parts up front, and build creates the
 * event from whatever values the builder holds at that moment.
 */
package affiliate

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

internal data class AffiliateSignInSelected(
    @SerializedName("event")
    var event: Event,
    @SerializedName("experience")
    var experience: Experience
) : com.eg.clickstream.schema_v5.Event {
    companion object {
        @JvmStatic fun newBuilder(
              event: Event
            , experience: Experience
        ) =
            AffiliateSignInSelected.AffiliateSignInSelectedBuilder(
                  event = event
                , experience = experience
            )
    }

    internal class AffiliateSignInSelectedBuilder internal constructor(
          internal var event: Event
        , internal var experience: Experience
    ) {
        fun build() =
            AffiliateSignInSelected(
                  event = this.event
                , experience = this.experience
            )
    }
}
