/*
 * Lists coupons in one fixed state chosen in the constructor. Type 0 uses plain styling and no
 * status icon; types 1 and 2 each set their own icon, and any other value gets the non-0 styling
 * with no icon image set by this code. Each row's action button appears only when the coupon has
 * share info. It then shares in one of three ways: directly inside the host app, through a deep
 * link into an installed app, or through a dialog offering a download link. The Context used for
 * colors, dialogs and activity starts comes from the parent when a holder is created.
 */
package com.brivivia.sdk.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.framework.util.UrlUtils;
import com.brivivia.sdk.account.CouponPresenter;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.AppInfo;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.MessageDialog;

/**
 * 功能：优惠券 Adapter
 */
public class ItemAdapter extends BaseAdapter
{

    /**
     * type is fixed for the adapter's life and read on every bind. It is separate from the
     * viewType argument that RecyclerView passes to onCreateViewHolder, which createItemHolder
     * does not use.
     */
    public ItemAdapter(CouponPresenter callback, int type)
    {
        super();
        this.callback = callback;
        viewType = type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    /**
     * Keys a coupon by its coupon id. A null item falls back to BaseAdapter's getKey.
     */
    protected String getItemText(CouponInfo item)
    {
        return item != null ? item.getCoupon() : super.getKey(item);
    }

    /**
     * Every value passed to getKey must be a CouponInfo or null; anything else makes the cast
     * throw ClassCastException.
     */
    @Override
    protected String getKey(Object value)
    {
        return getItemText((CouponInfo) value);
    }

    /**
     * Takes the coupon from the button tag set in bindItem. The button is visible only when
     * getShareInfo is non-null, so clicks arrive only for coupons that have share info.
     */
    View.OnClickListener clickListener3 = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            CouponInfo coupon = (CouponInfo) v.getTag();
            ShareInfo shareInfo = coupon.getShareInfo();
            if (AppUtils.isHostApp())
            {
                AppUtils.shareCoupon(shareInfo, coupon.getCoupon());
            }
            else
            {
                // 已安装游戏盒子时跳转，否则提示下载
                if (AppUtils.isPackageInstalled("com.brivivia.android"))
                {
                    // Builds the jump payload: an ActionObject of type 4 is turned into JSON with
                    // Gson and URL-encoded as UTF-8 so it fits in the jumpdata query parameter.
                    // The resulting URI is logged and then opened with ACTION_VIEW.
                    ActionObject actionObj = new ActionObject();
                    actionObj.setType(4);

                    String cpsUrl = "btgo://brivivia.com/jump?jumpdata=" + UrlUtils
                            .encode(new com.google.gson.Gson().toJson(actionObj), "utf-8");
                    Logger.logDebugWithTag(getClass().getSimpleName(), cpsUrl);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(cpsUrl)));
                }
                else
                {
                    // When the app is not installed, a download link from SdkContext is offered. A
                    // dialog needs an Activity context, so a missing link, an empty URL or a
                    // non-Activity context shows the 数据有误 toast instead.
                    final AppInfo appInfo = SdkContext.getInstance()
                            .getDownloadLink();
                    if (appInfo != null && !TextUtils.isEmpty(appInfo.getDownloadUrl())
                            && context instanceof Activity)
                    {
                        MessageDialog dialog = new MessageDialog(context,
                                "检测到未下载游戏盒子，请下载游戏盒子后，登录游戏账号且在“我的→福利券”中分享领取福利券。");
                        dialog.setRightButtonText("取消");
                        // The left button opens the download URL with ACTION_VIEW. The right
                        // button only gets its text, 取消, set here; what it does is up to
                        // MessageDialog.
                        dialog.setLeftButton("去下载", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                context.startActivity(
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(appInfo.getDownloadUrl())));
                            }
                        });
                        dialog.show();
                    }
                    else
                    {
                        ToastUtils.show("数据有误");
                    }
                }
            }

        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        bindItem((ItemViewHolder) viewHolder, position);
    }

    /**
     * Styles the row from the adapter-wide type before filling in the data. Every styled property
     * is set on each bind because holders are reused.
     */
    public void bindItem(ItemViewHolder holder, int position)
    {
        super.onBindViewHolder(holder, position);

        holder.iconView.setVisibility(viewType == 0 ? View.GONE : View.VISIBLE);
        holder.titleView
                .setTextColor(viewType == 0 ? holder.titleView.getResources()
                                .getColor(ResourceIds.ColorIds.ppx_coupon_title_normal) :
                        context.getResources().getColor(ResourceIds.ColorIds.ppx_coupon_title_highlight));
        // Copies the title's color list, so this line must stay after the title color is set.
        holder.subtitleView.setTextColor(holder.titleView.getTextColors());
        holder.priceView.setTextColor(context.getResources().getColor(
                viewType == 0 ? ResourceIds.ColorIds.ppx_coupon_content_first : ResourceIds.ColorIds.ppx_coupon_content_highlight));
        // This call replaces the color set on the line above, leaving content_normal for type 0
        // and content_highlight for every other type.
        holder.priceView.setTextColor(context.getResources().getColor(
                viewType == 0 ? ResourceIds.ColorIds.ppx_coupon_content_normal : ResourceIds.ColorIds.ppx_coupon_content_highlight));
        holder.root.setBackgroundResource(viewType == 0 ? ResourceIds.DrawableIds.ppx_bg_coupon_unused
                : ResourceIds.DrawableIds.ppx_bg_coupon_used);
        CouponInfo item = (CouponInfo) getItem(position);
        // Only types 1 and 2 set an icon image. For any other non-zero type, the icon view is
        // visible and keeps whatever image it already had.
        switch (viewType)
        {
            case 1:
            {
                holder.iconView.setImageResource(ResourceIds.DrawableIds.ppx_img_used);
            }
            break;
            case 2:
            {
                holder.iconView.setImageResource(ResourceIds.DrawableIds.ppx_img_past_time);
            }
            break;
            default:
            {

            }
        }
        // Share info controls both whether the action button shows and the scope prefix below.
        holder.actionButton.setVisibility(item.getShareInfo() != null ? View.VISIBLE : View.GONE);
        holder.subtitleView.setText(item.getQuotaText());
        // With quota level text 100, this reads 满100可用.
        holder.limitView.setText(String.format("满%s可用", item.getQuotaLevelText()));
        holder.priceView.setText(item.getContent());
        holder.dateView.setText(item.getTimeString());
        // A null range gives an empty scope line. With share info the range is shown on its own;
        // otherwise it gets a prefix, so a range of 全部 becomes 适用范围：全部.
        holder.scopeView.setText(item.getRange() == null ? "" :
                ((item.getShareInfo() != null ? "" : "适用范围：") + item
                        .getRange()));

        // The tag is how clickListener3 learns which coupon was tapped.
        holder.actionButton.setTag(item);
        holder.actionButton.setOnClickListener(clickListener3);
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        // Captures the parent's Context for later use in bindItem and in clicks, so binding
        // depends on a holder having been created first. The row view itself is inflated with the
        // application context.
        context = parent.getContext();
        View v = LayoutInflater.from(SdkState.getAppContext()).inflate(
                ResourceIds.LayoutIds.ppx_item_coupon, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    /**
     * Set in createItemHolder and null until then. Used for colors, dialogs and starting
     * activities.
     */
    private Context context;
    private CouponPresenter callback;
    private int viewType;

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {

        private View root;
        private ImageView iconView;
        private TextView titleView;
        private TextView subtitleView;
        private TextView limitView;
        private TextView priceView;
        private TextView scopeView;
        private TextView dateView;
        private Button actionButton;

        ItemViewHolder(View itemView)
        {
            super(itemView);
            root = itemView.findViewById(ResourceIds.IdIds.ppx_layout_coupon);
            iconView = (ImageView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_iv_coupon_type);
            titleView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_symbol);
            subtitleView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_quota);
            limitView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_limit);
            priceView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_content);
            scopeView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_range);
            dateView = (TextView) itemView
                    .findViewById(ResourceIds.IdIds.ppx_tv_coupon_time);
            actionButton = (Button) itemView
                    .findViewById(ResourceIds.IdIds.ppx_btn_give);
        }
    }
}
