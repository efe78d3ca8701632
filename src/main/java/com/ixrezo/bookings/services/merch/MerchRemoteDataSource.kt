/*
 * Fixes the graph data source contract to take campaign query parameters and return campaign
 * recommendations query data.
 */
package com.ixrezo.bookings.services.merch

import cl.CampaignRecommendationsQuery

import com.ixrezo.bookings.services.repo.GraphDataSource

interface MerchRemoteDataSource : GraphDataSource<CampaignRecommendationsQueryParams, CampaignRecommendationsQuery.Data>
