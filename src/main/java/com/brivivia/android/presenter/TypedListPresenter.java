/*
 * Provides a NewsArticle list through RequestLoader without its own fetchData. Through
 * getRequestType and getResponseClass, it only tells the base class which request code to use and
 * which class each item is. Its broadcast, action and worker-message overrides only call the base
 * class.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;

import java.util.ArrayList;

public class TypedListPresenter extends RequestLoader<TypedListPresenter.TypedListCallback, NewsArticle> {

    /**
     * Request code this loader uses; getResponseClass gives the item type for the loaded data.
     */
    public static final int LOADED_CODE = 10901;

    public TypedListPresenter(TypedListCallback callback) {
        super(callback);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);

        switch (msg.what) {
        }
    }

    @Override
    protected int getRequestType() {
        // getRequestType and getResponseClass set the request and item type for this list.
        return LOADED_CODE;
    }

    @Override
    protected Class getResponseClass() {
        // Returns the same class as the item type argument of the class, so the loaded items match
        // what TypedListCallback receives.
        return NewsArticle.class;
    }

    public interface TypedListCallback extends ListCallback.DataListener<NewsArticle> {
    }
}
