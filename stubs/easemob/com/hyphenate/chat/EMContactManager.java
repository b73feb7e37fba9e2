// Stand-in for the Easemob IM SDK: EMContactManager. Contacts are kept per user on this device; an added contact is accepted
// at once (both sides become contacts), as with EMOptions.setAcceptInvitationAlways.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager(EMClient client) {
        this.client = client;
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }

    private String requireUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return user;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String user = requireUser();
        if (username == null || username.isEmpty() || username.equals(user)) {
            throw new HyphenateException(EMError.INVALID_PARAM, "cannot add " + username);
        }
        boolean added;
        synchronized (this) {
            added = of(contacts, user).add(username);
            of(contacts, username).add(user);
        }
        if (added) for (EMContactListener l : listeners) l.onContactAdded(username);
    }

    public void deleteContact(String username) throws HyphenateException {
        String user = requireUser();
        boolean removed;
        synchronized (this) {
            removed = of(contacts, user).remove(username);
            of(contacts, username).remove(user);
        }
        if (removed) for (EMContactListener l : listeners) l.onContactDeleted(username);
    }

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(of(contacts, requireUser()));
    }

    /** Nobody can be blocked here, so the list is empty. */
    public List<String> getBlackListFromServer() throws HyphenateException {
        requireUser();
        return new ArrayList<>();
    }

    /** Only this device is signed in. */
    public List<String> getSelfIdsOnOtherPlatform() throws HyphenateException {
        requireUser();
        return new ArrayList<>();
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }
}
