/*
 * Dagger factory that produces a DataCaptureEvent.Builder by passing an EventPublisher from its
 * provider to the module's externalEventBuilder method. Its output is the builder type that the
 * tracker factory consumes.
 */
package com.eg.clickstream.dagger.modules;

import com.eg.clickstream.api.EventPublisher;
import com.eg.clickstream.event.DataCaptureEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportModule_ExternalEventBuilderFactory implements Factory<DataCaptureEvent.Builder> {
	private final TransportModule module;
	private final Provider<EventPublisher> eventPublisherProvider;

	public TransportModule_ExternalEventBuilderFactory(TransportModule module, Provider<EventPublisher> eventPublisherProvider) {
		this.module = module;
		this.eventPublisherProvider = eventPublisherProvider;
	}

	public static TransportModule_ExternalEventBuilderFactory create(TransportModule module, Provider<EventPublisher> eventPublisherProvider) {
		return new TransportModule_ExternalEventBuilderFactory(module, eventPublisherProvider);
	}

	/**
	 * A null builder from the module is rejected by checkNotNullFromProvides with a
	 * NullPointerException rather than reaching callers.
	 */
	public static DataCaptureEvent.Builder externalEventBuilder(TransportModule instance, EventPublisher eventPublisher) {
		DataCaptureEvent.Builder builder = instance.externalEventBuilder(eventPublisher);
		return Preconditions.checkNotNullFromProvides(builder);
	}

	@Override
	public DataCaptureEvent.Builder get() {
		// The publisher provider is queried on every call, before the module method runs.
		return externalEventBuilder(module, eventPublisherProvider.get());
	}
}
