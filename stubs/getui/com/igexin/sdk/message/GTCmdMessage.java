// Stand-in for Getui GTCmdMessage.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
