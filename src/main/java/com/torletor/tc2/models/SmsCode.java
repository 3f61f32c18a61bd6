/*
 * Carries one public code String, null until assigned.
 */
package com.torletor.tc2.models;

/**
 * @description:  验证码
 */
public class  SmsCode {
    public String code;
}
