/*
 * Hilt module, installed in the singleton component, that tells Dagger which implementation to
 * supply for each communications data-source interface. Each abstract @Binds method maps one
 * interface to its implementation, so any class that injects the interface receives that
 * implementation. No scope annotation appears here, so sharing depends on how each implementation
 * is scoped.
 */
package com.ixrezo.communications.core.data.di

import com.ixrezo.communications.core.data.sources.CommunicationsEntryPointDataSource
import com.ixrezo.communications.core.data.sources.CommunicationsEntryPointDataSourceImpl
import com.ixrezo.communications.core.data.sources.ConversationsDataSource
import com.ixrezo.communications.core.data.sources.ConversationsDataSourceImpl
import com.ixrezo.communications.core.data.sources.NotificationsDataSource
import com.ixrezo.communications.core.data.sources.NotificationsDataSourceImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class DataSourcesModule {
    @Binds
    abstract fun bindConversationsDataSource(impl: ConversationsDataSourceImpl): ConversationsDataSource

    @Binds
    abstract fun bindCommunicationsEntryPointDataSource(impl: CommunicationsEntryPointDataSourceImpl): CommunicationsEntryPointDataSource

    @Binds
    abstract fun bindNotificationsDataSource(impl: NotificationsDataSourceImpl): NotificationsDataSource
}
