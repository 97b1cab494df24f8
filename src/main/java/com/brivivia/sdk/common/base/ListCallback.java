/*
 * Presenter that loads pages of a list and reports them to a DataListener view. requestData(page)
 * and refresh() post worker messages. handleWorkerMessage fetches through PagedListRequest and
 * posts a result or failure message back. handleMessage turns that message into a listener call.
 * lastResult is kept between loads so that a later page can send the previous result's lastId as
 * its cursor.
 */
package com.brivivia.sdk.common.base;

import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PagedListRequest;
import com.brivivia.sdk.common.model.PageResult;

public abstract class ListCallback<V extends ListCallback.DataListener, M>extends BackgroundPresenter<V> {

    /**
     * A failed fetch stores null here, so the page requested after a failure sends "0" as lastId.
     */
    private PageResult<M> lastResult;
    public ListCallback() {
        this(null);
    }
    public ListCallback(V view) {
        super(view);
    }


    /**
     * Request type 0, a null response class and page size 10 are passed to requestPage unless a
     * subclass overrides them.
     */
    protected int getRequestType() {
        return 0;
    }



    protected Class getResponseClass() {
        return null;
    }

    public int getPageSize() {
        return 10;
    }


    /**
     * The stored cursor is sent only when full is false, page is not 1 and the previous result has
     * a non-empty lastId. Otherwise lastId is "0". refresh() passes full=true and page 1: it reloads
     * the list from its start, so it always sends "0".
     */
    private PageResult<M> loadPage(boolean full, int page) {
        String lastId = null;
        if (!full && page != 1 && lastResult != null && !TextUtils.isEmpty(lastResult.getLastId())) {
            lastId = lastResult.getLastId();
        } else {
            lastId = "0";
        }
        lastResult = fetchData(page, lastId);
        return lastResult;
    }

    protected PageResult<M> fetchData(int page, String lastId) {
        PagedListRequest request = new PagedListRequest<>();
        request = request.requestPage(getRequestType(), page, lastId, getPageSize(), getResponseClass());
        // Null marks failure; the worker then posts a failure message instead of data.
        return request.isSuccess() ? (PageResult<M>) request.getListener() : null;
    }



    public void requestData(int page) {
        Message msg = obtainWorkerMessage();
        msg.what = TYPE_WORKER_REQUEST_DATA;
        // arg1 carries the page so the worker knows which page to load.
        msg.arg1 = page;
        sendWorkerMessage(msg);
    }

    /**
     * Reloads the whole list from page 1 (pull-to-refresh); the result replaces the items through
     * onLoadMoreData. Paged loading, first page and next pages, goes through requestData.
     */
    public void refresh() {
        sendWorkerEmpty(TYPE_WORKER_REQUEST_MORE);
    }

    /**
     * The two worker codes are handled in handleWorkerMessage; the rest are posted back to
     * handleMessage.
     */
    private static final int TYPE_WORKER_REQUEST_DATA = 0x2001;
    private static final int TYPE_WORKER_REQUEST_MORE = 0x2002;
    protected static final int TYPE_SHOW_EMPTY = 0x1005;
    protected static final int TYPE_REFRESH_DATA = 0x1003;
    protected static final int TYPE_REFRESH_FAILED = 0x1004;
    protected static final int TYPE_LOAD_MORE_DATA = 0x10001;
    protected static final int TYPE_LOAD_MORE_FAILED = 0x10002;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Each case checks view, so messages that arrive when no view is attached are dropped.
            case TYPE_SHOW_EMPTY: {
                if (view != null)
                    view.onRefreshStart();
            }
            break;
            case TYPE_REFRESH_DATA: {
                if (view != null && msg.obj instanceof PageResult) {
                    PageResult<M> result = (PageResult<M>) msg.obj;
                    // last is true only when hasNext is 0; hasNext 1 gives last false.
                    view.onRefreshData(result, result.getHasNext() == 0);
                }

            }
            break;
            case TYPE_REFRESH_FAILED: {
                if (view != null)
                    view.onLoadFailed(msg.arg1);
            }
            break;
            case TYPE_LOAD_MORE_DATA: {
                if (view != null && msg.obj instanceof PageResult) {
                    PageResult<M> result = (PageResult<M>) msg.obj;
                    view.onLoadMoreData(result, result.getHasNext() == 0);
                }

            }
            break;
            case TYPE_LOAD_MORE_FAILED: {
                if (view != null)
                    view.onLoadMoreFailed();
            }
            break;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case TYPE_WORKER_REQUEST_DATA: {
                int page = msg.arg1;
                // Page 1 first posts the show-empty message, so the listener sees the start before
                // the data.
                if (page == 1)
                    sendEmpty(TYPE_SHOW_EMPTY);
                // full=false lets pages after 1 send the stored cursor.
                PageResult<M> result = loadPage(false, page);
                if (result != null) {
                    Message result2 = obtainMessage();
                    result2.what = TYPE_REFRESH_DATA;
                    // convertResult runs here before the result is posted; if it returns null,
                    // handleMessage's PageResult check fails and no listener call is made.
                    result2.obj = convertResult(result);
                    result2.sendToTarget();
                } else {
                    Message error = obtainMessage();
                    error.what = TYPE_REFRESH_FAILED;
                    error.arg1 = page;
                    sendMessage(error);
                }
            }
            break;
            case TYPE_WORKER_REQUEST_MORE: {
                // full=true with page 1 always restarts the cursor at "0".
                PageResult<M> result = loadPage(true, 1);
                if (result != null) {
                    Message result2 = obtainMessage();
                    result2.what = TYPE_LOAD_MORE_DATA;
                    result2.obj = convertResult(result);
                    result2.sendToTarget();
                } else {
                    // This failure message carries no page number.
                    sendEmpty(TYPE_LOAD_MORE_FAILED);
                }
            }
            break;
        }

    }

    /**
     * Hook for subclasses to reshape a fetched page; the default passes it through unchanged.
     */
    protected PageResult<M> convertResult(PageResult<M> result){
        return result;
    }

    /**
     * onItemUpdated and onItemClick are never called from this class; only the other five are
     * driven by handleMessage.
     */
    public interface DataListener<M> {
        void onItemUpdated(int position, M item);

        void onItemClick(int position, M item);

        void onRefreshData(PageResult<M> result, boolean last);

        void onLoadMoreData(PageResult<M> result, boolean last);

        void onLoadFailed(int error);

        void onRefreshStart();

        void onLoadMoreFailed();
    }
}
