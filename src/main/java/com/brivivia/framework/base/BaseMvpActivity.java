/*
 * Activity base that owns one presenter. After BaseActivity sets up the layout, onCreate runs
 * initBeforePresenter, then createPresenter, then the presenter's onCreate. Later lifecycle
 * callbacks and activity results are passed on to the presenter when one exists.
 */
package com.brivivia.framework.base;

import android.content.Intent;
import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P presenter;

    /**
     * Runs after the layout is set and bound but before createPresenter, so bound views are ready
     * here.
     */
    protected void initBeforePresenter(){

    }

    public abstract P createPresenter();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforePresenter();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before BaseActivity removes the activity from ActivityStack.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * Null if createPresenter returned null or onCreate has not run yet.
     */
    public P getPresenter(){
        return presenter;
    }
}
