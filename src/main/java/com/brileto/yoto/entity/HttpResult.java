/*
 * Generic response envelope; only status and data have getters, so msg is not readable here.
 */
package com.brileto.yoto.entity;

/**
 * 服务器返回的统一结构：status 为 "0" 表示成功，data 为业务数据，msg 为说明文字。
 */
public class HttpResult<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
