// Stand-in for TopOn (AnyThink) ATNetworkConfirmInfo: download-confirm data, never produced here.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
