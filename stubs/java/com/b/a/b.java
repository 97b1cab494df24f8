package com.b.a;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the outside statistics SDK's event call (the obfuscated name `com.b.a.b` that
 * EventReporter calls; the same vendor as com.stats.agent.StatsAgent). Not served by any registry,
 * and no statistics server is rebuilt here: an event call does nothing.
 */
public class b {

    public static void a(Context context, String event, HashMap<String, String> params) {
    }
}
