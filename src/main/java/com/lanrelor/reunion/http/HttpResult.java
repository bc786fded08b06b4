/*
 * Plain public fields filled in per request; an unset responseCode reads 0.
 */
package com.lanrelor.reunion.http;

/**
 * 一次请求的结果：状态码与响应体，或错误信息，或请求时的异常
 */
public class HttpResult {

    public int responseCode;

    public String body;

    public String errorMessage;

    public String redirectUrl;

    public Exception exception;
}
