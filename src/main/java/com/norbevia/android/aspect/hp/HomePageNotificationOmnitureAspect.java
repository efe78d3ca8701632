/*
 * Singleton home page aspect that passes notification visibility on to an injected
 * NotificationsOmnitureReporter. The static initializer creates the only instance, and aspectOf
 * returns it or throws NoAspectBoundException with the stored cause. A HomePageComponent must call
 * inject before reportOnNotifications, because the getter throws
 * UninitializedPropertyAccessException while the field is still null.
 */
package com.norbevia.android.aspect.hp;

import com.norbevia.android.di.component.homepage.HomePageComponent;
import com.norbevia.android.logic.omniture.reporter.NotificationsOmnitureReporter;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.NoAspectBoundException;

public final class HomePageNotificationOmnitureAspect extends HomePageBaseAspect {
	public static HomePageNotificationOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Set only if creating the instance threw; otherwise it stays null and aspectOf never uses it.
	 */
	private static Throwable ajc$initFailureCause;

	static
	{
		try {
			ajc$postClinit();
		} catch (Throwable e) {
			ajc$initFailureCause = e;
		}
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new HomePageNotificationOmnitureAspect();
	}

	public static HomePageNotificationOmnitureAspect aspectOf() {
		HomePageNotificationOmnitureAspect homePageNotificationOmnitureAspect = ajc$perSingletonInstance;
		if (homePageNotificationOmnitureAspect != null) {
			return homePageNotificationOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.hp.HomePageNotificationOmnitureAspect", ajc$initFailureCause);
	}

	public NotificationsOmnitureReporter notificationsOmnitureReporter;

	public final NotificationsOmnitureReporter getNotificationsOmnitureReporter() {
		NotificationsOmnitureReporter notificationsOmnitureReporter = this.notificationsOmnitureReporter;
		if (notificationsOmnitureReporter != null) {
			return notificationsOmnitureReporter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("notificationsOmnitureReporter");
		throw null;
	}

	public final void inject(HomePageComponent homePageComponent) {
		Intrinsics.checkNotNullParameter(homePageComponent, "component");
		homePageComponent.inject(this);
	}

	/**
	 * The flag is passed through as is. Both true and false produce a report, differing only in
	 * the value sent.
	 */
	public final void reportOnNotifications(boolean isShown) {
		getNotificationsOmnitureReporter().reportNotifications(isShown);
	}
}
