/*
 * Lists the fields of an image card: optional description, required identifier and title, and an
 * optional image read through a same-named Image fragment that reuses ImageSelections.
 */
package app.graphql.selections

import app.content.ImageType
import app.content.StringType
import imagefragments.ImageSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

object ImageCardSelections {
    /**
     * Unlike the nested lists elsewhere, this one is public, so other code can reuse the image
     * selection on its own. __typename decides whether the Image fragment applies.
     */
    val imageSelections: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type),
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            name = "Image",
            possibleTypes = listOf("Image"),
        ).selections(ImageSelections.getSelections()).build()
    )

    /**
     * identifier and title are non-null; description and image are nullable.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "description",
            type = StringType.type
        ).build(),
        FieldSelection.Builder(
            name = "identifier",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        FieldSelection.Builder(
            name = "image",
            type = ImageType.type
        ).selections(imageSelections).build(),
        FieldSelection.Builder(
            name = "title",
            type = GraphQLTypes.notNull(StringType.type)
        ).build()
)

    /**
     * Returns fields unchanged, the same instance each time.
     */
    fun getSelections(): List<Selection> = fields
}
