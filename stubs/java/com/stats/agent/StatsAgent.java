package com.stats.agent;

import android.app.Activity;

/**
 * Stand-in for the outside statistics SDK that BaseActivity reports page views to. It is not
 * served by any registry, and no statistics server is rebuilt here: a track call does nothing.
 */
public class StatsAgent {

    public static void track(Activity activity) {
    }
}
