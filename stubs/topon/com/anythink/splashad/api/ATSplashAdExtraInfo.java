// Stand-in for TopOn (AnyThink) ATSplashAdExtraInfo.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
