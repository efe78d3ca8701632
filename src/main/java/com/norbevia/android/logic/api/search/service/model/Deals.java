/*
 * Gathers the pricing markers for a listing: three boxed flags for employee, great and package
 * rates, optional deal-of-the-day and special-deal objects, a secret price object, and a price
 * reasoning string. It holds references only, and nothing is validated or derived. Because the
 * flags are Boolean objects, null, true and false are three distinct states, and code reading them
 * must handle null separately before unboxing.
 */
package com.norbevia.android.logic.api.search.service.model;

public class Deals {

    private Boolean employeeRate;
    private Boolean greatRate;
    private Boolean packageRate;
    private DealOfTheDay dealOfTheDay;
    private SpecialDeal specialDeal;
    private String priceReasoning;
    private SecretPrice secretPrice;

    public DealOfTheDay getDealOfTheDay() {
        return dealOfTheDay;
    }

    public Boolean getEmployeeRate() {
        return employeeRate;
    }

    public Boolean getGreatRate() {
        return greatRate;
    }

    public Boolean getPackageRate() {
        return packageRate;
    }

    public String getPriceReasoning() {
        return priceReasoning;
    }

    public SecretPrice getSecretPrice() {
        return secretPrice;
    }

    public SpecialDeal getSpecialDeal() {
        return specialDeal;
    }

    public void setDealOfTheDay(DealOfTheDay dealOfTheDay) {
        this.dealOfTheDay = dealOfTheDay;
    }

    public void setEmployeeRate(Boolean employeeRate) {
        this.employeeRate = employeeRate;
    }

    public void setGreatRate(Boolean greatRate) {
        this.greatRate = greatRate;
    }

    public void setPackageRate(Boolean packageRate) {
        this.packageRate = packageRate;
    }

    public void setPriceReasoning(String priceReasoning) {
        this.priceReasoning = priceReasoning;
    }

    public void setSecretPrice(SecretPrice secretPrice) {
        this.secretPrice = secretPrice;
    }

    public void setSpecialDeal(SpecialDeal specialDeal) {
        this.specialDeal = specialDeal;
    }
}
