/*
 * Builds the checkout data-source factories, the shared IO coroutine dispatcher and the
 * network-backed repositories, so a dependency wiring layer can call it as a set of providers.
 * Each create method hands the same three inputs, a GraphQL client, the checkout session state and
 * a checkout scope, to one concrete factory by named argument. The matching as method returns that
 * very object typed as DataSourceFactory, so callers can collect the modules through one
 * interface. Each repository provider takes a network service plus a dispatcher parameter marked
 * with the same BexDispatcher annotation as provideIoDispatcher. The class keeps no state of its
 * own.
 */
package app.datasource

import android.content.Context

import com.ixrezo.bookings.scheduler.BexDispatcher
import com.ixrezo.bookings.scheduler.BexDispatchers
import com.ixrezo.risk.trustwidget.api.TrustWidgetAPI

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import app.checkout3.CheckoutDataSourceFactory
import app.checkout3.CheckoutSessionDataSourceFactory
import app.checkout3.CouponModuleDataSourceFactory
import app.checkout3.EssentialModuleDataSourceFactory
import app.checkout3.GiftCardDataSourceFactory
import app.checkout3.LegalDocumentDataSourceFactory
import app.checkout3.LegalImportantInfoModuleDataSourceFactory
import app.checkout3.LegalModuleDataSourceFactory
import app.checkout3.LegalPolicyDataSourceFactory
import app.checkout3.LegalTermsDataSourceFactory
import app.checkout3.LoyaltyDataSourceFactory
import app.checkout3.ModuleFactory
import app.checkout3.PriceDetailsModuleDataSourceFactory

import app.checkout.container.CheckoutSessionState

import scopes.CheckoutScope

import sources.DataSourceFactory

import repositories.NetworkDataRepository
import repositories.NetworkRepository
import repositories.NetworkServiceRepository
import repositories.TrustWidgetRepository

import services.NetworkService
import services.NetworkServiceApi
import services.NetworkServiceClient
import services.TrustNetworkService

import graphql.GraphQLClient

/**
 * Every create method and every repository provider constructs a new object on each call, while
 * the as methods hand back the object they receive, so converting a factory never makes a second
 * one.
 */
class DataSourceModule {

    /**
     * Named arguments let this call list the inputs in a different order from the factory's
     * constructor, and the same pattern repeats in each create method below. A renamed constructor
     * parameter therefore fails to compile in the one method that uses it, instead of silently
     * swapping the client and the session state.
     */
    fun createBookButtonDataSourceFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = CheckoutDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createCouponModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = CouponModuleDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createEssentialModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = EssentialModuleDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createGiftCardModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = GiftCardDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createLegalModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LegalModuleDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createLegalImportantInfoModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LegalImportantInfoModuleDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createLegalTermsFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LegalTermsDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    /**
     * Returns a LoyaltyDataSourceFactory, the same type that asLoyaltyDataSource accepts.
     */
    fun createLegalRulesFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LoyaltyDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createLegalPolicyFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LegalPolicyDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createLegalDocumentFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = LegalDocumentDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    /**
     * The result is a plain ModuleFactory, which asNotesDataSource widens to DataSourceFactory.
     */
    fun createNotesModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = ModuleFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    fun createPriceDetailsModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = PriceDetailsModuleDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    /**
     * Builds a CheckoutSessionDataSourceFactory, the type that asProductSummaryDataSource exposes.
     */
    fun createProductSummaryModuleFactory(
        apolloClient: GraphQLClient,
        inputStore: CheckoutSessionState,
        scope: CheckoutScope
    ) = CheckoutSessionDataSourceFactory(
        scope = scope,
        apolloClient = apolloClient,
        inputStore = inputStore,
    )

    /**
     * Dispatchers.IO is the coroutine library's shared pool for blocking work, so each call
     * returns the same dispatcher object rather than a new one. The annotation tags it with the
     * same qualifier that the repository providers below put on their dispatcher parameters.
     */
    @BexDispatcher(BexDispatchers.IO)
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Wraps a NetworkServiceApi together with the IO dispatcher, both passed by name, so the
     * argument order does not depend on the repository's constructor.
     */
    fun provideNetworkRepository(
        networkService: NetworkServiceApi,
        @BexDispatcher(BexDispatchers.IO) dispatcher: CoroutineDispatcher
    ): NetworkRepository = NetworkRepository(
        ioDispatcher = dispatcher,
        networkService = networkService,
    )

