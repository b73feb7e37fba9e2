// Stand-in for Getui IUserLoggerInterface.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
