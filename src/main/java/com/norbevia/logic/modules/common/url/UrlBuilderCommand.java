/*
 * Contract for turning a path and a model into a URL or parameter string.
 */
package com.norbevia.logic.modules.common.url;

public interface UrlBuilderCommand<M> {
    public String execute(String urlPath, M model);
}
