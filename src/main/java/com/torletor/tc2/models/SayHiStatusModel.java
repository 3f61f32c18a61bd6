/*
 * Four public int fields, each 0 until assigned, with no checks.
 */
package com.torletor.tc2.models;

public class SayHiStatusModel {
    public int sayHiStatus;
    public int supportCodaPay;
    public int supportBluePay;
    public int supportKBZ;
}
