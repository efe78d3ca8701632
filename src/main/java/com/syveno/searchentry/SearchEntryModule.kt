package com.syveno.searchentry

import app.domain.store.DomainStore
import app.navigation.NavigationFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import providers.ClientInfoProvider
import urlbuilder.DeepLinkUrlBuilder

/**
 * The search entry flow's objects: one [DomainStore] for the whole program, so that the criteria
 * one screen stores are those the next one reads, and the URL builder on the point of sale's site.
 */
@Module
@InstallIn(SingletonComponent::class)
object SearchEntryModule {

    @Provides
    @Singleton
    fun provideDomainStore(): DomainStore = NavigationFactory.createNavigator()

    @Provides
    fun provideDeepLinkUrlBuilder(clientInfoProvider: ClientInfoProvider): DeepLinkUrlBuilder =
        DeepLinkUrlBuilder(clientInfoProvider.pointOfSaleUrl)
}
