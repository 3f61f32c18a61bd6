/*
 * Pairs a name with an integer code; toString returns only the name, so any text rendering of it
 * shows the name.
 */
package com.module.login_ms.model;

public class NameAndCode {
    private String name;
    private int code;

    public NameAndCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
