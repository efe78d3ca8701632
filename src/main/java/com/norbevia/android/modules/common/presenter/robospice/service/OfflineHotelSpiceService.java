package com.norbevia.android.modules.common.presenter.robospice.service;

import com.norbevia.android.modules.common.presenter.robospice.OfflineCacheManager;

/**
 * Differs from HotelsSpiceService only in b(), which returns an OfflineCacheManager. The cache
 * setup in a(Application) and the value from a() are inherited.
 */
public class OfflineHotelSpiceService extends HotelsSpiceService {

	@Override
	protected com.octo.android.robospice.b.b_2 b() {
		return new OfflineCacheManager();
	}

}
