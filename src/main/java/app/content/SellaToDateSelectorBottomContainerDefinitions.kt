/*
 * Declares the SellaToDateSelectorBottomContainer union, whose single possible member is the
 * SellaToDateSelector definition, held as a companion value.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class SellaToDateSelectorBottomContainerDefinitions {
    companion object {
        val definition: UnionType = UnionType("SellaToDateSelectorBottomContainer", SellaToDateSelectorDefinitions.definition)
    }
}
