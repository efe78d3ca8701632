/*
 * Forms the root of this selection tree: __typename plus an inline fragment that reads
 * ChatViewSelections only when the entry point's type is exactly CCUIControllerSheetEntryPoint.
 * Any other type yields just __typename.
 */
package app.graphql.selections

import app.content.StringType
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [SheetEntryPoint]
 */
object SheetEntryPointSelections {
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIControllerSheetEntryPoint",
            listOf("CCUIControllerSheetEntryPoint")
        ).selections(ChatViewSelections.getSelections()).build()
    )

    fun getSelections(): List<Selection> = fields
}
