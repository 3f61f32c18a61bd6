/*
 * Three public String fields that are read and written directly, without accessors.
 */
package com.torletor.tc2.models;

/**
 * Banner model mappings
 */
public class BannerModel {
    public String title;
    public String url;
    public String advertising;
}
