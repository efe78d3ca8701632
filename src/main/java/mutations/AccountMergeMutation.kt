/*
 * Builds and parses the MergeAccounts GraphQL mutation. The base class gets the operation name and
 * document, variables() writes the request's variables, and data() turns the answer's
 * "mergeAccounts" object into an AccountMergeResponse. That response is wrapped twice, in ZalroTec
 * and then Data.
 */
package mutations

import app.content.ContextInput2
import app.content.PackageCrossSellCardBody
import app.graphql.MapMutation
import app.graphql.ResponseMaps.boolean
import app.graphql.ResponseMaps.obj
import app.graphql.ResponseMaps.objOrNull
import app.graphql.ResponseMaps.stringOrNull
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import fragments.AccountMergeResponse

/**
 * Merges the signed-in traveller's accounts: the answer says whether it succeeded, where to go on
 * and what to show (see [AccountMergeResponse]). The context and the optional input go out as empty
 * objects (no caller sets a field of them).
 */
data class AccountMergeMutation(
    val context: ContextInput2,
    val holder: Optional<PackageCrossSellCardBody>,
) : MapMutation<AccountMergeMutation.Data>(OPERATION_NAME, DOCUMENT) {

    /**
     * Callers reach the parsed answer as data.zalroTec.mergeResponse.
     */
    data class Data(val zalroTec: ZalroTec) : Mutation.Data

    data class ZalroTec(val mergeResponse: AccountMergeResponse)

    override fun variables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        /**
         * The document declares $context as non-null (ContextInput!), so it is written on every
         * call.
         */
        writer.name("context").beginObject().endObject()
        /**
         * When holder is absent, the "input" key is left out and the nullable $input stays unset.
         */
        if (holder is Optional.Present) writer.name("input").beginObject().endObject()
    }

    override fun data(map: Map<String, Any?>): Data {
        val response = map.obj("mergeAccounts")
        // A missing experience object gives null; a present one gives an Experience whose
        // identifier may itself be null.
        fun experience(name: String) = response.objOrNull(name)?.let { AccountMergeResponse.Experience(it.stringOrNull("identifier")) }
        return Data(
            ZalroTec(
                AccountMergeResponse(
                    success = response.boolean("success"),
                    status = response.stringOrNull("status"),
                    continueUrl = response.stringOrNull("continueUrl"),
                    message = response.stringOrNull("message"),
                    analyticsPayload = response.stringOrNull("analyticsPayload"),
                    signUpExperience = experience("signUpExperience"),
                    primaryExperience = experience("primaryExperience"),
                    secondaryExperience = experience("secondaryExperience"),
                ),
            ),
        )
    }

    companion object {
        const val OPERATION_NAME = "MergeAccounts"
        /**
         * The selection set must name every key that data() reads, and the two must change
         * together.
         */
        const val DOCUMENT = "mutation MergeAccounts(\$context: ContextInput!, \$input: AccountMergeInput) " +
            "{ mergeAccounts(context: \$context, input: \$input) { success status continueUrl message analyticsPayload " +
            "signUpExperience { identifier } primaryExperience { identifier } secondaryExperience { identifier } } }"
    }
}
