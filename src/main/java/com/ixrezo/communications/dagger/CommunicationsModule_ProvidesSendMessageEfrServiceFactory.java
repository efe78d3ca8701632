/*
 * Supplies a SendMessageEfrService. get pulls one value from each of the five stored providers and
 * hands them, with the stored module, to providesSendMessageEfrService. That method calls the
 * module's method of the same name and returns the result through f_2.e. create and the static
 * method serve callers that hold providers or ready values.
 */
package com.ixrezo.communications.dagger;

import android.content.Context;

import com.ixrezo.bookings.platformfeatures.firebase.FirebaseCrashlyticsLogger;
import com.ixrezo.bookings.server.EndpointProviderInterface;
import com.ixrezo.communications.trustwidget.SendMessageEfrService;

import fo2.p_2;

import ng3.a_2;

import oe3.c_2;
import oe3.f_2;

import pi3.o0_2;

public final class CommunicationsModule_ProvidesSendMessageEfrServiceFactory implements c_2<SendMessageEfrService> {
    private final a_2<o0_2> coroutineScopeProvider;
    private final a_2<Context> contextProvider;
    private final a_2<EndpointProviderInterface> endpointProvider;
    private final a_2<p_2> httpClientProvider;
    private final a_2<FirebaseCrashlyticsLogger> loggerProvider;
    /**
     * The same module instance is used on every get call, while each of the five providers is
     * asked afresh each time.
     */
    private final CommunicationsModule module;

    /**
     * The parameter order is module first, then scope, context, endpoint, HTTP client and logger.
     * create and the static builder keep this same order.
     */
    public CommunicationsModule_ProvidesSendMessageEfrServiceFactory(CommunicationsModule module, a_2<o0_2> coroutineScopeProvider, a_2<Context> contextProvider, a_2<EndpointProviderInterface> endpointProvider, a_2<p_2> httpClientProvider, a_2<FirebaseCrashlyticsLogger> loggerProvider) {
        this.module = module;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.contextProvider = contextProvider;
        this.endpointProvider = endpointProvider;
        this.httpClientProvider = httpClientProvider;
        this.loggerProvider = loggerProvider;
    }

    public static CommunicationsModule_ProvidesSendMessageEfrServiceFactory create(CommunicationsModule module, a_2<o0_2> coroutineScopeProvider, a_2<Context> contextProvider, a_2<EndpointProviderInterface> endpointProvider, a_2<p_2> httpClientProvider, a_2<FirebaseCrashlyticsLogger> loggerProvider) {
        return new CommunicationsModule_ProvidesSendMessageEfrServiceFactory(module, coroutineScopeProvider, contextProvider, endpointProvider, httpClientProvider, loggerProvider);
    }

    public static SendMessageEfrService providesSendMessageEfrService(CommunicationsModule module, o0_2 coroutineScope, Context context, EndpointProviderInterface endpointProvider, p_2 httpClient, FirebaseCrashlyticsLogger logger) {
        // Returns the value f_2.e gives for the module's result rather than that result directly.
        return f_2.e(module.providesSendMessageEfrService(coroutineScope, context, endpointProvider, httpClient, logger));
    }

    @Override
    public SendMessageEfrService get() {
        // Arguments are evaluated left to right, so the providers are asked in their listed order
        // before the module method runs. Their order must match the parameters of
        // providesSendMessageEfrService.
        return providesSendMessageEfrService(this.module, this.coroutineScopeProvider.get(), this.contextProvider.get(), this.endpointProvider.get(), this.httpClientProvider.get(), this.loggerProvider.get());
    }
}
