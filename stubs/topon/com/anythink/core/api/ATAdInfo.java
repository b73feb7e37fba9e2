// Stand-in for TopOn (AnyThink) ATAdInfo: never filled, since no ad is ever shown here.
package com.anythink.core.api;

public class ATAdInfo {
}
