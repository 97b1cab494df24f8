/*
 * Shows a paged list of points records, either income or expense, chosen by an int passed in the
 * arguments, with a header naming which one. createIntegralRecordLoader reads that int into the
 * type field, and createView uses the field for the header text. If the header were built before
 * the presenter, it would see the default 0 and show the income label.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ListItemInfo;
import com.brivivia.android.presenter.IntegralRecordLoader;
import com.brivivia.android.ui.adapter.IntegralIncomeOrExpendListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

public class IntegralRecordFragment extends BaseListFragment<BasePresenter, ListItemInfo> implements IntegralRecordLoader.ItemListCallback {
    /**
     * 0 means income and 1 means expense; createView treats any non-zero value as expense.
     */
    private int type = 0;///0  收入   1  支出


    public static IntegralRecordFragment newInstance(int type) {
        IntegralRecordFragment fragment = new IntegralRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseAdapter createAdapter() {
        return new IntegralIncomeOrExpendListAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createIntegralRecordLoader();
    }

    public IntegralRecordLoader createIntegralRecordLoader() {
        Bundle b = getArguments();
        // Needs the arguments bundle, so instances must come from newInstance.
        type = b.getInt("KEY_TYPE");
        return new IntegralRecordLoader(this, type);
    }


    @Override
    public View createView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_integral_income_or_expend, null);
        TextView tvTip = headerView.findViewById(R.id.tv_tip);
        tvTip.setText(type == 0 ? "积分收入" : "积分支出");
        return headerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
