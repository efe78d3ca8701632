/*
 * Builds Apollo compiled selections for a sign-in query once, when the object initializes. The
 * query's welviRex field takes the context and tripItemInput variables, and its result selects
 * __typename plus the selections of TripDetailsSignInSuccessFragment. getSignInSelections returns
 * that same prebuilt list on every call.
 */
package app.tripdetails.graphql

import app.content.CustomScalarTypes
import app.content.GraphQLString
import app.content.WelviRexType
import app.tripdetails.fragments.TripDetailsSignInSuccessFragment
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

/**
 * GraphQL query definition for trip sign-in operation.
 */
object TripDetailsSignInQuery {

    /**
     * The fragment's type condition is TripDetailsUISignInResponse, with
     * TripDetailsUISignInSuccessResponse as its only possible type, so the success fields apply
     * only when the non-null __typename matches that type.
     */
    private val responseFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.`type`.notNull()).build(),

        CompiledFragment.Builder("TripDetailsUISignInResponse", listOf("TripDetailsUISignInSuccessResponse"))
            .selections(TripDetailsSignInSuccessFragment.selections)
            .build()
    )

    /**
     * This property must stay below responseFields, because object properties initialize in
     * declaration order and an earlier reference would see null. welviRex has a nullable type,
     * unlike __typename, and its two arguments bind to the variables context and tripItemInput.
     */
    private val signInSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("welviRex", WelviRexType.`type`)
            .arguments(
                listOf(
                    CompiledArgument.Builder(CustomScalarTypes.`context`)
                        .value(CompiledVariable("context"))
                        .build(),
                    CompiledArgument.Builder(CustomScalarTypes.tripItemInput)
                        .value(CompiledVariable("tripItemInput"))
                        .build()
                )
            )
            .selections(responseFields)
            .build()
    )

    /**
     * Returns the selections for the trip sign-in query.
     */
    fun getSignInSelections(): List<CompiledSelection> = signInSelections
}
