// Stand-in for Meizu push UnRegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
}
