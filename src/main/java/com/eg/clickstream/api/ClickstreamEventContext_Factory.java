/*
 * Dagger factory for ClickstreamEventContext. It keeps one provider per constructor argument, and
 * on each get it asks every provider for a value and passes the results to the constructor. Each
 * get therefore builds a new context object.
 */
package com.eg.clickstream.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClickstreamEventContext_Factory implements Factory<ClickstreamEventContext> {
	private final Provider<Identifiers> identifiersProvider;
	private final Provider<PointOfSale> point_of_saleProvider;
	private final Provider<DeviceInformation> device_informationProvider;
	private final Provider<Experience> experienceProvider;

	public ClickstreamEventContext_Factory(Provider<Identifiers> identifiersProvider, Provider<PointOfSale> point_of_saleProvider, Provider<DeviceInformation> device_informationProvider, Provider<Experience> experienceProvider) {
		this.identifiersProvider = identifiersProvider;
		this.point_of_saleProvider = point_of_saleProvider;
		this.device_informationProvider = device_informationProvider;
		this.experienceProvider = experienceProvider;
	}

	/**
	 * Static entry point that does the same as the constructor. It only wraps the providers and
	 * does not call any of them.
	 */
	public static ClickstreamEventContext_Factory create(Provider<Identifiers> identifiersProvider, Provider<PointOfSale> point_of_saleProvider, Provider<DeviceInformation> device_informationProvider, Provider<Experience> experienceProvider) {
		return new ClickstreamEventContext_Factory(identifiersProvider, point_of_saleProvider, device_informationProvider, experienceProvider);
	}

	public static ClickstreamEventContext newInstance(Identifiers identifiers, PointOfSale point_of_sale, DeviceInformation device_information,
			Experience experience) {
		return new ClickstreamEventContext(identifiers, point_of_sale, device_information, experience);
	}

	/**
	 * Providers are called in argument order: identifiers, point of sale, device information, then
	 * experience. A null from any of them makes the constructor's check fail.
	 */
	@Override
	public ClickstreamEventContext get() {
		return newInstance(identifiersProvider.get(), point_of_saleProvider.get(), device_informationProvider.get(), experienceProvider.get());
	}
}
