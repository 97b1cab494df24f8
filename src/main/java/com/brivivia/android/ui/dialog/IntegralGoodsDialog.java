/*
 * Points exchange confirm dialog whose body is a single padded TextView. setGoodsInfo stores the
 * position and goods and writes three lines, for example the title, 所需积分：100 and 我的积分：250. The
 * exchange button then passes those stored values to the ExchangeListener.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.common.model.PointsRecord;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.ui.dialog.CommonDialog;

/**
 * 积分商品兑换弹窗：商品名、所需积分和我的积分，确认后交给 ExchangeListener；
 * 兑换结果由页面决定是否关闭
 */
public class IntegralGoodsDialog extends CommonDialog {

    private TextView infoView;
    private int position;
    private PointsRecord goods;

    public IntegralGoodsDialog(Activity activity, final ExchangeListener listener) {
        super(activity);
        setTitle("积分兑换");
        setLeftButtonText("取消");
        // The exchange button does not dismiss, so the caller closes the dialog once it has the
        // exchange result.
        setDismissOnRight(false);
        setRightButton("立即兑换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If setGoodsInfo has not been called, this sends position 0 and null goods.
                listener.onExchange(position, goods);
            }
        });
        infoView = new TextView(activity);
        int padding = AppUtils.dipToPx(15f);
        infoView.setPadding(padding, padding, padding, padding);
    }

    public void setGoodsInfo(int position, PointsRecord goods, long myPoints) {
        this.position = position;
        this.goods = goods;
        infoView.setText(goods.getTitle() + "\n所需积分：" + goods.getIntegralNums() + "\n我的积分：" + myPoints);
    }

    @Override
    protected View createContentView() {
        return infoView;
    }

    public interface ExchangeListener {
        void onExchange(int position, PointsRecord data);
    }
}
