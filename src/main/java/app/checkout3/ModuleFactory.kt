/*
 * Supplies data sources for checkout modules. Each create call builds a styled selector query over
 * the session store's id and context, and wraps it in a GraphQL-backed source.
 */
package app.checkout3

import app.checkout.container.CheckoutSessionState
import experiments.ExperimentHelper
import graphql.GraphQLClient
import modules.DataSource
import params.DataSourceFactory
import queries.QueryDataSource
import scopes.ModuleScope
import sharedui.SharedUI

class ModuleFactory(
    val scope: ModuleScope,
    val apolloClient: GraphQLClient,
    val store: CheckoutSessionState
) : DataSourceFactory {
    override fun <T> create(
        componentId: String?
    ): DataSource<T> {
        // The experiment is checked on every create call: "radio" when it is enabled, "dropdown"
        // otherwise.
        val selectorStyle =
            if (ExperimentHelper.isEnabled(SharedUI.instance.experimentProvider)) { "radio" } else { "dropdown" }
        val query = StyledSelectorQuery(
            scope = scope,
            sessionId = store.sessionId,
            contextInput = store.context,
            selectorStyle = selectorStyle
        )
        // Because of type erasure, the cast to DataSource<T> is not checked at runtime, and every
        // caller gets this same query-backed source whatever T it asks for.
        return QueryDataSource(
            apolloClient = apolloClient,
            query = query
        ) as DataSource<T>
    }
}
