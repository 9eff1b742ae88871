/*
 * Stand-in for OkGo 2.x's exception.OkGoException: a failure of a request that is not an I/O
 * error, reported to the callback's onError with a message that can be shown.
 */
package com.lzy.okgo.exception;

public class OkGoException extends Exception {

    public OkGoException(String message) {
        super(message);
    }
}
