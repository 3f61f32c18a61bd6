/*
 * Maps each supported language to the short code string stored with it, which getLanguage returns.
 */
package com.torletor.tc2.utils;

public enum LanguageType {
    ENGLISH("en"),//英语
    MIANDIAN("rmm"),//缅甸
    YINNIYU("rid"),//印尼
    MELAYU("rmy"),//马来
    FILIPINO("rph"),//菲律宾
    YINDIYU("rin");//印地语

    private String language;

    LanguageType(String language) {
        this.language = language;
    }

    public String getLanguage() {

        // Returns an empty string in place of null, so callers can use the code without a null
        // check.
        if (this.language == null) {

            return "";
        }

        return this.language;
    }

}
