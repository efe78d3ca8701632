package app.checkout3

import app.checkout.container.CheckoutSessionState
import app.graphql.type.CheckoutSessionInput
import app.module.factory.DataSourceFactory
import app.module.query.QueryDataSource
import app.module.scope.ModuleScope
import app.module.store.ModuleDataSource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import oc.c_2

internal class GiftCardDataSourceFactory(
    val scope: ModuleScope,
    val apolloClient: c_2,
    val store: CheckoutSessionState,
) : DataSourceFactory {
    override fun <T> create(componentId: String?): ModuleDataSource<T> {
        // The session id and contextInput are both passed as live flows, so a refresh sends the
        // current session. componentId is unused.
        val query = store.sessionId.map { CheckoutSessionInput(it) }
            .stateIn(scope, SharingStarted.Eagerly, CheckoutSessionInput(store.sessionId.value))
        val dataSource = GiftCardQuery(scope, store.contextInput, query)
        return QueryDataSource(apolloClient, dataSource)
    }
}
