// Stand-in for the Easemob IM SDK: EMNormalFileMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(Uri fileUri) {
        super(fileUri);
    }

    @Override
    EMMessageBody copy() {
        return new EMNormalFileMessageBody(localUri);
    }
}
