/*
 * Holds a location's time zone: its code, its name, its offset from GMT as a double, a
 * daylight-saving flag and the date of the next offset change. All five fields take part in equals
 * and hashCode, so zones differing in any one of them are unequal.
 */
package com.norbevia.android.logic.modules.weather.model.common.remote;

import java.io.Serializable;
import java.util.Date;

import org.a.a.b.c;

/**
 * Time zone data of a location
 */
public class TimeZone implements Serializable {



	private String code;
	private String name;
	private double gmtOffset;
	private boolean isDaylightSaving;
	private Date nextOffsetChange;


	public String getCode() {
		return code;
	}

	public void setCode(final String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public double getGmtOffset() {
		return gmtOffset;
	}

	public void setGmtOffset(final double gmtOffset) {
		this.gmtOffset = gmtOffset;
	}

	public void setIsDaylightSaving(final boolean isDaylightSaving) {
		this.isDaylightSaving = isDaylightSaving;
	}

	public Date getNextOffsetChange() {
		return nextOffsetChange;
	}

	public void setNextOffsetChange(final Date nextOffsetChange) {
		this.nextOffsetChange = nextOffsetChange;
	}

	@Override
   public boolean equals(Object other) {
      if (other instanceof TimeZone) {
         TimeZone o = (TimeZone) other;
         // gmtOffset is compared with ==, so 0.0 and -0.0 count as the same offset.
         return c.a(code, o.code) && c.a(name, o.name) && gmtOffset == o.gmtOffset && isDaylightSaving == o.isDaylightSaving && c.a(nextOffsetChange, o.nextOffsetChange);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // A null code, name or date contributes 0 to the hash.
      int result = code != null ? code.hashCode() : 0;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      // Mapping both zeros to 0.0 before taking the bits keeps the hash consistent with the ==
      // comparison in equals.
      long bits = Double.doubleToLongBits(gmtOffset == 0.0 ? 0.0 : gmtOffset);
      result = 31 * result + (int) (bits ^ (bits >>> 32));
      result = 31 * result + (isDaylightSaving ? 1 : 0);
      result = 31 * result + (nextOffsetChange != null ? nextOffsetChange.hashCode() : 0);
      return result;
   }
}
