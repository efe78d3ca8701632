/*
 * Joins a map's entries into form-encoded key=value pairs separated by '&', placed after the given
 * uri.
 */
package com.norbevia.logic.modules.crashreport.service.urlbuilder;

import com.norbevia.common.util.Validation;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

import java.util.Map;

public class CrashReportUrlBuilder implements UrlBuilderCommand<Map<String, String>> {

    @Override
    public String execute(String uri, Map<String, String> parameters) {
        // A null uri counts as empty, so no '&' comes before the first pair. With a non-empty uri,
        // '&' (not '?') separates it from the first pair.
        StringBuilder sb = new StringBuilder(uri == null ? "" : uri);

        if (Validation.notEmpty(parameters)) {

            for (Map.Entry<String, String> param : parameters.entrySet()) {

                if (sb.length() != 0) {
                    sb.append('&');
                }

                // Example: {"msg": "a b"} with uri "" gives "msg=a+b", and a null value gives
                // "msg=". The pairs follow the map's iteration order.
                sb.append(UrlEncodingUtil.encode(param.getKey())).append('=').append(UrlEncodingUtil.encode(param.getValue()));
            }

        }

        return sb.toString();
    }
}
