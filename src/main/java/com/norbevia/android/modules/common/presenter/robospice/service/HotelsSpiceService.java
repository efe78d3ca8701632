package com.norbevia.android.modules.common.presenter.robospice.service;

import android.app.Application;

import com.octo.android.robospice.SpiceService;

/**
 * Only the cache setup in a(Application) and the fixed value from a() are defined here;
 * OfflineHotelSpiceService inherits both.
 */
public class HotelsSpiceService extends SpiceService {

	@Override
	public com.octo.android.robospice.c.a_2 a(Application application) throws com.octo.android.robospice.c.b.a_2 {
		com.octo.android.robospice.c.a_2 cacheManager = new com.octo.android.robospice.c.a_2();
		com.octo.android.robospice.c.e.a_2 inFileObjectPersister = new com.octo.android.robospice.c.e.a_2(application);
		com.octo.android.robospice.c.a.a_2 inMemoryObjectPersister = new com.octo.android.robospice.c.a.a_2(application);
		// Both persisters go on the same instance, the file one before the memory one. Keep this
		// order unless the cache lookup order is meant to change.
		cacheManager.a(inFileObjectPersister);
		cacheManager.a(inMemoryObjectPersister);
		return cacheManager;
	}

	@Override
	public int a() {
		return 3;
	}
}
