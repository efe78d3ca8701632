/*
 * Looks up spinner entries by linear search for the first entry whose value equals the given one.
 * It returns that entry's index or -1, or the entry itself or null.
 */
package com.norbevia.android.common.widget.util;

import com.norbevia.android.common.widget.model.SpinnerEntry;

public final class SpinnerEntryUtil {

	private SpinnerEntryUtil() {

	}

	public static <T> SpinnerEntry<T> findEntry(SpinnerEntry<T>[] entries,
			T value) {
		SpinnerEntry<T> result = null;
		int index = findIndex(entries, value);
		if (index != -1) {
			result = entries[index];
		}
		return result;
	}

	public static <T> int findIndex(SpinnerEntry<T>[] entries, T value) {
		int index = -1;
		for (int i = 0; i < entries.length; i++) {
			// equals is called on each entry's value, so entry values must be non-null; a null
			// search value never matches.
			if (entries[i].getValue().equals(value)) {
				index = i;
				break;
			}
		}

		return index;
	}

}
