package com.norbevia.android.modules.common.presenter;

import android.app.Activity;
import android.content.Context;

/** Utility methods to the Context object. */
public final class ContextUtil {

	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private ContextUtil() {
	}

	/**
	 * If the context is an activity, this method checks if the activity has already
	 * been finished. If the context is not an activity, always returns false.
	 * @param context the context which is checked
	 * @return true if the context is an activity which has already been finished.
	 */
	public static boolean isContextFinished(Context context) {
		// A null context is not an Activity, so it yields false.
		if (context instanceof Activity) {
			return ((Activity) context).isFinishing();
		}
		return false;
	}

}
