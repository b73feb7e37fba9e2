// Stand-in for Getui GTNotificationMessage.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
