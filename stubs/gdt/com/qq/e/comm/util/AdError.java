// Stand-in for Tencent GDT AdError.
package com.qq.e.comm.util;

/**
 * Keeps the error code but returns only the message, unlike GDT's AdError, which also has
 * getErrorCode.
 */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
