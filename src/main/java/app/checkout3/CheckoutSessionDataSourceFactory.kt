/*
 * Each create call builds a CheckoutSessionDataSource and wraps it with apolloClient in a
 * QueryDataSource. The data source gets the live contextInput flow, but its identifier is fixed
 * when it is created.
 */
package app.checkout3

import app.checkout.container.CheckoutSessionState
import app.graphql.type.IdentifierInput
import app.graphql.type.IdentifierType
import app.module.factory.DataSourceFactory
import app.module.query.QueryDataSource
import app.module.scope.ModuleScope
import app.module.store.ModuleDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import oc.c_2

internal class CheckoutSessionDataSourceFactory(
    val scope: ModuleScope,
    val apolloClient: c_2,
    val store: CheckoutSessionState,
) : DataSourceFactory {
    override fun <T> create(componentId: String?): ModuleDataSource<T> {
        // The identifier takes sessionId.value once and is typed CHECKOUT_SESSION_ID.
        val query = IdentifierInput(store.sessionId.value, IdentifierType.CHECKOUT_SESSION_ID)
        // The identifier is wrapped in a new MutableStateFlow, so later session id changes do not
        // reach this data source.
        val dataSource = CheckoutSessionDataSource(scope, store.contextInput, MutableStateFlow(query))
        return QueryDataSource(apolloClient, dataSource)
    }
}
