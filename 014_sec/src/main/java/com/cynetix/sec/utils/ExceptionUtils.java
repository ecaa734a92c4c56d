/*
 * Finds the root of an exception chain and tests whether an exception is a ServiceException or
 * ServiceRpcException, subclasses included.
 */
package com.cynetix.sec.utils;

import com.cynetix.sec.exception.ServiceException;
import com.cynetix.sec.exception.ServiceRpcException;

public class ExceptionUtils {
    /**
     * 获取最里异常
     */
    public static Throwable getCause(Throwable ex) {
        // Walks to the deepest cause, so A caused by B caused by C yields C; an exception with no
        // cause is returned itself, and ex must not be null.
        Throwable causeEx = ex.getCause();
        while (causeEx != null && causeEx.getCause() != null) {
            causeEx = causeEx.getCause();
        }

        return causeEx != null ? causeEx : ex;
    }

    public static Boolean isServiceException(Throwable ex) {
        return ServiceException.class.isAssignableFrom(ex.getClass());
    }

    public static Boolean isServiceRpcException(Throwable rpcEx) {
        return ServiceRpcException.class.isAssignableFrom(rpcEx.getClass());
    }
}
