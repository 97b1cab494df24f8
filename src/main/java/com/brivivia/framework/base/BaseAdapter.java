/*
 * RecyclerView adapter base that keeps its items in a list and attaches click and long-click
 * handlers to each bound row. It also tracks a page counter for paged loading: refresh replaces
 * the list and sets the page to 1, and loadMore appends and adds one, so getNextPage gives the
 * page to request next. Items can be found or removed by a string key that subclasses supply
 * through getKey.
 */
package com.brivivia.framework.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Starts at 0, before any page has loaded. For example, refresh then two non-empty loadMore
     * calls gives 3, and getNextPage returns 4.
     */
    private int page = 0;

    private List<M> items = new ArrayList<M>();

    /**
     * Number of header rows above the items. removeItemByKey adds it to the list index to get the
     * adapter position it notifies.
     */
    private int headerCount;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The default key is null. Because TextUtils.equals(null, null) is true, without an override a
     * null key matches the first item and a non-null key matches none.
     */
    protected String getKey(M item) {
        return null;
    }

    /**
     * Indexes outside the list are ignored. No change is notified, so the caller must refresh the
     * row itself.
     */
    public void set(int index, M item) {
        if (items != null && items.size() > 0) {
            if (index > -1 && index < items.size()) {
                items.set(index, item);
            }
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        View container = viewHolder.itemView;
        // Listeners are replaced on every bind, so each row's handler holds the position it was
        // last bound at.
        bindListeners(container, position);
    }

    protected void bindListeners(View container, int position) {
        if (container == null) {
            return;
        }
        if (clickListener != null) {
            container.setOnClickListener(new ClickHandler(this, clickListener, position));
        }
        if (longClickListener != null) {
            container.setOnLongClickListener(new LongClickHandler(this, longClickListener, position));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * A null or empty page changes nothing, including the counter, so an empty last page does not
     * move getNextPage forward.
     */
    public void loadMore(List<M> newData) {
        if (newData != null && newData.size() > 0) {
            addAllItems(newData);
            notifyDataSetChanged();

            page++;
        }
    }

    /**
     * Null items are skipped, and no change is notified.
     */
    public void add(M m) {
        if (m != null) {
            items.add(m);
        }
    }

    public void removeItemByKey(String itemKey) {
        int index = removeItemByKeyIndex(itemKey);
        if(index >= 0){
            notifyItemRemoved(index + getHeaderCount());
        }
    }

    public void refresh(List<M> newData) {
        // clear already notifies once; refresh notifies again after the new items are in.
        clear();
        addAllItems(newData);
        notifyDataSetChanged();

        page = 1;
    }

    public int indexOf(M m){
        int index = -1;
        if(m!=null){
            index = items.indexOf(m);
        }
        return index;
    }

    /**
     * Removes only the first item whose key matches and returns its list index, or -1 if none
     * matches. The return value does not include header rows.
     */
    public int removeItemByKeyIndex(String itemKey) {
        int index = -1;
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (index = 0; index < size; index++) {
                M item = items.get(index);
                if (TextUtils.equals(getKey(item), itemKey)) {
                    items.remove(item);
                    return index;
                }
            }
        }
        return -1;
    }

    public M getByKey(String itemKey) {
        M m = null;
        int index = indexOfKey(itemKey);
        if (index >= 0) {
            m = getItem(index);
        }
        return m;
    }

    public void addAllItems(List<M> newData) {
        if (newData != null && newData.size() > 0) {
            items.addAll(newData);
        }
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Same matching as removeItemByKeyIndex but without removing: the first match wins, and -1
     * means no match.
     */
    public int indexOfKey(String itemKey) {
        int index = -1;
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (index = 0; index < size; index++) {
                M item = items.get(index);
                if (TextUtils.equals(getKey(item), itemKey)) {
                    return index;
                }
            }
        }
        return -1;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    private static class ClickHandler implements View.OnClickListener {

        private BaseAdapter adapter;
        private OnItemClickListener listener;
        private int position;

        public ClickHandler(BaseAdapter adapter, OnItemClickListener listener, int position) {
            this.adapter = adapter;
            this.listener = listener;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(position, adapter.getItem(position));
            }
        }
    }

    private static class LongClickHandler implements View.OnLongClickListener {

        private BaseAdapter adapter;
        private OnItemLongClickListener listener;
        private int position;

        public LongClickHandler(BaseAdapter adapter, OnItemLongClickListener listener, int position) {
            this.adapter = adapter;
            this.listener = listener;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            // With no listener it returns false, so the long press is reported as not handled.
            return listener != null && listener.onItemLongClick(position, adapter.getItem(position));
        }
    }

    /**
     * Returns null for any position outside the list rather than throwing.
     */
    public M getItem(int position) {
        M m = null;
        if (items != null) {
            if (position >= 0 && position < items.size()) {
                m = items.get(position);
            }
        }
        return m;
    }

    /**
     * Returns the adapter's own list, so changes made through it skip every change notification.
     */
    public List<M> getItems(){
        return items;
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public int getPage() {
        return page;
    }

    public int getNextPage() {
        return page + 1;
    }

    public interface OnItemLongClickListener<M> {
        boolean onItemLongClick(int position, M item);
    }

    public interface OnItemClickListener<M> {
        void onItemClick(int position, M item);
    }
}
