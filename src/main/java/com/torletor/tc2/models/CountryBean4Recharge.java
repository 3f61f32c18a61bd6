package com.torletor.tc2.models;

/**
 * A country offered for recharge.
 */
public class CountryBean4Recharge {
    public String countryId;
    public String name;
    public String abbreviation;

}
