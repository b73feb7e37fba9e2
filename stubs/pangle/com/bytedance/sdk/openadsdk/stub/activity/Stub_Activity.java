// Stand-in for Pangle (CSJ) Stub_Activity: the SDK's ad host activity; the app only names the class (AutoSize exclusion).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Activity extends Activity {
}
