/*
 * Two public String fields, result and picUrl, both null until assigned.
 */
package com.torletor.tc2.models;

public class UnLockResult {
    public String result;
    public String picUrl;
}
