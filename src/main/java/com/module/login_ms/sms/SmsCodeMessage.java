/*
 * Event carrying a code found in an SMS along with the full message text; only the code has a
 * getter.
 */
package com.module.login_ms.sms;

public class SmsCodeMessage {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String body;

    public void setBody(String body) {
        this.body = body;
    }
}
