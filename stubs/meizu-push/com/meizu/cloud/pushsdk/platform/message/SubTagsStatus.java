// Stand-in for Meizu push SubTagsStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
