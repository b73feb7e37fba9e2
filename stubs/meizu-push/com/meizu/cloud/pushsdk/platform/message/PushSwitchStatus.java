// Stand-in for Meizu push PushSwitchStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
