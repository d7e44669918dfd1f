/*
 * Generic response envelope with a status code string, a message and a payload of type T.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 接口响应通用模型
 */

public class HttpResultModel<T> {
    public String code;
    public String message;
    public T data;
}
