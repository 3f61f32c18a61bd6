/*
 * Public fields for one report option; isChecked is false until assigned.
 */
package com.torletor.tc2.models;

public class ReportBean {
    public String content;
    public int id;
    public boolean isChecked;
}
