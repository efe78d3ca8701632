/*
 * Holds one interaction event for the one-stream reporting request as an immutable value: who sent
 * it and in which visit, on which page and component, the event's name and types, when it was
 * sent, and the properties involved. The constructor rejects null for every reference argument, so
 * the getters, hashCode and toString use each field without null guards. equals, hashCode and
 * toString each cover all thirteen fields, interactionType included even though only this class
 * declares it, so two items are equal only when every field matches.
 */
package com.norbevia.android.logic.reporting.onestream;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final, so the instanceof test in equals cannot admit a subclass that carries extra state.
 */
public final class OneStreamRequestInteractionItem implements OneStreamRequestItem {

    private final User user;
    private final Visit visit;
    private final Page page;
    private final String interactionType;
    private final String eventName;
    private final String eventType;
    /**
     * Primitive long, so it needs no null check and is compared with != in equals; the code puts
     * no range or unit on it.
     */
    private final long sentAt;
    /**
     * Stored as the caller's own list, not a copy, so later changes to that list change what
     * equals, hashCode and toString see.
     */
    private final List<Property> properties;
    private final String component;
    private final String componentElement;
    private final String platform;
    private final String pos;
    private final String pageName;

    public OneStreamRequestInteractionItem(User user,
                                           Visit visit,
                                           Page page,
                                           String interactionType,
                                           String eventName,
                                           String eventType,
                                           long sentAt,
                                           List<Property> properties,
                                           String component,
                                           String componentElement,
                                           String platform,
                                           String pos,
                                           String pageName) {
        // Each check throws before any field is assigned when its argument is null, so a
        // half-built item never exists; sentAt is the only parameter left out because a primitive
        // cannot be null.
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(visit, "visit");
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(interactionType, "interactionType");
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(componentElement, "componentElement");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(pos, "pos");
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        this.user = user;
        this.visit = visit;
        this.page = page;
        this.interactionType = interactionType;
        this.eventName = eventName;
        this.eventType = eventType;
        this.sentAt = sentAt;
        this.properties = properties;
        this.component = component;
        this.componentElement = componentElement;
        this.platform = platform;
        this.pos = pos;
        this.pageName = pageName;
    }

    @Override
    public String getComponent() {
        return this.component;
    }

    @Override
    public String getComponentElement() {
        return this.componentElement;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public String getEventType() {
        return this.eventType;
    }

    /**
     * Not part of OneStreamRequestItem, so code holding only the interface type cannot read it.
     */
    public final String getInteractionType() {
        return this.interactionType;
    }

    @Override
    public Page getPage() {
        return this.page;
    }

    @Override
    public String getPageName() {
        return this.pageName;
    }

    @Override
    public String getPlatform() {
        return this.platform;
    }

    @Override
    public String getPos() {
        return this.pos;
    }

    @Override
    public List<Property> getProperties() {
        return this.properties;
    }

    @Override
    public long getSentAt() {
        return this.sentAt;
    }

    @Override
    public User getUser() {
        return this.user;
    }

    @Override
    public Visit getVisit() {
        return this.visit;
    }

    @Override
    public boolean equals(Object other) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; since no field
        // can be null here it acts as plain equals, checked in constructor order and stopping at
        // the first mismatch.
        if (this == other) return true;
        if (!(other instanceof OneStreamRequestInteractionItem))
            return false;
        OneStreamRequestInteractionItem item = (OneStreamRequestInteractionItem) other;
        if (!Intrinsics.areEqual(this.getUser(), item.getUser()))
            return false;
        if (!Intrinsics.areEqual(this.getVisit(), item.getVisit()))
            return false;
        if (!Intrinsics.areEqual(this.getPage(), item.getPage()))
            return false;
        if (!Intrinsics.areEqual(this.interactionType, item.interactionType))
            return false;
        if (!Intrinsics.areEqual(this.getEventName(), item.getEventName()))
            return false;
        if (!Intrinsics.areEqual(this.getEventType(), item.getEventType()))
            return false;
        if (this.getSentAt() != item.getSentAt())
            return false;
        // List equality is order-sensitive and uses Property.equals per element, so the same
        // properties in another order make the items unequal.
        if (!Intrinsics.areEqual(this.getProperties(), item.getProperties()))
            return false;
        if (!Intrinsics.areEqual(this.getComponent(), item.getComponent()))
            return false;
        if (!Intrinsics.areEqual(this.getComponentElement(), item.getComponentElement()))
            return false;
        if (!Intrinsics.areEqual(this.getPlatform(), item.getPlatform()))
            return false;
        if (!Intrinsics.areEqual(this.getPos(), item.getPos()))
            return false;
        if (!Intrinsics.areEqual(this.getPageName(), item.getPageName()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with the usual multiply-by-31 step, letting
        // int overflow wrap; with thirteen terms the user hash ends up scaled by 31 to the twelfth
        // power, so every field still affects the result.
        int result = this.getUser().hashCode();
        result = result * 31 + this.getVisit().hashCode();
        result = result * 31 + this.getPage().hashCode();
        result = result * 31 + this.interactionType.hashCode();
        result = result * 31 + this.getEventName().hashCode();
        result = result * 31 + this.getEventType().hashCode();
        // Long.hashCode mixes both halves as value ^ (value >>> 32); for example a sentAt of 5
        // contributes 5.
        result = result * 31 + Long.hashCode(this.getSentAt());
        result = result * 31 + this.getProperties().hashCode();
        result = result * 31 + this.getComponent().hashCode();
        result = result * 31 + this.getComponentElement().hashCode();
        result = result * 31 + this.getPlatform().hashCode();
        result = result * 31 + this.getPos().hashCode();
        result = result * 31 + this.getPageName().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Properties print through the list's toString, which calls Property.toString on each
        // element.
        return "OneStreamRequestInteractionItem(user=" + this.getUser() + ", visit=" + this.getVisit() +
                ", page=" + this.getPage() + ", interactionType=" + this.interactionType +
                ", eventName=" + this.getEventName() + ", eventType=" + this.getEventType() +
                ", sentAt=" + this.getSentAt() + ", properties=" + this.getProperties() +
                ", component=" + this.getComponent() + ", componentElement=" + this.getComponentElement() +
                ", platform=" + this.getPlatform() + ", pos=" + this.getPos() +
                ", pageName=" + this.getPageName() + ")";
    }
}
