/*
 * Appends "pos=" plus the URL-encoded POS name with no leading "&", so it comes first after an
 * empty base.
 */
package com.norbevia.logic.modules.locale.urlbuilder;

import com.norbevia.common.model.common.locale.POS;
import com.norbevia.logic.modules.common.url.UrlBuilderCommand;
import com.norbevia.logic.modules.common.url.UrlEncodingUtil;

public class POSUrlBuilderCommand implements UrlBuilderCommand<POS> {

    @Override
    public String execute(String uri, POS model) {
        return uri + "pos=" + UrlEncodingUtil.encode(model.getPosName());
    }

}
