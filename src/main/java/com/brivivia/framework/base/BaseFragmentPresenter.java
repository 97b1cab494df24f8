/*
 * Fragment base that owns one presenter. onCreate runs preInit, then createPresenter, then the
 * presenter's onCreate. Each later lifecycle callback and each activity result is passed on to the
 * presenter, and every call is skipped when createPresenter returned null.
 */
package com.brivivia.framework.base;

import android.content.Intent;
import android.os.Bundle;

public abstract class BaseFragmentPresenter<P extends BasePresenter> extends BaseFragment {
    protected P presenter;

    /**
     * Runs before createPresenter, so state the presenter needs can be prepared here.
     */
    protected void preInit(){

    }

    public abstract P createPresenter();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before super.onDestroy, the reverse of onCreate, where super
        // runs first.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }
}
