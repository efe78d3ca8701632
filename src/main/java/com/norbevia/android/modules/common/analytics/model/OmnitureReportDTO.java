/*
 * Serializable snapshot of one analytics report. The MicroOmniture constructor copies the page
 * name, channel, events, products, date and a fixed set of numbered props and eVars. Setters exist
 * for all of these except prop65, which only the constructor fills. equals compares all 29 fields
 * null-aware through a chain: equals calls equalsPartOne, which calls equalsPartTwo, down to
 * equalsPartFour. hashCode runs a parallel chain, hashPartOne to hashPartFour, over every field
 * except prop18 and prop65, so objects that compare equal still hash equal.
 */
package com.norbevia.android.modules.common.analytics.model;

import com.norbevia.android.modules.common.analytics.MicroOmniture;

import java.io.Serializable;
import java.util.Date;

public class OmnitureReportDTO implements Serializable {

    /**
     * Each field is null until set; equals treats two nulls as a match, and hashCode counts a null
     * as 0.
     */
    private String pageName;

    private String channel;

    private String prop2;

    private String prop33;

    private String eVar33;

    private String prop36;

    private String eVar4;

    private String events;

    private String prop4;

    private String prop18;

    private String prop27;

    private String products;

    private String prop14;

    private String prop15;

    private String prop19;

    private String prop20;

    private String prop21;

    private String prop29;

    private String eVar3;

    private String eVar5;

    private String eVar42;

    private String prop6;

    private String prop63;

    private String prop64;

    private String eVar46;

    private String eVar34;

    private String prop49;

    private String prop65;

    private Date date;

    /**
     * Leaves every field null, so any two instances made this way are equal and share a hash code.
     */
    public OmnitureReportDTO() {
    }

    /**
     * Each numbered field takes the prop or eVar with the same number, e.g. prop33 from
     * getProp(33) and eVar33 from getEVar(33). A null argument throws NullPointerException at the
     * first getter call.
     */
    public OmnitureReportDTO(MicroOmniture microOmniture){
        this.pageName = microOmniture.getPageName();
        this.channel = microOmniture.getChannel();
        this.prop33 = microOmniture.getProp(33);
        this.eVar33 = microOmniture.getEVar(33);
        this.prop36 = microOmniture.getProp(36);
        this.eVar4 = microOmniture.getEVar(4);
        this.events = microOmniture.getEvents();
        this.prop4 = microOmniture.getProp(4);
        this.prop18 = microOmniture.getProp(18);
        this.prop2 = microOmniture.getProp(2);
        this.prop27 = microOmniture.getProp(27);
        this.products = microOmniture.getProducts();
        this.prop14 = microOmniture.getProp(14);
        this.prop15 = microOmniture.getProp(15);
        this.prop19 = microOmniture.getProp(19);
        this.prop20 = microOmniture.getProp(20);
        this.prop21 = microOmniture.getProp(21);
        this.prop29 = microOmniture.getProp(29);
        this.eVar3 = microOmniture.getEVar(3);
        this.eVar5 = microOmniture.getEVar(5);
        this.eVar42 = microOmniture.getEVar(42);
        this.prop6 = microOmniture.getProp(6);
        this.prop63 = microOmniture.getProp(63);
        this.prop64 = microOmniture.getProp(64);
        this.eVar46 = microOmniture.getEVar(46);
        this.eVar34 = microOmniture.getEVar(34);
        this.prop49 = microOmniture.getProp(49);
        this.prop65 = microOmniture.getProp(65);
        this.date = microOmniture.getDate();

    }


