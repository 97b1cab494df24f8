/*
 * Shows a full-width bottom dialog listing the given BankInfo accounts through
 * CashAccountTypeAdapter, with selectedType passed on to the adapter. The constructor only stores
 * the data and sizes the window. onCreate binds the views and then builds the list, so the list
 * depends on both steps. Tapping a row hands that BankInfo to the listener and closes the dialog;
 * cancel only closes it.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.BankInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.adapter.CashAccountTypeAdapter;
import com.brivivia.framework.base.BaseAdapter;

import java.util.List;

/**
 * 选择收款方式对话框
 */
public class BankChooseDialog extends Dialog {

    /**
     * May be null; a row tap then only closes the dialog.
     */
    private OnBankChosenListener listener;
    private List<BankInfo> accounts;
    private String selectedType;

    public BankChooseDialog(Activity activityContext, List<BankInfo> accounts, String selectedType, OnBankChosenListener listener) {
        super(activityContext, R.style.PpxAppTheme_Dialog);
        this.listener = listener;
        this.selectedType = selectedType;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.app_dialog_bank_choose);
        this.accounts = accounts;
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activityContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
    }

    /**
     * Runs from onCreate after ButterKnife.bind, because it uses mTvTitle and mRecyclerView, and
     * it reads the accounts stored by the constructor.
     */
    private void setupList() {
        mTvTitle.setText("请选择收款方式");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
        manager.setOrientation(1);
        mRecyclerView.setLayoutManager(manager);
        adapter = new CashAccountTypeAdapter();
        adapter.setSelectedType(selectedType);
        adapter.addAllItems(accounts);
        mRecyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // Caps the list at six rows. With 8 accounts the height is six 50.5dp rows plus 10dp,
        // converted to pixels, and the rest scroll; with 6 or fewer the list wraps its content.
        params.height = accounts.size() > 6 ? AppUtils.dipToPx(50.5f) * 6 + AppUtils.dipToPx(10) : ViewGroup.LayoutParams.WRAP_CONTENT;

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<BankInfo>() {
            @Override
            public void onItemClick(int t, BankInfo data) {
                // The row position t is not used; only the row's BankInfo is passed on.
                if (listener != null) {
                    listener.onBankChosen(data);
                }
                dismiss();
            }
        });
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created anew by setupList on each onCreate.
     */
    private CashAccountTypeAdapter adapter;

    @OnClick(R.id.tv_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the cancel view is wired to this handler.
            case R.id.tv_cancel: {
                dismiss();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupList();
    }

    public static interface OnBankChosenListener {
        void onBankChosen(BankInfo bankName);
    }
}
