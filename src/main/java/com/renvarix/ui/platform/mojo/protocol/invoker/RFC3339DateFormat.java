/*
 * Adapts Jackson's StdDateFormat to the java.text.DateFormat type that ObjectMapper.setDateFormat
 * expects. Formatting and parsing are both forwarded to one StdDateFormat fixed to UTC and set to
 * put a colon in the zone offset.
 */
package com.renvarix.ui.platform.mojo.protocol.invoker;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.util.StdDateFormat;

public class RFC3339DateFormat extends DateFormat {
  private static final long serialVersionUID = 1L;
  private static final TimeZone TIMEZONE_Z = TimeZone.getTimeZone("UTC");

  private final StdDateFormat fmt = new StdDateFormat()
          .withTimeZone(TIMEZONE_Z)
          .withColonInTimeZone(true);

  public RFC3339DateFormat() {
    // The inherited calendar and numberFormat fields are filled so DateFormat methods that read
    // them, such as clone, do not meet null.
    this.calendar = new GregorianCalendar();
    this.numberFormat = new DecimalFormat();
  }

  @Override
  public Object clone() {
    return super.clone();
  }

  @Override
  public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
    return fmt.format(date, toAppendTo, fieldPosition);
  }

  @Override
  public Date parse(String source) {
    return parse(source, new ParsePosition(0));
  }

  @Override
  public Date parse(String source, java.text.ParsePosition pos) {
    return fmt.parse(source, pos);
  }
}
