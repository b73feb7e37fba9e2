// Stand-in for the Easemob IM SDK: EMError codes used by this replacement and its callers.
package com.hyphenate;

public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_PARAM = 205;
    public static final int USER_NOT_LOGIN = 201;
    public static final int MESSAGE_INVALID = 500;
    public static final int GROUP_INVALID_ID = 600;
    public static final int CHATROOM_INVALID_ID = 700;
    public static final int SERVER_SERVICE_RESTRICTED = 305;
}
