// Stand-in for Getui GS GsConfig.
package com.getui.gs.ias.core;

public class GsConfig {
    private static boolean debug;

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }
}
