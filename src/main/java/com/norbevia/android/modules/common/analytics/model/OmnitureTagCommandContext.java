/*
 * Carries the inputs of one tracking call: a page name source, events each mapped to string
 * arguments, error strings, and two nullable flags. The map and arrays are kept by reference, not
 * copied, and only the deeplink flag can change after construction.
 */
package com.norbevia.android.modules.common.analytics.model;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;

import java.util.Map;

public class OmnitureTagCommandContext {

	private ISiteCatalystPageName pagename;
	private Map<SiteCatalystEvent, String[]> events;
	private String[] errors;
	private Boolean fromDeeplink;
	private Boolean useProp33AsPagename;

	public OmnitureTagCommandContext() {
	}

	/**
	 * The flags come in the order useProp33AsPagename then fromDeeplink, unlike the field order,
	 * so check argument order at call sites.
	 */
	public OmnitureTagCommandContext(ISiteCatalystPageName pagename, Map<SiteCatalystEvent, String[]> events, String[] errors, Boolean useProp33AsPagename, Boolean fromDeeplink) {
		this.pagename = pagename;
		this.events = events;
		this.errors = errors;
		this.useProp33AsPagename = useProp33AsPagename;
		setFromDeeplink(fromDeeplink);
	}

	public ISiteCatalystPageName getPagename() {
		return pagename;
	}

	public Map<SiteCatalystEvent, String[]> getEvents() {
		return events;
	}

	public String[] getErrors() {
		return errors;
	}

	public Boolean getUseProp33AsPagename() {
		return useProp33AsPagename;
	}

	public Boolean getFromDeeplink() {
		return fromDeeplink;
	}

	public void setFromDeeplink( Boolean fromDeeplink ) {
		this.fromDeeplink = fromDeeplink;
	}
}
