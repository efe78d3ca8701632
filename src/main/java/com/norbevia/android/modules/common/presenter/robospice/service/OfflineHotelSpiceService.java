package com.norbevia.android.modules.common.presenter.robospice.service;

import com.norbevia.android.modules.common.presenter.robospice.OfflineCacheManager;
import com.octo.android.robospice.networkstate.NetworkStateChecker;

/**
 * Differs from HotelsSpiceService only in getNetworkStateChecker(), which returns an
 * OfflineCacheManager. The cache setup and the thread count are inherited.
 */
public class OfflineHotelSpiceService extends HotelsSpiceService {

	@Override
	protected NetworkStateChecker getNetworkStateChecker() {
		return new OfflineCacheManager();
	}

}
