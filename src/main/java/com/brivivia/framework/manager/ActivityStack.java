package com.brivivia.framework.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in start order: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so the last one is the top of the stack.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void add(Activity activity) {
        // Removing first keeps one entry per activity and moves a re-added activity to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently created activity that is still alive, or null when none is.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public synchronized void finishAll() {
        // Loops over a copy so the list can change while the activities finish.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once, so the list does not wait for each onDestroy to remove its activity.
        activities.clear();
    }
}
