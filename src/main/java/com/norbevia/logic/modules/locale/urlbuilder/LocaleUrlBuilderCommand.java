/*
 * Appends "&locale=" plus the URL-encoded Android locale of the POS; the leading "&" means it
 * follows an earlier parameter.
 */
package com.norbevia.logic.modules.locale.urlbuilder;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

public class LocaleUrlBuilderCommand implements UrlBuilderCommand<POS> {
    @Override
    public String execute(String uri, POS model) {
        return uri + "&locale=" + UrlEncodingUtil.encode(model.getAndroidLocale().toString());
    }
}