    @Override
    public boolean equals(Object obj) {

        // Any subclass instance also passes this instanceof test and is compared here on these
        // base fields alone.
        if (obj == null || !(obj instanceof OmnitureReportDTO)) {
            return false;
        }
        OmnitureReportDTO dto = (OmnitureReportDTO) obj;

        // Uses &= rather than &&, so every comparison runs even after a mismatch. The result is
        // true only if all fields match: two DTOs identical except prop65 "a" versus null give
        // false.
        boolean ret = true;
        ret &= equalsPartOne(dto);
        ret &= this.prop4 == null ? dto.prop4 == null : this.prop4.equals(dto.prop4);
        ret &= this.prop18 == null ? dto.prop18 == null : this.prop18.equals(dto.prop18);
        ret &= this.prop2 == null ? dto.prop2 == null : this.prop2.equals(dto.prop2);
        ret &= this.prop27 == null ? dto.prop27 == null : this.prop27.equals(dto.prop27);
        ret &= this.prop65 == null ? dto.prop65 == null : this.prop65.equals(dto.prop65);

        return ret;
    }

    /**
     * The comparison is split into parts; each part first folds in the result of the next part, so
     * equals reaches all four parts through this one call.
     */
    private boolean equalsPartOne(OmnitureReportDTO dto) {
        boolean ret = true;
        ret &= equalsPartTwo(dto);
        ret &= this.channel == null ? dto.channel == null : this.channel.equals(dto.channel);
        // Date.equals compares the millisecond instants, so two dates that differ by one
        // millisecond make the DTOs unequal.
        ret &= this.date == null ? dto.date == null : this.date.equals(dto.date);
        ret &= this.eVar33 == null ? dto.eVar33 == null : this.eVar33.equals(dto.eVar33);
        ret &= this.eVar4 == null ? dto.eVar4 == null : this.eVar4.equals(dto.eVar4);
        ret &= this.events == null ? dto.events == null : this.events.equals(dto.events);
        ret &= this.pageName == null ? dto.pageName == null : this.pageName.equals(dto.pageName);
        ret &= this.prop33 == null ? dto.prop33 == null : this.prop33.equals(dto.prop33);
        ret &= this.prop36 == null ? dto.prop36 == null : this.prop36.equals(dto.prop36);
        return ret;
    }

    private boolean equalsPartTwo(OmnitureReportDTO dto) {
        boolean ret = true;
        ret &= equalsPartThree(dto);
        ret &= this.products == null ? dto.products == null : this.products.equals(dto.products);
        ret &= this.prop14 == null ? dto.prop14 == null : this.prop14.equals(dto.prop14);
        ret &= this.prop15 == null ? dto.prop15 == null : this.prop15.equals(dto.prop15);
        ret &= this.prop19 == null ? dto.prop19 == null : this.prop19.equals(dto.prop19);
        ret &= this.prop20 == null ? dto.prop20 == null : this.prop20.equals(dto.prop20);
        return ret;
    }

    private boolean equalsPartThree(OmnitureReportDTO dto) {
        boolean ret = true;
        ret &= equalsPartFour(dto);
        ret &= this.prop21 == null ? dto.prop21 == null : this.prop21.equals(dto.prop21);
        ret &= this.prop29 == null ? dto.prop29 == null : this.prop29.equals(dto.prop29);
        ret &= this.eVar3 == null ? dto.eVar3 == null : this.eVar3.equals(dto.eVar3);
        ret &= this.eVar5 == null ? dto.eVar5 == null : this.eVar5.equals(dto.eVar5);
        ret &= this.eVar42 == null ? dto.eVar42 == null : this.eVar42.equals(dto.eVar42);
        return ret;
    }

    /**
     * Last link in the chain: it calls no further part and covers the six fields left over.
     */
    private boolean equalsPartFour(OmnitureReportDTO dto) {
        boolean ret = true;
        ret &= this.prop6 == null ? dto.prop6 == null : this.prop6.equals(dto.prop6);
        ret &= this.prop63 == null ? dto.prop63 == null : this.prop63.equals(dto.prop63);
        ret &= this.prop64 == null ? dto.prop64 == null : this.prop64.equals(dto.prop64);
        ret &= this.eVar46 == null ? dto.eVar46 == null : this.eVar46.equals(dto.eVar46);
        ret &= this.eVar34 == null ? dto.eVar34 == null : this.eVar34.equals(dto.eVar34);
        ret &= this.prop49 == null ? dto.prop49 == null : this.prop49.equals(dto.prop49);
        return ret;
    }

