/*
 * A RecyclerView that builds its layout manager, optional decoration and adapter on the first
 * setDatas call, through three overridable factory methods, and registers itself as the adapter's
 * item-click listener. Later setDatas calls only hand the new list to the adapter's refresh, and
 * refreshList redraws the data already held. The default adapter shows each item as a TextView of
 * String.valueOf(item), and onItemClick does nothing unless a subclass overrides it.
 */
package com.brivivia.sdk.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.util.ResourceIds;

import java.util.List;

/**
 * A list of items in a view of its own. By default a vertical list of texts (the rebate tips);
 * subclasses give their own adapter, layout manager and decoration.
 */
public class ItemCollectionView<T, VH extends RecyclerView.ViewHolder> extends RecyclerView
        implements BaseAdapter.OnItemClickListener<T> {
    /**
     * Null until the first setDatas; its null check is what marks the view as set up.
     */
    private BaseAdapter<T, VH> adapter;

    public ItemCollectionView(Context context) {
        super(context);
    }

    public ItemCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The adapter is made on the first call, after the subclass is fully built.
     */
    public void setDatas(List<T> datas) {
        // Setup runs once; without this guard a second call would add the decoration again and
        // replace the adapter.
        if (adapter == null) {
            setLayoutManager(createLayoutManager());
            ItemDecoration decoration = getItemDecoration();
            if (decoration != null) {
                addItemDecoration(decoration);
            }
            adapter = createAdapter();
            // The view itself gets the clicks, so overriding onItemClick is how a subclass reacts
            // to taps.
            adapter.setOnItemClickListener(this);
            setAdapter(adapter);
        }
        adapter.refresh(datas);
    }

    /**
     * Before the first setDatas there is no adapter, so the call is ignored.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Rows of text, one per item.
     */
    @SuppressWarnings("unchecked")
    protected BaseAdapter<T, VH> createAdapter() {
        // The cast lets the default rows, built on plain ViewHolder, pass as the declared VH;
        // subclasses with their own VH override this method.
        return (BaseAdapter<T, VH>) new BaseAdapter<T, ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_secondary));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // TextView.
                return new ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // BaseAdapter's own binding runs before the text is set.
                super.onBindViewHolder(holder, position);
                ((TextView) holder.itemView).setText(String.valueOf(getItem(position)));
            }
        };
    }

    /**
     * Empty by default: taps reach here and stop unless a subclass overrides it.
     */
    @Override
    public void onItemClick(int position, T item) {
    }
}
