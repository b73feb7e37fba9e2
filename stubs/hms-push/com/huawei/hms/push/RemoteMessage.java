// Stand-in for Huawei HMS push RemoteMessage.
package com.huawei.hms.push;

public class RemoteMessage {
}
