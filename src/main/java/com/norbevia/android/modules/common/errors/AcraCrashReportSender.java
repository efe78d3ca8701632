/*
 * Sends ACRA crash reports through CrashReportService. send renames report fields through a static
 * table, adds device and version values, logs the resulting map and posts it. The rename table is
 * filled once at class load and shared by every sender. Each sender holds its own service instance
 * and the application context taken in its constructor. Depending on the exception type, a failure
 * to send is either logged or turned into ACRA's ReportSenderException.
 */
package com.norbevia.android.modules.common.errors;

import android.content.Context;
import android.util.Log;

import com.norbevia.android.common.service.ApplicationInfoService;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.crashreport.service.CrashReportService;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.acra.CrashReportData;
import org.acra.ReportField;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class AcraCrashReportSender implements ReportSender {

    private static final String LOG_TAG = "AcraCrashReportSender";
    
    //key  = ACRA param name
    //value = transformed param name
    private static Map<String, String> parameterNameTransformMap = new HashMap<String, String>();
    static {
        // transformParameterNames looks keys up by the report field's exact enum name. A field
        // whose name is absent from this table keeps its own name unchanged.
        parameterNameTransformMap.put("entry.0.single", "versionName");
        parameterNameTransformMap.put("entry.1.single", "packageName");
        parameterNameTransformMap.put("entry.2.single", "filePath");
        parameterNameTransformMap.put("entry.3.single", "phoneModel");
        parameterNameTransformMap.put("entry.4.single", "androidVersion");
        parameterNameTransformMap.put("entry.5.single", "board");
        parameterNameTransformMap.put("entry.6.single", "brand");
        parameterNameTransformMap.put("entry.7.single", "device");
        parameterNameTransformMap.put("entry.8.single", "buildDisplay");
        parameterNameTransformMap.put("entry.9.single", "fingerPrint");
        parameterNameTransformMap.put("entry.10.single", "host");
        parameterNameTransformMap.put("entry.11.single", "buildId");
        parameterNameTransformMap.put("entry.12.single", "model");
        parameterNameTransformMap.put("entry.13.single", "product");
        parameterNameTransformMap.put("entry.14.single", "tags");
        parameterNameTransformMap.put("entry.15.single", "time");
        parameterNameTransformMap.put("entry.16.single", "type");
        parameterNameTransformMap.put("entry.17.single", "user");
        parameterNameTransformMap.put("entry.18.single", "totalMemorySize");
        parameterNameTransformMap.put("entry.19.single", "availableMemorySize");
        parameterNameTransformMap.put("entry.20.single", "customData");
        parameterNameTransformMap.put("entry.21.single", "stackTrace");
        parameterNameTransformMap.put("entry.22.single", "initialConfiguration");
        parameterNameTransformMap.put("entry.23.single", "crashConfiguration");
        parameterNameTransformMap.put("entry.24.single", "display");
        parameterNameTransformMap.put("entry.25.single", "userComment");
        parameterNameTransformMap.put("entry.26.single", "userCrashDate");
    }
    
    /**
     * Each sender creates its own service in this field initializer, and every send call reuses
     * it.
     */
    private CrashReportService crashReportService = new CrashReportService();
    private Context applicationContext;
    
    public AcraCrashReportSender(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held by the sender.
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    public void send(CrashReportData errorContent) throws ReportSenderException {
        
        // Renaming runs first so that the extra keys added next (deviceId, versionCode,
        // serviceApiVersion) overwrite any report entry with the same name.
        Map<String, String> parameters = transformParameterNames(errorContent);
        addExtraParameters(parameters);
        
        // Logs the whole map at debug level, including every report value.
        Log.d(LOG_TAG, "Sending crash report: " + parameters);

        // Only these two exceptions are caught and logged; an IOException leaves this method as
        // ACRA's ReportSenderException, anything else as it is.
        try {
            crashReportService.sendCrashReport(parameters);
        } catch (URISyntaxException e) {
            Log.e(LOG_TAG, "Could not send crash report", e);
        } catch (VersionNotSupportedException vnse) {
            Log.e(LOG_TAG, "Version not supported", vnse);
        } catch (IOException e) {
            throw new ReportSenderException("Could not send crash report", e);
        }
    }

    /**
     * Every entry is copied under its report field's name. If a renamed key equals an unmapped
     * original key, whichever entry is iterated last wins.
     */
    private Map<String, String> transformParameterNames(CrashReportData errorContent) {
        Map<String, String> transformed = new HashMap<String, String>();
        
        for (Map.Entry<ReportField, String> entry : errorContent.entrySet()) {
            String originalName = entry.getKey().name();
            String value = entry.getValue();
            
            String transformedName = parameterNameTransformMap.get(originalName);
            if(transformedName != null) {
                transformed.put(transformedName, value);
            } else {
                transformed.put(originalName, value);
            }
        }
        
        return transformed;
    }

    private void addExtraParameters(Map<String, String> parameters) {
        // All three values come from the ApplicationInfoService singleton. Device id and version
        // code are read through the stored application context, while the service API version
        // needs no context.
        ApplicationInfoService appInfoService = ApplicationInfoService.getInstance();
        parameters.put("deviceId", appInfoService.getDeviceId(applicationContext));
        parameters.put("versionCode", appInfoService.getAppVersionCode(applicationContext));
        parameters.put("serviceApiVersion", appInfoService.getServiceApiVersion());
    }

}
