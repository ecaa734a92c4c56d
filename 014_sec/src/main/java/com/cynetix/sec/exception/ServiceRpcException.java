/*
 * Subclass of Dubbo's RpcException that adds no state or behaviour. Each constructor passes its
 * arguments straight to the matching RpcException constructor, so callers can throw and catch this
 * type apart from other RPC failures while keeping Dubbo's code, message and cause.
 */
package com.cynetix.sec.exception;

import org.apache.dubbo.rpc.RpcException;

/**
 * 调用第三方(dubbo)异常，返回常量提示信息
 *
 */
public class ServiceRpcException extends RpcException {

    public ServiceRpcException() {
        super();
    }

    public ServiceRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceRpcException(String message) {
        super(message);
    }

    public ServiceRpcException(Throwable cause) {
        super(cause);
    }

    public ServiceRpcException(int code) {
        super(code);
    }

    public ServiceRpcException(int code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public ServiceRpcException(int code, String message) {
        super(code, message);
    }

    public ServiceRpcException(int code, Throwable cause) {
        super(code, cause);
    }
}
