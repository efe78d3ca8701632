/*
 * AspectJ singleton aspect that reads the X-Styx-Info response header and sends a shortened value
 * to XInfoOmnitureReporter. There are separate methods for the PDP, SRP and travel-guide
 * responses. The reporter is not injected; initOmnitureReporter takes it from a join point. That
 * call must come before any report method, or omnitureReporter is null. The PDP and SRP methods
 * take retrofit Responses, and the travel-guide method takes a response object that supplies
 * Headers.
 */
package com.norbevia.android.logic.aspect;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.omniture.reporter.XInfoOmnitureReporter;

import i.g0;
import i.x;

import okhttp3.Headers;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.b_2;

import retrofit2.Response;

public class XInfoAspect {
    public static XInfoAspect ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    XInfoOmnitureReporter omnitureReporter;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new XInfoAspect();
    }

    public static XInfoAspect aspectOf() {
        XInfoAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.norbevia.android.logic.aspect.XInfoAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public void initOmnitureReporter(b_2 joinPoint) {
        // The cast throws ClassCastException if the join point's value is not an
        // XInfoOmnitureReporter.
        omnitureReporter = (XInfoOmnitureReporter) joinPoint.a();
    }

    public void reportPDPHeader(Response<?> response) {
        String xStyxInfo = getXStyxInfo(response.headers());
        omnitureReporter.reportPdpStyxInfo(xStyxInfo);
    }

    public void reportSRPHeader(Response<?> response) {
        String xStyxInfo = getXStyxInfo(response.headers());
        omnitureReporter.reportSrpStyxInfo(xStyxInfo);
    }

    public void reportTGHeader(x.a chain, g0 response) {
        String xStyxInfo = getXStyxInfo(response.k());
        omnitureReporter.reportTravelGuideStyxInfo(xStyxInfo);
    }

    // Keeps the header value up to and including the last "aws" marker, otherwise falls back to "CHX".
    private String getXStyxInfo(Headers headers) {
        // For example, "edge-aws-1,aws-2x" gives lastIndexOf("aws") = 11, and adding 3 yields
        // "edge-aws-1,aws". The match is case-sensitive, so a value containing only "AWS" gives
        // "CHX".
        return CollectionUtils.isNotEmpty(headers.get("X-Styx-Info")) && headers.get("X-Styx-Info").contains("aws")
            ? headers.get("X-Styx-Info").substring(0, headers.get("X-Styx-Info").lastIndexOf("aws") + "aws".length())
            : "CHX";
    }

}
