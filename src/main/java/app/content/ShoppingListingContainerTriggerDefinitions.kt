/*
 * Declares the ShoppingListingContainerTrigger union, whose single possible member is the
 * ShoppingProductContentSectionSubtype definition, held in the companion.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class ShoppingListingContainerTriggerDefinitions {
    companion object {
        val definition: UnionType = UnionType("ShoppingListingContainerTrigger", ShoppingProductContentSectionSubtype.definition)
    }
}
