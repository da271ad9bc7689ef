package com.raldaren.module_basic.mvpbase.exception;

/**
 * A reply whose envelope says the call failed: the server's code and message.
 */
public class KResultException extends RuntimeException {
    private final String code;

    public KResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
