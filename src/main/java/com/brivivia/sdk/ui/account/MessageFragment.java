/*
 * Shows a loading view with a message text. showMessage makes the loading view visible and sets
 * the text. It needs onViewCreated to have looked up both views first, otherwise the fields are
 * still null.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;

public class MessageFragment extends BaseFragment {

    private View loadingView;
    private TextView messageView;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        return fragment;
    }

    /**
     * 展示消息
     */
    public void showMessage(String message) {
        loadingView.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_common_loading;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        loadingView = root.findViewById(IdIds.ppx_loading_view);
        messageView = (TextView) root.findViewById(IdIds.ppx_tv_msg);
    }
}
