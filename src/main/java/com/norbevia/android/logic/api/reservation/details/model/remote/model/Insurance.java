/*
 * Immutable JSON-bound description of an insurance policy. It holds a name and an id, a start and
 * an end each stored both as a Long and as a Date, a timezone string, a body text and a list of
 * CallToActionItem links. Jackson fills every field through the annotated constructor, and equals,
 * hashCode and toString all walk the nine fields in declaration order, delegating to Date, Long,
 * List and CallToActionItem for their parts.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Insurance {

    private final String policyName;
    private final String policyId;
    /**
     * Start and end each arrive under two separate JSON keys, one numeric and one Date. Nothing
     * here reconciles the two forms, and equals compares both of them.
     */
    private final Long policyStartDate;
    /**
     * Date is mutable and the getter returns this same instance, so a caller that changes it also
     * changes this object's equality and hash.
     */
    private final Date policyStartDateIso;
    private final Long policyEndDate;
    private final Date policyEndDateIso;
    private final String timezone;
    private final String body;
    private final List<CallToActionItem> callToActions;

    /**
     * Missing keys arrive as null under Jackson's defaults. The boxed Long types let an absent
     * number stay null instead of becoming 0.
     */
    @JsonCreator
    public Insurance(@JsonProperty("policyName") String policyName, @JsonProperty("policyId") String policyId,
                     @JsonProperty("policyStartDate") Long policyStartDate, @JsonProperty("policyStartDateIso") Date policyStartDateIso,
                     @JsonProperty("policyEndDate") Long policyEndDate,
                     @JsonProperty("policyEndDateIso") Date policyEndDateIso, @JsonProperty("timezone") String timezone,
                     @JsonProperty("body") String body,
                     @JsonProperty("callToActions") List<CallToActionItem> callToActions) {

        this.policyName = policyName;
        this.policyId = policyId;
        this.policyStartDate = policyStartDate;
        this.policyStartDateIso = policyStartDateIso;
        this.policyEndDate = policyEndDate;
        this.policyEndDateIso = policyEndDateIso;
        this.timezone = timezone;
        this.body = body;
        this.callToActions = callToActions;
    }

    public final String getBody() {
        return this.body;

    }

    /**
     * Returns the stored list itself, so changes made through it affect equals and hashCode.
     */
    public final List<CallToActionItem> getCallToActions() {
        return this.callToActions;
    }

    public final Long getPolicyEndDate() {
        return this.policyEndDate;
    }

    public final Date getPolicyEndDateIso() {
        return this.policyEndDateIso;
    }

    public final String getPolicyId() {
        return this.policyId;
    }

    public final String getPolicyName() {
        return this.policyName;
    }

    public final Long getPolicyStartDate() {
        return this.policyStartDate;
    }

    public final Date getPolicyStartDateIso() {
        return this.policyStartDateIso;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    /**
     * Date fields compare by their millisecond instant through Date.equals, so two separately
     * built Dates for the same moment match. Any pair of nulls matches through
     * Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Insurance)) {
            return false;
        } else {
            Insurance that = (Insurance)other;
            if (!Intrinsics.areEqual(this.policyName, that.policyName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.policyId, that.policyId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.policyStartDate, that.policyStartDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.policyStartDateIso, that.policyStartDateIso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.policyEndDate, that.policyEndDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.policyEndDateIso, that.policyEndDateIso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timezone, that.timezone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.body, that.body)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.callToActions, that.callToActions)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Nine fields give eight multiplications by 31. With only policyName set to "a" (hash 97), the
     * result is 97 times 31 to the eighth power, computed in int arithmetic that wraps on
     * overflow. A Long contributes its own hash, which is 5 for 5L.
     */
    public int hashCode() {
        String name = this.policyName;
        int actionsHash = 0;
        int result;
        if (name != null) {
            result = name.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31);
        String id = this.policyId;
        if (id != null) {
            result += id.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        Long startDate = this.policyStartDate;
        if (startDate != null) {
            result += startDate.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        Date startDateIso = this.policyStartDateIso;
        if (startDateIso != null) {
            result += startDateIso.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        Long endDate = this.policyEndDate;
        if (endDate != null) {
            result += endDate.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        Date endDateIso = this.policyEndDateIso;
        if (endDateIso != null) {
            result += endDateIso.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String zone = this.timezone;
        if (zone != null) {
            result += zone.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String bodyValue = this.body;
        if (bodyValue != null) {
            result += bodyValue.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        List<CallToActionItem> actions = this.callToActions;
        if (actions != null) {
            actionsHash = actions.hashCode();
        }

        return result + actionsHash;
    }

    /**
     * Prints every field, rendering the call-to-action list through CallToActionItem.toString.
     */
    public String toString() {
        return "Insurance(policyName=" + this.policyName + ", policyId=" + this.policyId + ", policyStartDate=" + this.policyStartDate + ", policyStartDateIso=" + this.policyStartDateIso + ", policyEndDate=" + this.policyEndDate + ", policyEndDateIso=" + this.policyEndDateIso + ", timezone=" + this.timezone + ", body=" + this.body + ", callToActions=" + this.callToActions + ")";
    }
}
