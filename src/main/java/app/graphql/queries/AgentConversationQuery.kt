/*
 * Builds, innermost first, the selection tree for an agentConversationController query. The outer
 * field takes a context variable and nests conversationController, which takes a useCaseId
 * variable. That field selects __typename plus a fragment on CCUIConversationControllerResponse
 * covering the inline and sheet entry points. Only the outermost list is public.
 */
package app.graphql.queries

import app.content.AgentConversationControllerType
import app.content.ConversationControllerType
import app.content.CustomScalarTypes
import app.content.TitleSource
import app.graphql.selections.SheetEntryPointSelections
import optionals.Argument
import optionals.FieldSelection
import optionals.GraphQLTypes
import optionals.InlineFragment
import optionals.Selection
import optionals.Variable

public object AgentConversationQuery {
  /**
   * Selecting __typename lets the client tell which of the two possible types arrived, so the
   * sheet entry-point selections can be matched.
   */
  private val responseTypes: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "__typename",
          type =
              GraphQLTypes.nonNull(TitleSource.type())).build(),
      InlineFragment.InlineFragmentBuilder(
          type = "CCUIConversationControllerResponse",
          possibleTypes = listOf("CCUIControllerInlineEntryPoint",
              "CCUIControllerSheetEntryPoint")).selections(SheetEntryPointSelections.getSelections()).build(),
  )

  private val conversationControllerSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "conversationController",
          type =
              GraphQLTypes.nonNull(ConversationControllerType.type()))
          .arguments(listOf(
              Argument.DirectiveBuilder(
                  directive =
                      AgentConversationControllerType.useCaseIdArgument()).variable(Variable("useCaseId")).build(),
          ))
          .selections(responseTypes)
          .build(),
  )

  /**
   * Declared after the lists it nests, because object properties initialize in source order and an
   * earlier reference would read null.
   */
  public val agentConversationControllerSelections: List<Selection> = listOf(
      FieldSelection.Builder(
          name = "agentConversationController",
          type =
              GraphQLTypes.nonNull(AgentConversationControllerType.type()))
          .arguments(listOf(
              Argument.DirectiveBuilder(
                  directive = CustomScalarTypes.contextType()).variable(Variable("context")).build(),
          ))
          .selections(conversationControllerSelections)
          .build(),
  )
}
