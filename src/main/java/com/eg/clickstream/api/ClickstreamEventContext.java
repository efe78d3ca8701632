/*
 * Holds the four parts of an event context (identifiers, point of sale, device information and
 * experience) as final, non-null references set once in the constructor. It is Serializable
 * through EventContext.
 */
package com.eg.clickstream.api;

import kotlin.jvm.internal.Intrinsics;

public final class ClickstreamEventContext implements EventContext {
	private final Identifiers identifiers;

	public final Identifiers getIdentifiers() {
		return this.identifiers;
	}

	private final PointOfSale point_of_sale;
	public final PointOfSale getPoint_of_sale() {
		return this.point_of_sale;
	}

	private final DeviceInformation device_information;

	public final DeviceInformation getDevice_information() {
		return this.device_information;
	}

	private final Experience experience;

	public final Experience getExperience() {
		return this.experience;
	}

	/**
	 * Every argument is checked before any field is assigned, so a null makes construction fail
	 * with an exception naming that parameter, and no partly built object escapes.
	 */
	public ClickstreamEventContext(Identifiers identifiers, PointOfSale point_of_sale, DeviceInformation device_information, Experience experience) {
		Intrinsics.checkNotNullParameter(identifiers, "identifiers");
		Intrinsics.checkNotNullParameter(point_of_sale, "point_of_sale");
		Intrinsics.checkNotNullParameter(device_information, "device_information");
		Intrinsics.checkNotNullParameter(experience, "experience");
		this.identifiers = identifiers;
		this.point_of_sale = point_of_sale;
		this.device_information = device_information;
		this.experience = experience;
	}
}
