/*
 * Builds the "PricePresentationDialog" object-type descriptor once and attaches ProductTypeTag.tag
 * through withTags.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType as Tag

class PricePresentationDialogTag {
    companion object {
        val tag = Tag
            .Builder("PricePresentationDialog")
            .withTags(listOf(ProductTypeTag.tag))
            .build()
    }
}
