/*
 * Passes an HTTP-style status code along with the message to MyException.
 */
package com.torletor.tc2.net;

public class UploadException extends MyException {
    public UploadException(int status, String message) {
        super(status,message);
    }
}
