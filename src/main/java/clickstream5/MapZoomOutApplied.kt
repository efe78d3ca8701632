/*
 * Assembles the map zoom-out payload from event, identifier and experience parts plus an optional
 * request and error list. Callers start with create(), set request or errorList on the returned
 * Builder, then call build(). Gson writes each part under its snake_case key.
 */
package clickstream5

import com.google.gson.annotations.SerializedName

/**
 * Because errorList is an Array, the generated equals and hashCode compare it by reference, so two
 * payloads with equal errors still differ.
 */
data class MapZoomOutApplied(
    @SerializedName("event") var event: Event,
    @SerializedName("identifiers") var identifiers: Identifiers,
    @SerializedName("experience") var experience: Experience,
    @SerializedName("request") var request: Request? = null,
    @SerializedName("error_list") var errorList: Array<ErrorListItem>? = null
) : com.eg.clickstream.schema_v5.Event {

    class Builder(
        var event: Event,
        var identifiers: Identifiers,
        var experience: Experience

    ) {
        var request: Request? = null

        var errorList: Array<ErrorListItem>? = null

        fun build(): MapZoomOutApplied {
            return MapZoomOutApplied(
                event,
                identifiers,
                experience,
                request,
                errorList,
            )
        }


    }


    companion object {
        @JvmStatic
        fun create(
            event: Event,
            identifiers: Identifiers,
            experience: Experience,
        ): Builder {
            return MapZoomOutApplied.Builder(
                event,
                identifiers,
                experience
            )
        }


    }
}
