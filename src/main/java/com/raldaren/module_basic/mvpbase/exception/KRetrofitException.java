package com.raldaren.module_basic.mvpbase.exception;

/**
 * A failed request: the message is shown to the user, the code tells the kind of failure.
 */
public class KRetrofitException extends Exception {
    private final int code;

    public KRetrofitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
