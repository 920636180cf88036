package com.yr.cdread.bean;

public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    /** True when the server did not answer with its success code. */
    public boolean checkParams() {
        return code != 200;
    }
}
