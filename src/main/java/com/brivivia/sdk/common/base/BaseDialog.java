/*
 * Dialog base whose presenter comes from createPresenter each time show() runs, after the window
 * is shown, and gets onCreate; dismiss() calls onDestroy on it. The default factory returns null,
 * which leaves the dialog without a presenter.
 */
package com.brivivia.sdk.common.base;

import android.app.Dialog;
import android.content.Context;

import com.brivivia.framework.base.BasePresenter;

public abstract class BaseDialog<P extends BasePresenter> extends Dialog {
    protected P presenter;

    protected P createPresenter() {
        return null;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        if (presenter != null)
            presenter.onDestroy();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        presenter = createPresenter();
        if (presenter != null)
            presenter.onCreate();
    }


}
