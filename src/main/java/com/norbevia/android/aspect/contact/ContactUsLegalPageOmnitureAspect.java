/*
 * Singleton aspect that forwards a contact-us page report to an injected
 * ContactUsOmnitureReporter. The single instance is created in the static initializer and fetched
 * through aspectOf. A ContactUsComponent must inject the reporter before any report is made.
 */
package com.norbevia.android.aspect.contact;

import com.norbevia.android.di.component.ContactUsComponent;
import com.norbevia.android.logic.omniture.reporter.ContactUsOmnitureReporter;

import org.aspectj.lang.NoAspectBoundException;

public class ContactUsLegalPageOmnitureAspect {
	public static ContactUsLegalPageOmnitureAspect ajc$perSingletonInstance;
	/**
	 * Keeps whatever the static initializer threw, so aspectOf can attach it as the cause when no
	 * instance exists.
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

	public ContactUsOmnitureReporter omnitureReporter;

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new ContactUsLegalPageOmnitureAspect();
	}

	public static ContactUsLegalPageOmnitureAspect aspectOf() {
		ContactUsLegalPageOmnitureAspect contactUsLegalPageOmnitureAspect = ajc$perSingletonInstance;
		if (contactUsLegalPageOmnitureAspect != null) {
			return contactUsLegalPageOmnitureAspect;
		}
		throw new NoAspectBoundException("com.norbevia.android.aspect.contact.ContactUsLegalPageOmnitureAspect", ajc$initFailureCause);
	}

	public void inject(ContactUsComponent contextComponent) {
		contextComponent.inject(this);
	}

	/**
	 * The reporter is a plain public field with no check, so calling this before inject leads to a
	 * NullPointerException.
	 */
	public void reportContactUsPage() {
		omnitureReporter.reportContactUsPage();
	}
}
