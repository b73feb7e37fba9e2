// Stand-in for the Easemob IM SDK: EMMiMsgReceiver, its Xiaomi push receiver (no Xiaomi push broadcast arrives here).
package com.hyphenate.push.platform.mi;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class EMMiMsgReceiver extends PushMessageReceiver {
}
