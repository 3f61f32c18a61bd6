/*
 * Holds a single sharingAddress string, which is null until set and stored unchanged.
 */
package com.torletor.tc2.models;

/**
 * Share link of the user.
 */
public class ExchangeInfo {
    private String sharingAddress;

    public String getSharingAddress() {
        return sharingAddress;
    }

    public void setSharingAddress(String sharingAddress) {
        this.sharingAddress = sharingAddress;
    }
}
