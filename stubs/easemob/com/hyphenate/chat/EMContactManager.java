// Stand-in for the Easemob IM SDK: EMContactManager. Contacts are kept per user on this device and follow the app's backend:
// addContact is only the invitation; when the backend makes (or ends) a friendship it tells this stand-in, as the app's
// server tells the IM server, and both sides become (or stop being) contacts. The logged-in user's listeners hear of it
// on the main thread at once, the other user when they next log in.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class EMContactManager {
    private final EMClient client;
    private final Map<String, Set<String>> contacts = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();
    /** Per user not logged in: the contacts made (true) or ended (false) since, told when they log in. */
    private final Map<String, Map<String, Boolean>> pending = new HashMap<>();

    EMContactManager(EMClient client) {
        this.client = client;
        // The backend (stubs/server, backend.Friends) may be loaded by another class loader than this stand-in, so it finds
        // these by name among the JVM-wide system properties and calls them with both users' IM ids; only java.* types cross.
        // The newest manager is the one its EMClient uses.
        System.getProperties().put("easemob.friendshipMade", (BiConsumer<String, String>) (a, b) -> friendship(a, b, true));
        System.getProperties().put("easemob.friendshipEnded", (BiConsumer<String, String>) (a, b) -> friendship(a, b, false));
    }

    private void friendship(String a, String b, boolean made) {
        synchronized (this) {
            Set<String> ofA = of(contacts, a), ofB = of(contacts, b);
            if (made ? ofA.add(b) | ofB.add(a) : ofA.remove(b) | ofB.remove(a)) {
                pending.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, made);
                pending.computeIfAbsent(b, k -> new LinkedHashMap<>()).put(a, made);
            }
        }
        loggedIn(client.getCurrentUser());
    }

    /** Tells [user]'s listeners, on the main thread as the SDK's callbacks come, of the contacts made or ended meanwhile. */
    void loggedIn(String user) {
        Map<String, Boolean> news;
        synchronized (this) {
            news = user == null ? null : pending.remove(user);
        }
        if (news == null || news.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Map.Entry<String, Boolean> e : news.entrySet()) {
                for (EMContactListener l : listeners) {
                    if (e.getValue()) l.onContactAdded(e.getKey());
                    else l.onContactDeleted(e.getKey());
                }
            }
        });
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

    /** The invitation only: the contact is made when the backend makes the friendship (see the constructor). */
    public void addContact(String username, String reason) throws HyphenateException {
        String user = requireUser();
        if (username == null || username.isEmpty() || username.equals(user)) {
            throw new HyphenateException(EMError.INVALID_PARAM, "cannot add " + username);
        }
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
