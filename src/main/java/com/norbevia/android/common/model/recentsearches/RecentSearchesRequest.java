/*
 * Mutable parameter holder for fetching recent searches: a locale, a guid, an account id and how
 * many searches to ask for. It does not implement Serializable, and every field starts null.
 */
package com.norbevia.android.common.model.recentsearches;

import java.util.Locale;

public class RecentSearchesRequest {

    private Locale locale;
    private String guid;
    private String accountId;
    /**
     * The count is boxed, so null can stand for no count given.
     */
    private Integer numberOfSearches;
    
    public Locale getLocale() {
        return locale;
    }
    
    public void setLocale(Locale locale) {
        this.locale = locale;
    }
    
    public String getGuid() {
        return guid;
    }
    
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getNumberOfSearches() {
        return numberOfSearches;
    }
    
    public void setNumberOfSearches(Integer numberOfSearches) {
        this.numberOfSearches = numberOfSearches;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    
}
