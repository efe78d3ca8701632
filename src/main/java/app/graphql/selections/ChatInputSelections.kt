/*
 * Declares the selection set for a chat view: a required text input plus send and stop buttons and
 * an optional scroll-down button. messageInput reads its contents through a text-input fragment.
 * All three button fields select __typename plus a CCUIButton inline fragment that delegates to
 * ButtonSelections, so changing that object alters every chat button at once. The private vals are
 * initialised top to bottom when the object is first used, so each list must be declared before
 * fields refers to it.
 */
package app.graphql.selections

import app.content.ButtonFieldType
import app.content.MessageInputType
import app.content.ScrollDownButtonType
import app.content.StringType
import fragments.TextInputSelections
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection

/**
 * [CCUIControllerChatView]
 */
object ChatInputSelections {
    /**
     * This shared __typename selection is reused only by sendButtonSelections; the stop and
     * scroll-down lists each build their own equal copy.
     */
    private val typename = FieldSelection.Builder(
        name = "__typename",
        type = GraphQLTypes.notNull(StringType.type)
    ).build()

    /**
     * This is kept as an unbuilt builder rather than a Selection, because sendButtonSelections
     * adds the button fields and calls build on it. Its possible types mean the fragment applies
     * only when __typename is CCUIFloatingButton, CCUIPrimaryButton or CCUISecondaryButton; any
     * other type yields just __typename.
     */
    private val button = InlineFragment.InlineFragmentBuilder(
        "CCUIButton",
        listOf("CCUIFloatingButton", "CCUIPrimaryButton", "CCUISecondaryButton")
    )

    /**
     * messageInput: [MessageInput]
     */
    private val inputSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "EGDSTextInputField",
            listOf("EGDSTextInputField"),
        ).selections(TextInputSelections.getSelections()).build(),
    )

    /**
     * sendButton: [ButtonField]
     */
    private val sendButtonSelections = listOf(
        typename,
        button.selections(ButtonSelections.getSelections()).build()
    )

    /**
     * stopButton: [ButtonField]
     */
    private val stopButtonSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIButton",
            listOf("CCUIFloatingButton", "CCUIPrimaryButton", "CCUISecondaryButton")
        ).selections(ButtonSelections.getSelections()).build()
    )

    /**
     * scrollDownButton: [ScrollDownButton]
     */
    private val scrollDownButtonSelections = listOf(
        FieldSelection.Builder(
            name = "__typename",
            type = GraphQLTypes.notNull(StringType.type)
        ).build(),
        InlineFragment.InlineFragmentBuilder(
            "CCUIButton",
            listOf("CCUIFloatingButton", "CCUIPrimaryButton", "CCUISecondaryButton")
        ).selections(ButtonSelections.getSelections()).build()
    )

    /**
     * messageInput, sendButton and stopButton are non-null, and scrollDownButton is the only one a
     * response may leave null. For example, a sendButton whose __typename is CCUISecondaryButton
     * has its ButtonSelections fields read through the CCUIButton fragment.
     */
    val fields: List<Selection> = listOf(
        FieldSelection.Builder(
            name = "messageInput",
            type = GraphQLTypes.notNull(MessageInputType.type)
        ).selections(inputSelections).build(),
        FieldSelection.Builder(
            name = "sendButton",
            type = GraphQLTypes.notNull(ButtonFieldType.type)
        ).selections(sendButtonSelections).build(),
        FieldSelection.Builder(
            name = "stopButton",
            type = GraphQLTypes.notNull(ButtonFieldType.type)
        ).selections(stopButtonSelections).build(),
        FieldSelection.Builder(
            name = "scrollDownButton",
            type = ScrollDownButtonType.type
        ).selections(scrollDownButtonSelections).build(),
)

    /**
     * Returns the same fields instance on every call; ChatViewSelections nests it under its chat
     * view fragment.
     */
    fun getSelections(): List<Selection> = fields
}