    /**
     * Unlike the other providers, this call passes its arguments by position: dispatcher first,
     * service second. It must follow NetworkDataRepository's constructor order, and because the
     * two arguments have different types, a mismatch fails to compile.
     */
    fun provideNetworkDataRepository(
        networkService: NetworkServiceClient,
        @BexDispatcher(BexDispatchers.IO) dispatcher: CoroutineDispatcher
    ): NetworkDataRepository = NetworkDataRepository(dispatcher, networkService)

    /**
     * Takes an Android Context alongside the trust service and the dispatcher, and passes a
     * function reference as well. Because the repository receives
     * TrustWidgetAPI::getTrustPayloadSync itself rather than its result, no payload is produced
     * while this provider runs; the repository decides when to invoke it.
     */
    fun provideTrustWidgetRepository(
        networkService: TrustNetworkService,
        @BexDispatcher(BexDispatchers.IO) dispatcher: CoroutineDispatcher,
        context: Context
    ): TrustWidgetRepository = TrustWidgetRepository(
        trustNetworkService = networkService,
        dispatcher = dispatcher,
        context = context,
        // Supplies the trust payload synchronously from a client config and context
        trustWidgetSyncInitialize = TrustWidgetAPI::getTrustPayloadSync,
    )

    /**
     * Has the same shape as provideNetworkRepository but takes a NetworkService, and again uses
     * named arguments so the constructor's parameter order does not matter.
     */
    fun provideServiceRepository(
        networkService: NetworkService,
        @BexDispatcher(BexDispatchers.IO) dispatcher: CoroutineDispatcher
    ): NetworkServiceRepository = NetworkServiceRepository(
        networkService = networkService,
        ioDispatcher = dispatcher
    )

    /**
     * Each as method only widens the static type. The returned DataSourceFactory is the same
     * instance that was passed in, so any state inside the factory stays shared with whatever
     * built it.
     */
    fun asPriceDetailsDataSource(priceDetailsModuleDataSourceFactory: PriceDetailsModuleDataSourceFactory): DataSourceFactory = priceDetailsModuleDataSourceFactory

    fun asProductSummaryDataSource(productSummaryModuleDataSourceFactory: CheckoutSessionDataSourceFactory): DataSourceFactory = productSummaryModuleDataSourceFactory

    /**
     * Takes the ModuleFactory that createNotesModuleFactory returns. The parameter name stands as
     * written.
     */
    fun asNotesDataSource(legalModuleDataSourceFactory: ModuleFactory): DataSourceFactory = legalModuleDataSourceFactory

    fun asBookButtonDataSource(bookButtonDataSourceFactory: CheckoutDataSourceFactory): DataSourceFactory = bookButtonDataSourceFactory

    fun asCouponDataSource(couponModuleDataSourceFactory: CouponModuleDataSourceFactory): DataSourceFactory = couponModuleDataSourceFactory

    fun asEssentialDataSource(legalModuleDataSourceFactory: EssentialModuleDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory

    fun asGiftCardDataSource(giftCardDataSourceFactory: GiftCardDataSourceFactory): DataSourceFactory = giftCardDataSourceFactory

    fun asLegalDataSource(legalModuleDataSourceFactory: LegalModuleDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory

    fun asLegalImportantInfoDataSource(legalImportantInfoModuleDataSourceFactory: LegalImportantInfoModuleDataSourceFactory): DataSourceFactory =
        legalImportantInfoModuleDataSourceFactory

    fun asLegalTermsDataSource(legalModuleDataSourceFactory: LegalTermsDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory

    fun asLoyaltyDataSource(legalModuleDataSourceFactory: LoyaltyDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory

    fun asLegalPolicyDataSource(legalModuleDataSourceFactory: LegalPolicyDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory

    /**
     * Each module shown here comes as a pair: a create method that builds the factory and an as
     * method that exposes it as a DataSourceFactory.
     */
    fun asLegalDocumentDataSource(legalModuleDataSourceFactory: LegalDocumentDataSourceFactory): DataSourceFactory = legalModuleDataSourceFactory
}
