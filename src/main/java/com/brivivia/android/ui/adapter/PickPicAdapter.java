/*
 * Grid of picked image paths with a trailing add cell. While fewer than mMaxCount paths are held,
 * one extra cell after the last path acts as the add button (view type 1) and calls the add
 * listener. Path cells (type 2) load the image and show a delete control that removes their path
 * and updates the grid. When an item listener is set, taps on path cells are passed to it. Both
 * types share one layout and holder class.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PickPicAdapter extends RecyclerView.Adapter {

  /**
   * Paths in display order: path cell i shows index i, and the add cell's position equals the list
   * size.
   */
  private List<String> mPaths = new ArrayList<>();
  private LayoutInflater mInflater;
  /**
   * Default cap of 9; once it is reached, the add cell disappears.
   */
  private int mMaxCount = 9;

  protected OnItemClickListener mItemClickListener;
  private OnAddClickListener mAddListener;


  public interface OnItemClickListener {
    void onItemClick(int position, View view);
  }

  public interface OnAddClickListener {
    void onAddClick();
  }

  /**
   * Set OnItemClickListener
   *
   * @param listener OnItemClickListener
   */
  public void setItemClickListener(OnItemClickListener listener) {
    this.mItemClickListener = listener;

  }

  public PickPicAdapter(Context context, OnAddClickListener addListener) {

    mInflater = LayoutInflater.from(context);
    this.mAddListener = addListener;
  }

  public class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView mImageView;
    LinearLayout mDeleteView;

    public ImageViewHolder(View view) {
      super(view);
      mImageView = (ImageView) view.findViewById(R.id.iv_pic);
      mDeleteView = (LinearLayout) view.findViewById(R.id.layout_del);
    }
  }


  /**
   * 数据源的数量 +1 是因为多一个添加图片的item
   **/
  @Override
  public int getItemCount() {
    // With the cap at 9, 4 paths give 5 cells (4 paths plus the add cell) and 9 paths give 9 cells
    // with no add cell.
    return (mPaths.size() < mMaxCount) ? (mPaths.size() + 1) : mPaths.size();
  }

  @Override
  public int getItemViewType(int position) {
    return isAddButton(position) ? 1 : 2;
  }

  /**
   * 创建ViewHolder
   **/
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return createHolder(parent, viewType);
  }

  /**
   * 绑定ViewHolder
   **/
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((ImageViewHolder) holder, position);
  }


  public void bindHolder(final ImageViewHolder holder, final int position) {
    // For the add cell, the delete control is set INVISIBLE rather than GONE, so it keeps its
    // space in the shared layout.
    if (getItemViewType(position) == 1) {
      holder.mImageView.setImageResource(R.drawable.app_pickpic_addimg);
      holder.mImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          mAddListener.onAddClick();
        }
      });
      holder.mDeleteView.setVisibility(View.INVISIBLE);
    } else {
      holder.mDeleteView.setVisibility(View.VISIBLE);
      holder.mDeleteView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // The position is read at click time because the one captured at bind can be stale after
          // earlier removals. A value of -1 means the row has already left the adapter.
          int position = holder.getAdapterPosition();
          if (position != -1) {
            mPaths.remove(position);
            notifyItemRemoved(position);
            // A full list had no add button; it comes back after the last path
            if (mPaths.size() == mMaxCount - 1) {
              notifyItemInserted(mPaths.size());
            }
            // Rebinds the rows from the removed one onward, so that their positions and view types
            // are refreshed. With 5 paths and a delete at 1, 4 rows starting at 1 are rebound.
            notifyItemRangeChanged(position, mPaths.size());
          }
        }
      });
      String path = mPaths.get(position);
      ImageLoader.with(holder.itemView.getContext()).load(path).into(
          holder.mImageView);
      if (mItemClickListener != null) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read when the tap happens, not taken from bind time.
            int position = holder.getAdapterPosition();
            mItemClickListener.onItemClick(position, v);

          }
        });
      }
    }
  }

  public void setPaths(List<String> paths) {
    // Keeps the caller's list itself without notifying any change. Deletes then remove entries
    // from that same list.
    this.mPaths = paths;
  }

  public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.app_item_pickpic_gv_filter_image, parent, false);
    return new ImageViewHolder(view);
  }


  private boolean isAddButton(int position) {

    // Both branches of the check give the size, so the add cell is the one at index equal to the
    // size; with no paths that is position 0.
    return position == (mPaths.size() == 0 ? 0 : mPaths.size());
  }

  /**
   * 设置最大数量
   **/
  public void setMaxCount(int max) {
    // Takes effect the next time the count is queried. A cap at or below the current size leaves
    // no add cell.
    this.mMaxCount = max;
  }
}
