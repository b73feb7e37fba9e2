// Stand-in for Umeng APM UMCrash: custom crash logs are accepted and dropped.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(Throwable e, String type) {
    }

    public static void generateCustomLog(String message, String type) {
    }
}
