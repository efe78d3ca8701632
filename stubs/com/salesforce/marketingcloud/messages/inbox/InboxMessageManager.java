// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which can't be
// had here.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.List;

/** The user's Marketing Cloud inbox. */
public interface InboxMessageManager {

    /** The inbox's messages, read and unread. */
    List<InboxMessage> getMessages();

    void setMessageRead(InboxMessage message);
}
