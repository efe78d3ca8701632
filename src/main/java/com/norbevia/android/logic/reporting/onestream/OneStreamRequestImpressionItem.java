/*
 * Impression event item with thirteen final fields. The constructor rejects null for every
 * reference argument except scroll and stores each value as given. Every getter except getScroll
 * overrides OneStreamRequestItem. equals, hashCode and toString all cover the same thirteen
 * fields, so items built from equal values behave alike as map keys or set members.
 */
package com.norbevia.android.logic.reporting.onestream;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OneStreamRequestImpressionItem implements OneStreamRequestItem {
    @NotNull
    private final User user;
    @NotNull
    private final Visit visit;
    @NotNull
    private final Page page;
    @NotNull
    private final String eventName;
    @NotNull
    private final String eventType;
    /**
     * Primitive, so it needs no null check and equals compares it with !=.
     */
    private final long sentAt;
    @NotNull
    private final List<Property> properties;
    @NotNull
    private final String component;
    @NotNull
    private final String componentElement;
    /**
     * The only nullable field. hashCode, equals and toString read it directly and treat null as an
     * ordinary value.
     */
    @Nullable
    private final String scroll;
    @NotNull
    private final String platform;
    @NotNull
    private final String pos;
    @NotNull
    private final String pageName;

    public OneStreamRequestImpressionItem(@NotNull User user, @NotNull Visit visit, @NotNull Page page, @NotNull String eventName, @NotNull String eventType, long sentAt, @NotNull List<Property> properties, @NotNull String component, @NotNull String componentElement, @Nullable String scroll, @NotNull String platform, @NotNull String pos, @NotNull String pageName) {

        // The JetBrains annotations do not stop nulls at runtime; these checks do. Each throws
        // NullPointerException named after its argument before any field is set, so a null pos
        // fails with message "pos". scroll is not checked.
        Objects.requireNonNull(user, "user");
        Objects.requireNonNull(visit, "visit");
        Objects.requireNonNull(page, "page");
        Objects.requireNonNull(eventName, "eventName");
        Objects.requireNonNull(eventType, "eventType");
        Objects.requireNonNull(properties, "properties");
        Objects.requireNonNull(component, "component");
        Objects.requireNonNull(componentElement, "componentElement");
        Objects.requireNonNull(platform, "platform");
        Objects.requireNonNull(pos, "pos");
        Objects.requireNonNull(pageName, "pageName");
        this.user = user;
        this.visit = visit;
        this.page = page;
        this.eventName = eventName;
        this.eventType = eventType;
        this.sentAt = sentAt;
        // The list is stored without copying, so later changes the caller makes to it change this
        // item, its equality and its hash.
        this.properties = properties;
        this.component = component;
        this.componentElement = componentElement;
        this.scroll = scroll;
        this.platform = platform;
        this.pos = pos;
        this.pageName = pageName;
    }

    @NotNull
    @Override
    public String getComponent() {
        return this.component;
    }

    @NotNull
    @Override
    public String getComponentElement() {
        return this.componentElement;
    }

    @NotNull
    @Override
    public String getEventName() {
        return this.eventName;
    }

    @NotNull
    @Override
    public String getEventType() {
        return this.eventType;
    }

    @NotNull
    @Override
    public Page getPage() {
        return this.page;
    }

    @NotNull
    @Override
    public String getPageName() {
        return this.pageName;
    }

    @NotNull
    @Override
    public String getPlatform() {
        return this.platform;
    }

    @NotNull
    @Override
    public String getPos() {
        return this.pos;
    }

    @NotNull
    @Override
    public List<Property> getProperties() {
        return this.properties;
    }

    /**
     * Unlike the other getters, this one may return null.
     */
    @Nullable
    public final String getScroll() {
        return this.scroll;
    }

    @Override
    public long getSentAt() {
        return this.sentAt;
    }

    @NotNull
    @Override
    public User getUser() {
        return this.user;
    }

    @NotNull
    @Override
    public Visit getVisit() {
        return this.visit;
    }

    /**
     * Mixes the thirteen fields in declaration order with factor 31. It calls hashCode directly on
     * fields the constructor proved non-null.
     */
    public int hashCode() {
        int n2 = this.getUser().hashCode();
        n2 = n2 * 31 + this.getVisit().hashCode();
        n2 = n2 * 31 + this.getPage().hashCode();
        n2 = n2 * 31 + this.getEventName().hashCode();
        n2 = n2 * 31 + this.getEventType().hashCode();
        // Long.hashCode XORs the high and low 32 bits of sentAt, so a sentAt of 5 contributes 5.
        n2 = n2 * 31 + Long.hashCode(this.getSentAt());
        n2 = n2 * 31 + this.getProperties().hashCode();
        n2 = n2 * 31 + this.getComponent().hashCode();
        n2 = n2 * 31 + this.getComponentElement().hashCode();
        // scroll is the only field that needs a null guard; null adds 0.
        String string2 = this.scroll;
        n2 = n2 * 31 + (string2 == null ? 0 : ((Object)string2).hashCode());
        n2 = n2 * 31 + this.getPlatform().hashCode();
        n2 = n2 * 31 + this.getPos().hashCode();
        n2 = n2 * 31 + this.getPageName().hashCode();
        return n2;
    }

    /**
     * Checks fields in the same order as hashCode and returns false at the first mismatch.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OneStreamRequestImpressionItem)) {
            return false;
        }
        OneStreamRequestImpressionItem oneStreamRequestImpressionItem = (OneStreamRequestImpressionItem)object;
        if (!Objects.equals(this.getUser(), oneStreamRequestImpressionItem.getUser())) {
            return false;
        }
        if (!Objects.equals(this.getVisit(), oneStreamRequestImpressionItem.getVisit())) {
            return false;
        }
        if (!Objects.equals(this.getPage(), oneStreamRequestImpressionItem.getPage())) {
            return false;
        }
        if (!Objects.equals(this.getEventName(), oneStreamRequestImpressionItem.getEventName())) {
            return false;
        }
        if (!Objects.equals(this.getEventType(), oneStreamRequestImpressionItem.getEventType())) {
            return false;
        }
        if (this.getSentAt() != oneStreamRequestImpressionItem.getSentAt()) {
            return false;
        }
        // List.equals compares element by element, so the same properties in a different order
        // make the items unequal.
        if (!Objects.equals(this.getProperties(), oneStreamRequestImpressionItem.getProperties())) {
            return false;
        }
        if (!Objects.equals(this.getComponent(), oneStreamRequestImpressionItem.getComponent())) {
            return false;
        }
        if (!Objects.equals(this.getComponentElement(), oneStreamRequestImpressionItem.getComponentElement())) {
            return false;
        }
        if (!Objects.equals(this.scroll, oneStreamRequestImpressionItem.scroll)) {
            return false;
        }
        if (!Objects.equals(this.getPlatform(), oneStreamRequestImpressionItem.getPlatform())) {
            return false;
        }
        if (!Objects.equals(this.getPos(), oneStreamRequestImpressionItem.getPos())) {
            return false;
        }
        return Objects.equals(this.getPageName(), oneStreamRequestImpressionItem.getPageName());
    }

    @NotNull
    public String toString() {
        // Includes scroll even when it is null, printed as null.
        return "OneStreamRequestImpressionItem(user=" + this.getUser() + ", visit=" + this.getVisit() + ", page=" + this.getPage() + ", eventName=" + this.getEventName() + ", eventType=" + this.getEventType() + ", sentAt=" + this.getSentAt() + ", properties=" + this.getProperties() + ", component=" + this.getComponent() + ", componentElement=" + this.getComponentElement() + ", scroll=" + this.scroll + ", platform=" + this.getPlatform() + ", pos=" + this.getPos() + ", pageName=" + this.getPageName() + ")";
    }
}
