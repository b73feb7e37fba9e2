// Stand-in for Baidu mobads MobRewardVideoActivity: the SDK's reward-video host activity; the app only names the class.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
