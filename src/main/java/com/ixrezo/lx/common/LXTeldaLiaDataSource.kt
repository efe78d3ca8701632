/*
 * Declares a source of two response streams, a banner and a messaging card, each chosen by page
 * location; the banner also takes a loyalty-currency input.
 */
package com.ixrezo.lx.common

import app.content.PageLocation
import app.graphql.Response2
import optionals.AttachRecInputMapper
import onekey.OneKeyBannerModel
import onekey.OneKeyMessagingModel
import streams.DataStream

interface LXTeldaLiaDataSource {

    fun oneKeyBanner(pageLocation: PageLocation, useLoyaltyCurrency: AttachRecInputMapper<Boolean>): DataStream<Response2<OneKeyBannerModel.Banner>>

    fun oneKeyMessagingCard(pageLocation: PageLocation): DataStream<Response2<OneKeyMessagingModel.Card>>

}
