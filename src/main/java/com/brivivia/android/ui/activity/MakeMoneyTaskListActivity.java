/*
 * Shows a task list of one task type, read from the launching intent, with a header holding the
 * title, rules, time window and the user's points. A click on an item runs the task's jump action;
 * for some tasks it also schedules a keyword load that fires after a delay unless the screen is
 * resumed first. Presenter callbacks update the header, replace or remove a finished task and
 * drive a non-cancelable progress dialog. After the first resume, every return to the screen
 * triggers a delayed refresh.
 */
package com.brivivia.android.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.TaskItem;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.RecordListPresenter;
import com.brivivia.android.ui.adapter.MakeMoneyTaskListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeMoneyTaskListActivity extends BaseListActivity<BasePresenter, TaskItem>
    implements View.OnClickListener, RecordListPresenter.RecordListView {

  TextView titleView;
  TextView ruleView;
  TextView timeView;
  TextView myIntegralView;
  TextView integralMallView;

  private ProgressDialog progressDialog;

  /**
   * Defaults to 1 and is replaced only in createTaskPresenter, so the title switch in onCreate
   * sees the intent value only if the presenter was created before it.
   */
  private int taskType = 1;
  /**
   * True for the first onResume only, so the initial display skips the extra refresh that later
   * resumes do.
   */
  private boolean skipNextResume = true;
  private String pendingContent;

  /**
   * Loads by the last content parsed in handleTaskContent, and does nothing when that content is
   * null or empty.
   */
  private Runnable contentRunnable =
      new Runnable() {
        @Override
        public void run() {
          if (!TextUtils.isEmpty(pendingContent)) {
            ((RecordListPresenter) presenter).loadByKeyword(pendingContent);
          }
        }
      };

  @Override
  public View getFooterView() {
    View view = LayoutInflater.from(this).inflate(R.layout.app_view_header_make_money_task, null);
    titleView = (TextView) view.findViewById(R.id.tv_title);
    ruleView = (TextView) view.findViewById(R.id.tv_rule);
    timeView = (TextView) view.findViewById(R.id.tv_time);
    myIntegralView = (TextView) view.findViewById(R.id.tv_myintegral);
    integralMallView = (TextView) view.findViewById(R.id.tv_integral_mall);
    integralMallView.setOnClickListener(this);
    return view;
  }

  @Override
  public BasePresenter createPresenter() {
    return createTaskPresenter();
  }

  @Override
  protected BaseAdapter createPageHelper() {
    return new MakeMoneyTaskListAdapter((RecordListPresenter) presenter);
  }

  @Override
  public void showLoading() {
    if (AppUtils.isActivityValid(this)) {
      progressDialog.setMessage("正在请求服务器...");
      progressDialog.show();
    }
  }

  @Override
  public void onNoMore() {
    progressDialog.dismiss();
  }

  @Override
  public void onRecordLoaded(long points, String message, TaskItem taskInfo, int index) {
    progressDialog.dismiss();
    showToast(TextUtils.isEmpty(message) ? "积分领取成功" : message);
    onUserIdChanged(points);
    // The bound check skips stale indexes: with 3 items, index 2 is replaced or removed, while
    // index 3 is ignored. A null taskInfo removes the row instead of replacing it.
    if (pageHelper.getItemCount() > index) {
      if (taskInfo != null) {
        pageHelper.getItems().set(index, taskInfo);
      } else {
        pageHelper.getItems().remove(index);
      }
      pageHelper.notifyDataSetChanged();
    }
  }

  public RecordListPresenter createTaskPresenter() {
    taskType = getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
    return new RecordListPresenter(this, taskType);
  }

  public void handleTaskContent(int index, TaskItem taskItem) {
    ActivityNavigator.handleAppJump(taskItem.getActObj());
    // The jump runs for every clicked task; the delayed keyword load is set up only for state 0
    // with non-empty params.
    if (taskItem.getTaskState() == 0
        && taskItem.getActObj() != null
        && !TextUtils.isEmpty(taskItem.getActObj().getParams())) {
      try {
        JSONObject jsonObject = new JSONObject(taskItem.getActObj().getParams());
        // type and content are required, so a missing key throws and is caught below; time is
        // optional and counts seconds, e.g. time 3 gives a 3000 ms delay and an absent time gives
        // 5000 ms.
        int type = jsonObject.getInt("type");
        pendingContent = jsonObject.getString("content");
        int time = jsonObject.optInt("time", 5);
        if (type == 1) {
          // Removing first keeps at most one load pending, so a second click restarts the delay
          // with the newest content.
          recyclerView.removeCallbacks(contentRunnable);
          recyclerView.postDelayed(contentRunnable, time * 1000);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onItemClick(int index, TaskItem task) {
    handleTaskContent(index, (TaskItem) task);
  }

  @Override
  public void onUserIdChanged(long points) {
    myIntegralView.setText("我的积分：" + points);
  }

  @Override
  public void onRecordsLoaded(String rule, long points, String time, long taskType, long type) {
    ruleView.setText(Html.fromHtml("" + rule));
    timeView.setText("" + time);
    myIntegralView.setText("我的积分：" + points);
    timeView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onLoadError() {
    progressDialog.dismiss();
  }

  @Override
  public void clearList() {
    if (progressDialog != null && AppUtils.isActivityValid(this)) {
      progressDialog.setMessage("完成任务，正在向服务器反馈任务状态");
      progressDialog.show();
    }
  }

  @Override
  public void onEmpty() {
    // Waits 3 s, then refreshes only while AppUtils.isActivityValid still holds for this
    // activity.
    recyclerView.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (AppUtils.isActivityValid(MakeMoneyTaskListActivity.this)) {
              progressDialog.dismiss();
              swipeRefresh.setRefreshing(true);
              ((RecordListPresenter) presenter).refresh();
            }
          }
        },
        3000);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    recyclerView.setBackgroundResource(R.color.common_bold_line);
    String title = "";
    // Types outside 1 to 4 leave the title empty. titleView is assigned only in getFooterView,
    // which must have run by this point.
    switch (taskType) {
      case 1:
        title = "限时活动";
        break;
      case 2:
        title = "每日任务";
        break;
      case 3:
        title = "新手任务";
        break;
      case 4:
        title = "成就任务";
        break;
    }
    setTitleText(title);
    titleView.setText(title);
    // The dialog is non-cancelable, so it stays up until a callback dismisses it; the other
    // callbacks use this instance and rely on it existing.
    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A delayed keyword load that is still pending is cancelled on any return to this screen.
    recyclerView.removeCallbacks(contentRunnable);
    if (skipNextResume) {
      skipNextResume = false;
    } else {
      if (swipeRefresh != null && presenter != null) {
        swipeRefresh.setRefreshing(true);
        // The spinner shows at once, but the refresh itself waits two seconds.
        swipeRefresh.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                ((RecordListPresenter) presenter).refresh();
              }
            },
            2000);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_integral_mall:
        ActivityNavigator.openIntegralMall();
        break;
    }
  }
}
