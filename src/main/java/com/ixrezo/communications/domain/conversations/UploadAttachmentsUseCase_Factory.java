/*
 * Builds an UploadAttachmentsUseCase from an upload service and a telemetry value. get fetches
 * both from the stored providers and passes them to newInstance. create and newInstance serve
 * callers holding providers or ready values.
 */
package com.ixrezo.communications.domain.conversations;

import com.ixrezo.communications.core.network.UploadAttachmentsService;

import fo2.u_2;

import ng3.a_2;

import oe3.c_2;

public final class UploadAttachmentsUseCase_Factory implements c_2<UploadAttachmentsUseCase> {
    private final a_2<u_2> telemetryProvider;
    private final a_2<UploadAttachmentsService> uploadAttachmentsServiceProvider;

    /**
     * The constructor takes the service provider first and the telemetry provider second, although
     * the fields are declared the other way round. Callers must follow the parameter order.
     */
    public UploadAttachmentsUseCase_Factory(a_2<UploadAttachmentsService> uploadAttachmentsServiceProvider, a_2<u_2> telemetryProvider) {
        this.uploadAttachmentsServiceProvider = uploadAttachmentsServiceProvider;
        this.telemetryProvider = telemetryProvider;
    }

    public static UploadAttachmentsUseCase_Factory create(a_2<UploadAttachmentsService> uploadAttachmentsServiceProvider, a_2<u_2> telemetryProvider) {
        return new UploadAttachmentsUseCase_Factory(uploadAttachmentsServiceProvider, telemetryProvider);
    }

    public static UploadAttachmentsUseCase newInstance(UploadAttachmentsService uploadAttachmentsService, u_2 telemetry) {
        return new UploadAttachmentsUseCase(uploadAttachmentsService, telemetry);
    }

    @Override
    public UploadAttachmentsUseCase get() {
        // Each call asks both providers again, service before telemetry, so each use case gets
        // whatever values those providers return at that moment.
        return newInstance(this.uploadAttachmentsServiceProvider.get(), this.telemetryProvider.get());
    }
}
