/*
 * Shows a list of UserInfo entries in a focusable popup that holds a RecyclerView. Clicks the
 * adapter reports through its own listener type reach ItemActionListener.onItemClicked. Clicks
 * through the generic BaseAdapter listener reach onItemAction by way of forwardItemAction. The
 * popup keeps no selection state of its own.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import com.brivivia.framework.base.BaseAdapter.OnItemClickListener;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.NumberPickAdapter;

/**
 * 列表选择弹窗
 */
public class SelectPopupWindow extends PopupWindow implements OnItemClickListener, NumberPickAdapter.OnItemClickListener {

  private Activity activity;
  private RecyclerView recyclerView;
  private NumberPickAdapter adapter;
  private List<UserInfo> items = new ArrayList<>();
  public ItemActionListener listener;

  public SelectPopupWindow(Activity activity, int width) {
    this.activity = activity;

    View contentView = LayoutInflater.from(activity).inflate(ResourceIds.LayoutIds.ppx_pop_login_accounts, null, false);
    recyclerView = (RecyclerView) contentView.findViewById(ResourceIds.IdIds.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new NumberPickAdapter(width);
    // The casts pick the two setOnItemClickListener overloads, registering this window for both
    // click channels of the adapter.
    adapter.setOnItemClickListener((OnItemClickListener) this);
    adapter.setOnItemClickListener((NumberPickAdapter.OnItemClickListener) this);
    recyclerView.setAdapter(adapter);


    setContentView(contentView);
    // Focusable plus outside-touchable with a transparent background lets a tap outside close the
    // popup.
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景
    setOutsideTouchable(true);
    setTouchable(true);
  }

  @Override
  public void onItemClick(int pos, UserInfo item) {
    if (listener != null) {
      listener.onItemClicked(pos, item);
    }
  }

  @Override
  public void onItemClick(int i, Object o) {
    forwardItemAction(i, (UserInfo)o);
  }

  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }

  /**
   * A null list keeps the previous items, so calling with null just refills the adapter.
   */
  public void setItems(List<UserInfo> items) {
    if (items != null) {
      this.items = items;
    }
    adapter.clear();
    adapter.addAllItems(this.items);

    // More than five entries caps the height at 170 dp, so six rows scroll inside it; five or
    // fewer rows wrap their content.
    if (this.items.size() > 5) {
      setHeight(DeviceUtils.dipToPx(170.0F));
    }else {
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 由外部转发一个点击事件
   */
  public void forwardItemAction(int position, UserInfo entity) {
    if (listener != null) {
      listener.onItemAction(position, entity);
    }
  }

  public interface ItemActionListener {
    void onItemClicked(int position, UserInfo entity);

    void onItemAction(int position, UserInfo entity);
  }
}
