/*
 * Each create call builds a new CheckoutDataSource from the session state's contextInput and
 * sessionId flows. It then wraps that source together with apolloClient in a QueryDataSource.
 */
package app.checkout3

import app.checkout.container.CheckoutSessionState
import app.module.factory.DataSourceFactory
import app.module.query.QueryDataSource
import app.module.scope.ModuleScope
import app.module.store.ModuleDataSource
import oc.c_2

internal class CheckoutDataSourceFactory(
    val scope: ModuleScope,
    val apolloClient: c_2,
    val store: CheckoutSessionState,
) : DataSourceFactory {
    override fun <T> create(componentId: String?): ModuleDataSource<T> {
        val query = CheckoutDataSource(scope, store.contextInput, store.sessionId)
        return QueryDataSource(apolloClient, query)
    }
}
