package com.norbevia.android.modules.common.presenter.robospice.service;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.binary.InFileInputStreamObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.string.InFileStringObjectPersister;

/**
 * Only the cache setup in createCacheManager(Application) and the fixed thread count are defined
 * here; OfflineHotelSpiceService inherits both.
 */
public class HotelsSpiceService extends SpiceService {

	@Override
	public CacheManager createCacheManager(Application application) throws CacheCreationException {
		CacheManager cacheManager = new CacheManager();
		InFileStringObjectPersister inFileStringObjectPersister = new InFileStringObjectPersister(application);
		InFileInputStreamObjectPersister inFileInputStreamObjectPersister = new InFileInputStreamObjectPersister(application);
		// Both persisters go on the same instance, the string one before the stream one. Keep this
		// order unless the cache lookup order is meant to change.
		cacheManager.addPersister(inFileStringObjectPersister);
		cacheManager.addPersister(inFileInputStreamObjectPersister);
		return cacheManager;
	}

	@Override
	public int getThreadCount() {
		return 3;
	}
}
