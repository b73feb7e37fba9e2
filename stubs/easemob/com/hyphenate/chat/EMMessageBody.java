// Stand-in for the Easemob IM SDK: EMMessageBody, the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** A copy for the receiver's side of a locally delivered message. */
    abstract EMMessageBody copy();
}
