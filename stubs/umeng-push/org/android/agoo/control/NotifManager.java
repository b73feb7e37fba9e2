// Stand-in for Umeng (agoo) push NotifManager: a vendor token reported to it goes nowhere, since no push service is reached here.
package org.android.agoo.control;

import android.content.Context;

public class NotifManager {
    public void init(Context context) {
    }

    public void reportThirdPushToken(String token, String type, boolean force) {
    }
}
