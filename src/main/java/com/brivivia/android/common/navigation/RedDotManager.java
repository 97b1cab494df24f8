/*
 * Tracks per-module unread status and tells registered listeners when it changes. fetchRedDots
 * builds a CommentListRequest asynchronously via RxHelper; on success it merges the returned
 * ModuleStatus list into the table and notifies listeners. A module shows a dot only while its
 * status version differs from the version recorded in AppPreference. clearRedDot records the
 * current version and drops the entry, so the dot stays hidden until a status with a different
 * version arrives. Listeners are held through soft references and called on the main thread.
 */
package com.brivivia.android.common.navigation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivivia.android.api.request.CommentListRequest;
import com.brivivia.android.common.model.ModuleStatus;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.CacheManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 红点管理
 */

public class RedDotManager {

    private static RedDotManager instance;

    /**
     * Keyed by module id, so a later status for the same module replaces the earlier one.
     */
    private Hashtable<Integer, ModuleStatus> redDotItems;
    private ArrayList<ListenerRef> listeners;

    private RedDotManager() {
        redDotItems = new Hashtable<>();
        listeners = new ArrayList<>();
    }

    public static synchronized RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    public interface RedDotListener {
        void onRedDotChanged();
    }

    /**
     * The listener is held softly so the registry does not keep it alive by itself. Equality goes
     * by the listener's hash, so a fresh wrapper built for a lookup matches the stored one.
     */
    private static class ListenerRef extends SoftReference<RedDotListener> {

        private final int listenerHash;

        public ListenerRef(RedDotListener listener) {
            super(listener);
            // The hash is captured at construction because the referent may later be cleared.
            listenerHash = listener.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            // Any two listeners with the same hashCode count as one here, so the second cannot be
            // added while the first is registered.
            return listenerHash == o.hashCode();
        }

        @Override
        public int hashCode() {
            return listenerHash;
        }
    }

    /**
     * Example: if the status version is "5" and the recorded version is "0", the unread number is
     * returned; once "5" is recorded, 0 is returned.
     */
    public int getRedDotCount(int modId) {
        if (redDotItems != null) {
            ModuleStatus status = redDotItems.get(modId);
            String recordedVersion = AppPreference.getPrefs().getRedDotVersion(modId);
            if (status != null && !TextUtils.equals(status.getVersion(), recordedVersion)) {
                return status.getUnreadNum();
            }
        }
        return 0;
    }

    public void addItem(ModuleStatus status) {
        if (redDotItems != null && status != null) {
            redDotItems.put(status.getModId(), status);
        }
    }

    public void addListener(RedDotListener listener) {
        // A new wrapper is built only for the lookup; contains relies on the hash-based equals.
        if (listener != null && !listeners.contains(new ListenerRef(listener))) {
            listeners.add(new ListenerRef(listener));
        }
    }

    public void addItems(List<ModuleStatus> statuses) {
        if (statuses != null && statuses.size() > 0) {
            for (ModuleStatus status : statuses) {
                addItem(status);
            }
        }
    }

    public void fetchRedDots() {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected CommentListRequest buildRequest() {
                // The four stored values (two message times, the rebate pay time and the last
                // comment id) are passed to loadComments in this order.
                String userId = String.valueOf(AccountStore.getPrefs().getSystemMsgLastTime());
                String userType = String.valueOf(AccountStore.getPrefs().getPersonalMsgLastTime());
                String lastTime = CacheManager.getInstance().getRebateLastPayTime();
                String token = AccountStore.getPrefs().getCommentMsgLastId();
                return new CommentListRequest().loadComments(userId, userType, lastTime, token);
            }

            @Override
            protected Object supply() {
                return buildRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<CommentListRequest>() {
            @Override
            protected void onValue(CommentListRequest value) {
                // On failure the table is unchanged and no listener is notified.
                if (value.isSuccess()) {
                    addItems(value.getCommentList());
                    notifyListeners();
                }
            }
        });
    }

    public void removeListener(RedDotListener listener) {
        if (listener != null && listeners.contains(new ListenerRef(listener))) {
            // Removes the stored wrapper whose hash matches this listener's hash.
            listeners.remove(new ListenerRef(listener));
        }
    }

    public boolean hasRedDot(int modId) {
        if (redDotItems != null) {
            ModuleStatus status = redDotItems.get(modId);
            String recordedVersion = AppPreference.getPrefs().getRedDotVersion(modId);
            // This additionally requires state 1, so getRedDotCount can be nonzero while this
            // returns false.
            if (status != null && status.getState() == 1 && !TextUtils.equals(status.getVersion(), recordedVersion)) {
                return true;
            }
        }
        return false;
    }

    public void notifyListeners() {
        // Posted to the main looper so listeners can touch views. Wrappers whose listener was
        // collected are skipped but stay in the list.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ListenerRef ref : listeners) {
                    if (ref != null && ref.get() != null) {
                        ref.get().onRedDotChanged();
                    }
                }
            }
        });
    }

    public void clearRedDot(int modId) {
        if (redDotItems != null) {
            ModuleStatus status = redDotItems.get(modId);
            if (status != null) {
                AppPreference.getPrefs().setRedDotVersion(modId, status.getVersion());
                redDotItems.remove(modId);
            }
            // Listeners are notified even when the module had no status entry.
            notifyListeners();
        }
    }
}
