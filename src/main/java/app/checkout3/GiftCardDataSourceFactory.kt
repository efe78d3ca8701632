package app.checkout3

import app.checkout.container.CheckoutSessionState
import app.graphql.type.CheckoutSessionInput
import app.module.factory.DataSourceFactory
import app.module.query.QueryDataSource
import app.module.scope.ModuleScope
import app.module.store.ModuleDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import oc.c_2

internal class GiftCardDataSourceFactory(
    val scope: ModuleScope,
    val apolloClient: c_2,
    val store: CheckoutSessionState,
) : DataSourceFactory {
    override fun <T> create(componentId: String?): ModuleDataSource<T> {
        // The session id is read once when the source is created, while contextInput is passed as
        // the live flow. componentId is unused.
        val query = CheckoutSessionInput(store.sessionId.value)
        val dataSource = GiftCardQuery(scope, store.contextInput, MutableStateFlow(query))
        return QueryDataSource(apolloClient, dataSource)
    }
}
