/*
 * Holds an int result together with country code, country name and city strings, all stored as
 * given.
 */
package com.torletor.tc2.models;

/**
 * Result of locating the user.
 */
public class LocationBean {
    /**
     * result is 0 until set, so an unset bean cannot be told apart from one whose result was set
     * to 0; the string fields stay null until set.
     */
    private int result;
    private String countryCode;
    private String countryName;
    private String city;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
