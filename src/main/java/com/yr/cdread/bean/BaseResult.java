package com.yr.cdread.bean;

/**
 * The book server's answer: a code (200 on success), a message and the data.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    /**
     * True when the server did not answer with its success code.
     */
    public boolean checkParams() {
        return code != 200;
    }
}
