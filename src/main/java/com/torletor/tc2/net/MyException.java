package com.torletor.tc2.net;

/**
 * A failed request: the server's code and msg, or -1 and the transport error's message.
 */
public class MyException extends Exception {
    private int code;
    private String msg;

    public MyException(String msg) {
        this(-1, msg);
    }

    public MyException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