    /**
     * Each step multiplies the running value by 31 and adds the field's hash, or 0 for null.
     * Example: with only channel set to "x" (hash 120), the value after the first step is 31*1+120
     * = 151, and every later null field multiplies it by 31 again. Reordering the steps changes
     * the hash values.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.channel == null) ? 0 : this.channel.hashCode());
        result = prime * result + ((this.date == null) ? 0 : this.date.hashCode());
        result = prime * result + ((this.eVar33 == null) ? 0 : this.eVar33.hashCode());
        result = prime * result + ((this.prop4 == null) ? 0 : this.prop4.hashCode());
        result = prime * result + ((this.prop2 == null) ? 0 : this.prop2.hashCode());
        result = prime * result + ((this.prop27 == null) ? 0 : this.prop27.hashCode());
        // The running value is passed down the chain, and each part returns it after adding its
        // own fields and the fields of the parts after it.
        result = hashPartOne(result);
        return result;
    }

    private int hashPartOne(int result) {
        // Works on a local copy of the incoming value. int multiplication wraps around on
        // overflow, which Java defines, so large values never throw.
        int retult = result;
        final int prime = 31;
        retult = prime * retult + ((this.eVar4 == null) ? 0 : this.eVar4.hashCode());
        retult = prime * retult + ((this.events == null) ? 0 : this.events.hashCode());
        retult = prime * retult + ((this.pageName == null) ? 0 : this.pageName.hashCode());
        retult = prime * retult + ((this.prop33 == null) ? 0 : this.prop33.hashCode());
        retult = prime * retult + ((this.prop36 == null) ? 0 : this.prop36.hashCode());
        retult = hashPartTwo(retult);
        return retult;
    }

    /**
     * Continues the same 31-step accumulation over products and props 14 to 20, then hands off to
     * hashPartThree.
     */
    private int hashPartTwo(int result) {
        int retult = result;
        final int prime = 31;
        retult = prime * retult + ((this.products == null) ? 0 : this.products.hashCode());
        retult = prime * retult + ((this.prop14 == null) ? 0 : this.prop14.hashCode());
        retult = prime * retult + ((this.prop15 == null) ? 0 : this.prop15.hashCode());
        retult = prime * retult + ((this.prop19 == null) ? 0 : this.prop19.hashCode());
        retult = prime * retult + ((this.prop20 == null) ? 0 : this.prop20.hashCode());
        retult = hashPartThree(retult);
        return retult;
    }

    private int hashPartThree(int result) {
        int retult = result;
        final int prime = 31;
        retult = prime * retult + ((this.prop21 == null) ? 0 : this.prop21.hashCode());
        retult = prime * retult + ((this.prop29 == null) ? 0 : this.prop29.hashCode());
        retult = prime * retult + ((this.eVar3 == null) ? 0 : this.eVar3.hashCode());
        retult = prime * retult + ((this.eVar5 == null) ? 0 : this.eVar5.hashCode());
        retult = prime * retult + ((this.eVar42 == null) ? 0 : this.eVar42.hashCode());
        retult = hashPartFour(retult);
        return retult;
    }

