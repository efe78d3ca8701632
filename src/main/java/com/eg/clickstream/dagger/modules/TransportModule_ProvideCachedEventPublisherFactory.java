/*
 * Dagger factory that exposes a CachedEventPublisher under the EventPublisher type. On get, it
 * takes the concrete publisher from its provider, passes it to the module's
 * provideCachedEventPublisher method, and returns that method's result after a null check.
 */
package com.eg.clickstream.dagger.modules;

import com.eg.clickstream.CachedEventPublisher;
import com.eg.clickstream.api.EventPublisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportModule_ProvideCachedEventPublisherFactory implements Factory<EventPublisher> {
	private final TransportModule module;
	private final Provider<CachedEventPublisher> publisherProvider;

	public TransportModule_ProvideCachedEventPublisherFactory(TransportModule module, Provider<CachedEventPublisher> publisherProvider) {
		this.module = module;
		this.publisherProvider = publisherProvider;
	}

	public static TransportModule_ProvideCachedEventPublisherFactory create(TransportModule module, Provider<CachedEventPublisher> publisherProvider) {
		return new TransportModule_ProvideCachedEventPublisherFactory(module, publisherProvider);
	}

	/**
	 * A null from the module method raises a NullPointerException here via
	 * checkNotNullFromProvides.
	 */
	public static EventPublisher provideCachedEventPublisher(TransportModule instance, CachedEventPublisher publisher) {
		EventPublisher eventPublisher = instance.provideCachedEventPublisher(publisher);
		return Preconditions.checkNotNullFromProvides(eventPublisher);
	}

	@Override
	public EventPublisher get() {
		// Each get asks the provider again, so whether the same publisher instance is reused
		// depends on how that provider is scoped.
		return provideCachedEventPublisher(module, publisherProvider.get());
	}
}
