/*
 * Names two kinds of content, STRING and LIST, with no fields or behaviour of its own.
 */
package com.norbevia.android.logic.api.pdedge.model;

public enum ContentType {

    STRING,
    LIST

}
