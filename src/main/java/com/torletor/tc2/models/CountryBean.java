/*
 * Holds a country's name, abbreviation and phone prefix; the name is what the index base class
 * receives as the text to index, and it is also the toString result.
 */
package com.torletor.tc2.models;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A country with its phone prefix; indexed by the pinyin of its name.
 */
public class CountryBean extends BaseIndexPinyinBean {
    private String abbreviation;
    private String name;
    private String phonePrefix;

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    /**
     * The empty constructor leaves every field null.
     */
    public CountryBean() {
    }

    /**
     * Sets only the name; abbreviation and phonePrefix stay null until their setters run.
     */
    public CountryBean(String name) {
        this.name = name;
    }

    @Override
    public String getTarget() {
        return name;
    }

    /**
     * Returns the bare name, so any code that prints the object shows only the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
