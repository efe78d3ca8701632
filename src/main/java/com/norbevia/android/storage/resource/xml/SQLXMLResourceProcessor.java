/*
 * Specialises the generic XML reader for SQL statement resources: each statement element gives one
 * entry keyed by its id attribute, valued by its value attribute or the text that follows.
 */
package com.norbevia.android.storage.resource.xml;

public class SQLXMLResourceProcessor extends XMLResourceProcessor {

    static final String STATEMENT_TAG_NAME = "statement";
    static final String STATEMENT_ID_ATTRIBUTE = "id";
    static final String STATEMENT_VALUE_ATTRIBUTE = "value";

    @Override
    protected String getElementTagName() {
        return STATEMENT_TAG_NAME;
    }

    @Override
    protected String getValueAttributeName() {
        return STATEMENT_VALUE_ATTRIBUTE;
    }

    @Override
    protected String getIdentifierAttributeName() {
        return STATEMENT_ID_ATTRIBUTE;
    }
}
