/*
 * Mutable Serializable store for a stay's check-in and check-out dates. Each date is kept both as
 * a Date and as separate day, month and year Integers. Setters change each field on its own, so
 * nothing keeps the Date and its split parts in step. The Date fields start null, and the split
 * parts start at -1.
 */
package com.norbevia.android.logic.api.search.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Contains information about check in and check out date
 */
public class DateParams implements Serializable {

    /**
     * The getter returns this same Date reference, so a caller who mutates it changes this object
     * too.
     */
    private Date checkInDate;

    private Date checkOutDate;

    /**
     * -1 marks a part that has not been set. The setters accept any Integer, null included,
     * without checking ranges.
     */
    private Integer dayInMonthCheckIn=-1;

    private Integer monthCheckIn=-1;

    private Integer yearCheckIn=-1;

    private Integer dayInMonthCheckOut=-1;

    private Integer monthCheckOut=-1;

    private Integer yearCheckOut=-1;


    /**
     * Creates its own DateParams when it is constructed but offers no way to set or return it.
     */
    public static class Builder{

        private DateParams paramsConstruct=new DateParams();

    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public Integer getDayInMonthCheckIn() {
        return dayInMonthCheckIn;
    }

    public Integer getDayInMonthCheckOut() {
        return dayInMonthCheckOut;
    }

    public Integer getMonthCheckIn() {
        return monthCheckIn;
    }

    public Integer getMonthCheckOut() {
        return monthCheckOut;
    }

    public Integer getYearCheckIn() {
        return yearCheckIn;
    }

    public Integer getYearCheckOut() {
        return yearCheckOut;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setDayInMonthCheckIn(Integer dayInMonthCheckIn) {
        this.dayInMonthCheckIn = dayInMonthCheckIn;
    }

    public void setDayInMonthCheckOut(Integer dayInMonthCheckOut) {
        this.dayInMonthCheckOut = dayInMonthCheckOut;
    }

    public void setMonthCheckIn(Integer monthCheckIn) {
        this.monthCheckIn = monthCheckIn;
    }

    public void setMonthCheckOut(Integer monthCheckOut) {
        this.monthCheckOut = monthCheckOut;
    }

    public void setYearCheckIn(Integer yearCheckIn) {
        this.yearCheckIn = yearCheckIn;
    }

    public void setYearCheckOut(Integer yearCheckOut) {
        this.yearCheckOut = yearCheckOut;
    }
}