    /**
     * End of the hash chain; after prop49 the value goes straight back up through every caller.
     */
    private int hashPartFour(int result) {
        int retult = result;
        final int prime = 31;
        retult = prime * retult + ((this.prop6 == null) ? 0 : this.prop6.hashCode());
        retult = prime * retult + ((this.prop63 == null) ? 0 : this.prop63.hashCode());
        retult = prime * retult + ((this.prop64 == null) ? 0 : this.prop64.hashCode());
        retult = prime * retult + ((this.eVar46 == null) ? 0 : this.eVar46.hashCode());
        retult = prime * retult + ((this.eVar34 == null) ? 0 : this.eVar34.hashCode());
        retult = prime * retult + ((this.prop49 == null) ? 0 : this.prop49.hashCode());
        return retult;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * pageName, like every field compared in equals, should not change while the DTO is a key in a
     * HashMap or an element of a HashSet, because a changed hash code leaves it filed in the wrong
     * bucket.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProp2() {
        return prop2;
    }

    public void setProp2(String prop2) {
        this.prop2 = prop2;
    }

    public String getProp33() {
        return prop33;
    }

    public void setProp33(String prop33) {
        this.prop33 = prop33;
    }

    public String geteVar33() {
        return eVar33;
    }

    public void seteVar33(String eVar33) {
        this.eVar33 = eVar33;
    }

    public String getProp36() {
        return prop36;
    }

    public void setProp36(String prop36) {
        this.prop36 = prop36;
    }

    public String geteVar4() {
        return eVar4;
    }

    public void seteVar4(String eVar4) {
        this.eVar4 = eVar4;
    }

    public String getEvents() {
        return events;
    }

    public String getProp4() {
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public String getProp18() {
        return prop18;
    }

    public void setProp18(String prop18) {
        this.prop18 = prop18;
    }

    /**
     * Also feeds both equals and hashCode, so changing events changes the DTO's identity as a map
     * key.
     */
    public void setEvents(String events) {
        this.events = events;
    }

    public String getProp27() {
        return prop27;
    }

    public void setProp27(String prop27) {
        this.prop27 = prop27;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getProp14() {
        return prop14;
    }

    public void setProp14(String prop14) {
        this.prop14 = prop14;
    }

    public String getProp15() {
        return prop15;
    }

    public void setProp15(String prop15) {
        this.prop15 = prop15;
    }

    public String getProp19() {
        return prop19;
    }

    public void setProp19(String prop19) {
        this.prop19 = prop19;
    }

    public String getProp20() {
        return prop20;
    }

    public void setProp20(String prop20) {
        this.prop20 = prop20;
    }

    public String getProp21() {
        return prop21;
    }

    public void setProp21(String prop21) {
        this.prop21 = prop21;
    }

    public String getProp29() {
        return prop29;
    }

    public void setProp29(String prop29) {
        this.prop29 = prop29;
    }

    public String geteVar3() {
        return eVar3;
    }

    public void seteVar3(String eVar3) {
        this.eVar3 = eVar3;
    }

    public String geteVar5() {
        return eVar5;
    }

    public void seteVar5(String eVar5) {
        this.eVar5 = eVar5;
    }

    public String geteVar42() {
        return eVar42;
    }

    public void seteVar42(String eVar42) {
        this.eVar42 = eVar42;
    }

    public String getProp6() {
        return prop6;
    }

    public void setProp6(String prop6) {
        this.prop6 = prop6;
    }

    public String getProp63() {
        return prop63;
    }

    public void setProp63(String prop63) {
        this.prop63 = prop63;
    }

    public String getProp64() {
        return prop64;
    }

    public void setProp64(String prop64) {
        this.prop64 = prop64;
    }

    public String geteVar46() {
        return eVar46;
    }

    public void seteVar46(String eVar46) {
        this.eVar46 = eVar46;
    }

    public String geteVar34() {
        return eVar34;
    }

    public void seteVar34(String eVar34) {
        this.eVar34 = eVar34;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The date is compared and hashed by its millisecond value, so two reports taken at different
     * moments never match.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public String getProp49() {
        return prop49;
    }

    /**
     * prop49 is compared in equalsPartFour and hashed in hashPartFour, so it counts toward both
     * equality and the hash code.
     */
    public void setProp49(String prop49) {
        this.prop49 = prop49;
    }


}
