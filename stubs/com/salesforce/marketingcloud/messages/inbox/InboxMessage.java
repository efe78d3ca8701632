// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which can't be
// had here.
package com.salesforce.marketingcloud.messages.inbox;

/** One message of the Marketing Cloud inbox; its content is the page at its URL. */
public class InboxMessage {

    private final String url;

    public InboxMessage(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
