/*
 * Adds link name, link type and link URL, copied from a MicroOmniture, to the base report, and
 * folds these three into equality and hashing on top of the base fields.
 */
package com.norbevia.android.modules.common.analytics.model;

import com.norbevia.android.modules.common.analytics.MicroOmniture;

public class MicroOmnitureReportDTO extends OmnitureReportDTO {

    private String linkName;

    private String linkType;

    private String linkURL;

    public MicroOmnitureReportDTO(MicroOmniture microOmniture) {
        super(microOmniture);
        this.linkName = microOmniture.getLinkName();
        this.linkType = microOmniture.getLinkType();
        this.linkURL = microOmniture.getLinkUrl();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base hash, so base fields and link fields both affect the result; a null
        // link field adds 0 at its step.
        int result = super.hashCode();
        result = prime * result + ((this.linkName == null) ? 0 : this.linkName.hashCode());
        result = prime * result + ((this.linkType == null) ? 0 : this.linkType.hashCode());
        result = prime * result + ((this.linkURL == null) ? 0 : this.linkURL.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The base comparison runs first; the instanceof test after it guards the cast to this
        // type.
        if (!super.equals(obj)) {
            return false;
        }

        if (!(obj instanceof MicroOmnitureReportDTO)) {
            return false;
        }

        MicroOmnitureReportDTO dto = (MicroOmnitureReportDTO) obj;

        boolean ret = true;
        // Null-aware: two nulls count as equal, and a null never equals a non-null string.
        ret &= this.linkName == null ? dto.linkName == null : this.linkName.equals(dto.linkName);
        ret &= this.linkType == null ? dto.linkType == null : this.linkType.equals(dto.linkType);
        ret &= this.linkURL == null ? dto.linkURL == null : this.linkURL.equals(dto.linkURL);

        return ret;
    }


}
