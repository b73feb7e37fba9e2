// Stand-in for Meizu push SubAliasStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
