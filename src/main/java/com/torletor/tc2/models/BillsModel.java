/*
 * Four public String fields; amount and completeTime are text, not numbers.
 */
package com.torletor.tc2.models;

public class BillsModel {
    public String subject;
    public String amount;
    public String unit;
    public String completeTime;
}
