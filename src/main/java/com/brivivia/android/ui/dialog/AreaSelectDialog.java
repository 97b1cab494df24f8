/*
 * Shows a full-width dialog at the bottom of the screen with two pickers: provinces from
 * GameConfig.tagList, and cities from GameConfig.tagMap keyed by province. The province and city
 * fields start as the caller's values and then follow the pickers, and choosing a province clears
 * the city and reloads the city picker. Confirm hands the pair to the listener, filling any empty
 * field from that picker's current entry, and closes the dialog. Views are bound in onCreate, so
 * the pickers exist only once the dialog has been shown.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.ui.widget.PickerView;
import com.brivivia.framework.util.ToastUtils;

import java.util.List;

/**
 * 地区选择
 */
public class AreaSelectDialog extends Dialog {

    /**
     * Optional; confirm skips the callback while it is null.
     */
    private OnAreaSelectedListener listener;

    /**
     * These start as the values passed in and are overwritten by picker selections; an empty city
     * means no city has been picked since the last province change.
     */
    private String province;
    private String city;

    public AreaSelectDialog(Activity activityContext, int themeResId, String province, String city) {
        super(activityContext, themeResId);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.app_dialog_select_area);

        this.province = province;
        this.city = city;

        // Stretches the window to the display's pixel width and pins it to the bottom, with the
        // height following the content.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activityContext.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
    }

    public AreaSelectDialog(Activity activityContext, String province, String city) {
        this(activityContext, R.style.PpxAppTheme_Dialog, province, city);
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.app_tv_confirm, R.id.app_tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // 取消
            case R.id.app_tv_cancel: {
                dismiss();
                break;
            }

            // 确定
            case R.id.app_tv_confirm: {
                // A field can be empty on confirm, e.g. after a province is picked city is set to
                // "", so if the city picker is not moved afterwards the city is read from
                // mPvCity's current entry.
                if (TextUtils.isEmpty(province)) {
                    province = mPvProvince.getCurrentSelected();
                }
                if (TextUtils.isEmpty(city)) {
                    city = mPvCity.getCurrentSelected();
                }

                if (listener != null) {
                    listener.onAreaSelected(province, city);
                }
                dismiss();
                break;
            }
        }
    }

    @BindView(R.id.app_pv_province)
    PickerView mPvProvince;
    @BindView(R.id.app_pv_city)
    PickerView mPvCity;
    @BindView(R.id.app_tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.app_tv_cancel)
    TextView mTvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mPvProvince.setIsLoop(false);
        mPvCity.setIsLoop(false);
        // Each province change clears city and loads that province's cities, selecting the first;
        // when tagMap has no list or an empty list, only a toast is shown and the city picker
        // keeps its previous list.
        mPvProvince.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                province = selectedItem;
                city = "";

                List<String> data = GameConfig.tagMap.get(province);
                if (data != null && data.size() > 0) {
                    mPvCity.setData(data);
                    mPvCity.setSelected(0);
                } else {
                    ToastUtils.show("加载城市列表失败");
                }
            }
        });
        mPvCity.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String selectedItem) {
                city = selectedItem;
            }
        });

        // Provinces must match tagList strings; an empty province or one missing from the list is
        // replaced by the default below, so tagMap is looked up with a key that the list offers.
        mPvProvince.setData(GameConfig.tagList);
        // 广东作为默认值
        if (TextUtils.isEmpty(province) || !GameConfig.tagList.contains(province)) {
            province = "广东省";
        }
        mPvProvince.setSelected(province);

        // The city list follows the chosen province; a given city is selected by name, otherwise
        // the first city is selected.
        mPvCity.setData(GameConfig.tagMap.get(province));
        if (!TextUtils.isEmpty(city)) {
            mPvCity.setSelected(city);
        } else {
            mPvCity.setSelected(0);
        }
    }

    /**
     * Receives the province and city text as confirmed.
     */
    public static interface OnAreaSelectedListener {
        void onAreaSelected(String province, String city);
    }
}
