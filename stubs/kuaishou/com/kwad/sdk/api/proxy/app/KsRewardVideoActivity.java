// Stand-in for Kuaishou ads KsRewardVideoActivity: the SDK's reward-video host activity; the app only names the class.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
