// Stand-in for Getui MessageManger: vendor tokens handed to it are kept, since no push service takes them here.
package com.igexin.assist.action;

import com.igexin.assist.MessageBean;
import java.util.ArrayList;
import java.util.List;

public class MessageManger {
    private static final MessageManger INSTANCE = new MessageManger();
    private final List<MessageBean> messages = new ArrayList<>();

    public static MessageManger getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessage(MessageBean bean) {
        if (bean != null) messages.add(bean);
    }
}
