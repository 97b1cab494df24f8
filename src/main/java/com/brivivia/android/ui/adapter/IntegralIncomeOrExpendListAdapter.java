/*
 * Lists points records, each row showing its time, score and type as text. RecyclerView creates
 * rows through onCreateViewHolder and newViewHolder. It then binds them through onBindViewHolder,
 * which casts to AppViewHolder and fills the three fields in bindItem. Items come from
 * BaseAdapter's getItem and are cast to ListItemInfo.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ListItemInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;

public class IntegralIncomeOrExpendListAdapter extends BaseAdapter {

    /**
     * Opens a game's detail screen from the AppInfo stored under the common_item_id tag of the
     * clicked view.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppInfo info = (AppInfo) v.getTag(R.id.common_item_id);
            ActivityNavigator.openGameDetailByName(info.getAppId(), info.getAppName());
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder appViewHolder, int position) {
        super.onBindViewHolder(appViewHolder, position);
        ListItemInfo integralRecord = (ListItemInfo) getItem(position);
        // A position without a record returns before any text is set.
        if (integralRecord == null) {
            return;
        }

        // Each value is joined with an empty string, so numbers become text and null shows as
        // "null".
        appViewHolder.mTvTime.setText(integralRecord.getTime() + "");
        appViewHolder.mTvScore.setText(integralRecord.getScore() + "");
        appViewHolder.mTvType.setText(integralRecord.getType() + "");

    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built from the application context, so the row takes that context's
        // theme rather than the parent's.
        AppViewHolder appViewHolder = new AppViewHolder(LayoutInflater.from(ThisApplication.getAppContext())
                .inflate(R.layout.app_item_integral_income_or_expend, parent, false));
        return appViewHolder;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_score)
        TextView mTvScore;
        @BindView(R.id.tv_type)
        TextView mTvType;


        AppViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
