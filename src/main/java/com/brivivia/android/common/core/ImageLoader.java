package com.brivivia.android.common.core;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Thin entry point that casts Glide's request manager to the generated GlideRequests type. The
 * casts only succeed when the app's Glide module generates that subclass.
 */
public final class ImageLoader {

    /**
     * 使用 Context
     * 建议：使用 AppContext 的时候使用
     *
     * @param context Context
     * @return Glide request manager
     */
    public static GlideRequests with(Context context) {
        // The request follows the lifecycle of whatever context is passed; an application context
        // is never paused, so loads are not cancelled with any screen.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 使用 FragmentActivity
     *
     * @param activity FragmentActivity
     * @return Glide request manager
     */
    public static GlideRequests with(FragmentActivity activity) {
        // Loads are tied to this activity and are paused or cleared with it.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 使用 Fragment
     *
     * @param fragment Fragment
     * @return Glide request manager
     */
    public static GlideRequests with(Fragment fragment) {
        // Loads are tied to this fragment's lifecycle rather than to its host activity.
        return (GlideRequests) Glide.with(fragment);
    }
}
