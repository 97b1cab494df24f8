/*
 * Game search for the market filter: BaseListActivity supplies the list, the KeywordPresenter and
 * the SearchSaleAppAdapter, and this class only wires input and output. Typed text reaches the
 * presenter from either the search icon or the keyboard's search action. A tapped result goes out
 * as a local broadcast carrying its id and name, and the activity then finishes, so one game is
 * picked per visit.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppSummary;
import com.brivivia.android.presenter.KeywordPresenter;
import com.brivivia.android.ui.adapter.SearchSaleAppAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 查询上架游戏: the market's game search. The picked game's id and name go out as
 * SEARCH_SALE_APP_SUCCESS, which filters the market list, and the screen closes.
 */
public class SearchSaleAppActivity extends BaseListActivity<KeywordPresenter, AppSummary>
        implements KeywordPresenter.KeywordView, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Read again on every search; the text is passed on untrimmed, so empty or blank input reaches
     * the presenter as it is.
     */
    private EditText keywordEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_app;
    }

    @Override
    public KeywordPresenter createPresenter() {
        return new KeywordPresenter(this);
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new SearchSaleAppAdapter();
    }

    /**
     * Nothing loads until a keyword is searched.
     */
    @Override
    public boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared search layout starts on its recommendation area, which this screen has none of.
        findViewById(R.id.layout_recommend).setVisibility(View.GONE);
        // The inherited swipeRefresh container is made visible here so search results have
        // somewhere to appear.
        swipeRefresh.setVisibility(View.VISIBLE);
        keywordEdit = (EditText) findViewById(R.id.et_keyword);
        keywordEdit.setOnEditorActionListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the search icon and the back button get this listener, so any click that is not the
        // search icon is handled as back, with the keyboard hidden before the screen finishes.
        if (v.getId() == R.id.iv_search) {
            presenter.setKeyword(keywordEdit.getText().toString());
        } else {
            hideKeyboard(this);
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            presenter.setKeyword(keywordEdit.getText().toString());
        }
        // Returning false leaves the event to the editor's default handling; IME actions other
        // than search do nothing here.
        return false;
    }

    @Override
    public void onItemClick(int position, AppSummary app) {
        Intent intent = new Intent("com.brivivia.android.SEARCH_SALE_APP_SUCCESS");
        // Receivers must read the picked game under the keys appid and appname.
        intent.putExtra("appid", app.getAppId());
        intent.putExtra("appname", app.getAppName());
        BroadcastUtils.sendLocalBroadcast(intent);
        finish();
    }
}
