package com.norbevia.common.model.autosuggest;

import java.util.Locale;

/**
 * Autosuggest request model object.
 */
public class AutosuggestRequest {
    
    /**
     * All fields start null; callers set only what the request needs.
     */
    private String queryString;
    private Locale locale;
    /**
     * Boxed so that null can mean no destination was given.
     */
    private Long destinationId;
    /**
     * Null until setType is called; no default type is chosen here.
     */
    private AutoSuggestType type;
    
    /**
     * Gets the value of the {@link #queryString} property.
     *
     * @return
     *     Keywords user typed in the query 
     */
    public String getQueryString() {
        return queryString;
    }
    
    /**
     * Sets the queryString property to the value
     *
     * @param value 
     */
    public void setQueryString(final String value) {
        this.queryString = value;
    }
    
    /**
     * Gets the locale 
     *
     * @return 
     *     Locale
     */
    public Locale getLocale() {
        return locale;
    }
    
    /**
     * Sets the {@link #locale} property.
     *
     */
    public void setLocale(final Locale value) {
        this.locale = value;
    }

    /**
     * Gets the optional destination id.
     * @return destination id.
     */
    public Long getDestinationId() {
        return destinationId;
    }

    /**
     * Sets the destination id.
     * @param destinationId value.
     */
    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    /**
     * Gets autosuggest {@link #type} type.
     * @return type.
     */
    public AutoSuggestType getType() {
        return type;
    }

    /**
     * Sets autosuggest  {@link #type} type.
     * @param type to set.
     */
    public void setType(AutoSuggestType type) {
        this.type = type;
    }
}
