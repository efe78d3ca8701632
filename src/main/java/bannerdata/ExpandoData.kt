package bannerdata

import query.StrategicPartnershipBannerQuery

/** The strategic partnership banner that an expando banner is drawn from: the query's answer. */
data class ExpandoData(val content: StrategicPartnershipBannerQuery.Data)
