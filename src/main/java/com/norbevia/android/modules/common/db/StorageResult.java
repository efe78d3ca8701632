/*
 * Two-valued outcome of a storage operation: success or failure.
 */
package com.norbevia.android.modules.common.db;

public enum StorageResult {
	SUCCESS, FAILED;
}
