/*
 * Common base for the app's activities. onCreate adds the activity to ActivityStack, inflates and
 * binds the layout from getLayoutId, and on API 19 and above makes the status bar translucent and
 * tints it. onDestroy removes the activity from the stack, and onResume and onPause both report to
 * StatsAgent.
 */
package com.brivivia.framework.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.manager.StatusBarTint;
import com.brivivia.framework.util.AppInitializer;
import com.brivivia.framework.util.ToastUtils;
import com.stats.agent.StatsAgent;

public abstract class BaseActivity extends FragmentActivity{

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Sets or clears only the translucent-status bit and leaves the other window flags as they
     * were.
     */
    private void setTranslucentStatusFlag(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returning 0 skips setContentView and view binding, leaving the subclass to set its own
     * content.
     */
    protected abstract int getLayoutId();

    /**
     * Subclasses return false to keep the default status bar.
     */
    protected boolean useStatusBarTint() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().add(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep the plain status
        // bar.
        if (!useStatusBarTint() || Build.VERSION.SDK_INT < 19) {
            return;
        }

        // create our manager instance after the content view is set
        setTranslucentStatusFlag(true);
        StatusBarTint tintManager = new StatusBarTint(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(AppInitializer.ColorRes.statusBarTint);

        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The first child of android.R.id.content is the inflated layout. Making it fit system
        // windows pads it, so content does not sit under the now translucent status bar.
        View rootView = contentView.getChildAt(0);
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, true);
        }
    }

    public void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.track(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.track(this);
    }
}
