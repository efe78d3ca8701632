/*
 * Supplies a DataSourceFactory that can be handed wherever one is required, while any attempt to
 * create a data source through it fails.
 */
package app.navigation

import data.DataSource
import datasource.DataSourceFactory

/**
 * Provides a stub DataSourceFactory for SearchEntryFormsContainer,
 * which does not use QueryComponents.
 */
object DataSourceFactoryProvider {
    /**
     * Builds a new stub on each call; no instance is cached or shared.
     */
    fun createDataSourceFactory(): DataSourceFactory {
        return StubDataSourceFactory()
    }

    class StubDataSourceFactory : DataSourceFactory {
        override fun <T : Any> create(componentId: String): DataSource<T> {
            // Thrown for every componentId, including an empty one, and for every T, so this
            // method never returns a DataSource and callers must not depend on it.
            throw UnsupportedOperationException(
                "SearchEntryFormsContainer does not use QueryComponents yet. " +
                "This DataSourceFactory stub only exists to satisfy the container " +
                "framework's Dagger multibinding requirement."
            )
        }
    }
}
