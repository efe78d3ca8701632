/*
 * Dagger factory that obtains a DataCaptureTracker from TransportModule. On get, it asks the
 * builder provider for a DataCaptureEvent.Builder, hands that builder to the module's
 * dataCaptureTracker method, and returns the result after a null check.
 */
package com.eg.clickstream.dagger.modules;

import com.eg.clickstream.DataCaptureTracker;
import com.eg.clickstream.event.DataCaptureEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TransportModule_DataCaptureTrackerFactory implements Factory<DataCaptureTracker> {
	private final TransportModule module;
	private final Provider<DataCaptureEvent.Builder> dataCaptureEventBuilderProvider;

	public TransportModule_DataCaptureTrackerFactory(TransportModule module, Provider<DataCaptureEvent.Builder> dataCaptureEventBuilderProvider) {
		this.module = module;
		this.dataCaptureEventBuilderProvider = dataCaptureEventBuilderProvider;
	}

	public static TransportModule_DataCaptureTrackerFactory create(TransportModule module, Provider<DataCaptureEvent.Builder> dataCaptureEventBuilderProvider) {
		return new TransportModule_DataCaptureTrackerFactory(module, dataCaptureEventBuilderProvider);
	}

	/**
	 * Can also be called directly. checkNotNullFromProvides makes a null result from the module
	 * fail with a NullPointerException instead of being returned.
	 */
	public static DataCaptureTracker dataCaptureTracker(TransportModule instance, DataCaptureEvent.Builder dataCaptureEventBuilder) {
		DataCaptureTracker tracker = instance.dataCaptureTracker(dataCaptureEventBuilder);
		return Preconditions.checkNotNullFromProvides(tracker);
	}

	@Override
	public DataCaptureTracker get() {
		// A builder is requested on every get call, so whether trackers share a builder depends on
		// how that provider is scoped.
		return dataCaptureTracker(module, dataCaptureEventBuilderProvider.get());
	}
}
