// Stand-in for Umeng's Meizu channel MeizuPushReceiver: the base of the app's receiver; no Meizu push broadcast arrives here.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
