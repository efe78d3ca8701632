/*
 * Whether the visitor is new or returning; each constant carries a fixed string from getValue.
 */
package com.norbevia.android.modules.authentication.model.signin;

public enum VisitorStatus {

    NEW("newVisitor"),
    RETURNING("returnVisitor");

    private final String value;

    private VisitorStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
