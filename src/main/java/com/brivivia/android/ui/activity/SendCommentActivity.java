/*
 * Screen for writing a comment, a rated game review or a reply, chosen by the intent extras read
 * in initBeforePresenter. onCreate wires the title-bar publish button, then onCountdownStarted
 * sets up the three-column photo grid, the hint and the title, and, for a top-level review, the
 * star bar. Photos come from the camera or the gallery through showPhotoDialog and return in
 * onActivityResult, which appends their paths to photoPaths. Publishing checks the input and hands
 * it to ImageUploadPresenter. Its callbacks show and dismiss the loading dialog and, on success,
 * report the event, broadcast and close the screen.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.ImageUploadPresenter;
import com.brivivia.android.ui.adapter.PickPicAdapter;
import com.brivivia.android.ui.dialog.ModifyUserPhotoDialog;
import com.brivivia.android.ui.widget.StarBar;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.loadmore.decoration.GridSpacingDecoration;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表评论
 */
public class SendCommentActivity extends BaseTitleActivity implements ImageUploadPresenter.ImageUploadView {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment_rule)
    TextView mTvCommentRule;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.starbar_score)
    StarBar mStarbarScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_score_result)
    TextView mTvScoreResult;
    @BindView(R.id.layout_score)
    LinearLayout mLayoutScore;

    /**
     * Intent extra keys read in initBeforePresenter: the comment type (int), the content id, the
     * target comment id and the reply hint.
     */
    public static String KEY_COMMENT_TYPE = "KEY_COMMENT_TYPE";
    public static String KEY_CONTENT_ID = "KEY_CONTENT_ID";
    public static String KEY_TO_COMMENT_ID = "KEY_TO_COMMENT_ID";
    public static String KEY_REPLY_HINT = "KEY_REPLY_HINT";
    /**
     * Defaults to -1 when the extra is absent. That value matches neither TYPE_FIRST nor
     * TYPE_SECOND, so the type-specific hint, title and event reporting are all skipped.
     */
    private int commentType;//评论类型
    private String contentId;//内容id
    /**
     * A non-empty value turns the screen into a reply: the title becomes 回复, the rules link is
     * hidden and no score is asked for.
     */
    private String toCommentId;//回复评论id
    private String replyHint;
    /**
     * onActivityResult appends to this list and then notifies the adapter that received it in
     * setPaths; publish sends the same list.
     */
    private List<String> photoPaths = new ArrayList<>();
    private PickPicAdapter photoAdapter;
    /**
     * Target file of the last camera launch, kept so that onActivityResult can add it when request
     * code 1 returns.
     */
    private String photoPath;
    /**
     * Self reference used by the take-photo listener for the permission check and the settings
     * dialog.
     */
    private Activity activity;

    /**
     * Score on a ten-point scale. -1 means the star bar was never touched, and the publish check
     * treats any value of 0 or below as missing.
     */
    private float score = -1;


    /**
     * Reads the fields filled in initBeforePresenter, so it has to run after them; onCreate calls
     * it last.
     */
    private void onCountdownStarted() {
        //九宫格
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SdkState.getAppContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dipToPx(5), AppUtils.dipToPx(5)));
        photoAdapter = new PickPicAdapter(this, photoListener);
        photoAdapter.setPaths(photoPaths);
        // Caps the grid at nine pictures, which fills three rows of three columns.
        photoAdapter.setMaxCount(9);
        mRecyclerView.setAdapter(photoAdapter);

        String hint = "";
        // A second-level comment hides the rules link; a first-level review shows it and gets the
        // longer guidance hint. Each type gets its own title.
        if (commentType == CommentSubmitRequest.TYPE_SECOND) {
            mTvCommentRule.setVisibility(View.GONE);
            hint = "说说你的想法";
            setTitleText("评论");
        } else if (commentType == CommentSubmitRequest.TYPE_FIRST) {
            mTvCommentRule.setVisibility(View.VISIBLE);
            hint = "请写下你对游戏的评价（可围绕游戏画面、操作、游戏性等方面发表对游戏的真实看法和想法。）";
            setTitleText("写评价");
        }

        // Without a target comment the type hint is used, and only a TYPE_FIRST review also shows
        // the score panel with an editable star bar.
        if (TextUtils.isEmpty(toCommentId)) {
            mEtContent.setHint(hint);
            if (commentType == CommentSubmitRequest.TYPE_FIRST) {
                mLayoutScore.setVisibility(View.VISIBLE);
                mStarbarScore.setIntegerMark(true);
                mStarbarScore.setJustShow(false);
                mStarbarScore.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                    @Override
                    public void onStarChanged(float markValue) {

                        // Stars are doubled onto a ten-point scale. For example, 3 stars gives
                        // 6.0, shown as "6.0" with the label 还行. A value outside the listed cases
                        // leaves the previous label in place.
                        score = markValue * 2;
                        mTvScore.setText(new DecimalFormat("#0.0").format(score));
                        switch ((int) score) {
                            case 0:
                                mTvScoreResult.setText("");
                                break;
                            case 2:
                                mTvScoreResult.setText("很差");
                                break;
                            case 4:
                                mTvScoreResult.setText("一般");
                                break;
                            case 6:
                                mTvScoreResult.setText("还行");
                                break;
                            case 8:
                                mTvScoreResult.setText("推荐");
                                break;
                            case 10:
                                mTvScoreResult.setText("力荐");
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        } else {
            // Reply mode takes its hint from KEY_REPLY_HINT and falls back to empty text when that
            // extra was not supplied.
            setTitleText("回复");
            mTvCommentRule.setVisibility(View.GONE);
            mEtContent.setHint(replyHint != null ? replyHint : "");
        }


    }


    /**
     * Called by the grid's add cell to open the photo source chooser.
     */
    private PickPicAdapter.OnAddClickListener photoListener = new PickPicAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showPhotoDialog();
        }
    };


    /**
     * 显示选图片dialog
     */
    private void showPhotoDialog() {
        // Declared final so the three button listeners below can dismiss it.
        final ModifyUserPhotoDialog photoDialog = new ModifyUserPhotoDialog(this);
        //拍照
        photoDialog.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any denied permission from PermissionActivity.extraPermissions blocks the
                // camera. The user is offered the system app-details page if the device has one;
                // otherwise they only get a toast.
                List<String> list = PermissionActivity.getDeniedPermissions(activity, PermissionActivity.extraPermissions);
                if (list.size() > 0) {
                    if (!AppUtils.hasAppSettingsActivity((Context) activity)) {
                        ToastUtils.show("请到系统应用设置界面开启相机权限");
                    } else {
                        final MessageDialog dialog = new MessageDialog(activity, "请到系统应用设置界面开启相机权限");
                        dialog.setLeftButton("去开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI with this app's name opens this app's own details
                                // page.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        dialog.setRightButtonText("取消");
                        dialog.show();
                    }
                } else {
                    try {
                        // The timestamped name under StorageUtils.IMAGE_DIR gives each capture a
                        // new file. The path is kept in the field so onActivityResult can pick it
                        // up.
                        photoPath = StorageUtils.IMAGE_DIR + "img_" + System.currentTimeMillis() + ".jpg";
                        File f = new File(photoPath);
                        Intent startCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                        // From Android N a file URI cannot be handed to another app, so the camera
                        // gets a FileProvider content URI. Its authority must match the provider
                        // declared as the package name plus ".fileprovider".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            startCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SendCommentActivity.this, getPackageName() + ".fileprovider", f));
                        } else {
                            startCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                        }
                        // Request code 1 marks a camera result. The dialog is dismissed only after
                        // a successful launch, so a thrown exception leaves it open.
                        startActivityForResult(startCameraIntent, 1);
                        photoDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //相册
        photoDialog.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Request code 2 marks a gallery pick. The returned data URI is turned into a
                    // file path in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 2);
                    photoDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //取消
        photoDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                photoDialog.dismiss();
            }
        });

        photoDialog.show();
    }


    @Override
    public void onUploadStart() {
        LoadingDialogManager.getInstance().show("正在提交中...");
    }

    @Override
    public void onUploadSuccess() {
        //取消弹窗
        LoadingDialogManager.getInstance().dismiss();
        showToast("发表成功");

        // The success event name depends on the comment type, and contentId identifies the item
        // commented on. Unknown types report nothing.
        if (commentType == CommentSubmitRequest.TYPE_SECOND) {
            EventReporter.reportDataEvent("ACTION_CLICK_STRATEGY_DETAIL_PUBLISH_COMMENT_SUCCESS", contentId);
        } else if (commentType == CommentSubmitRequest.TYPE_FIRST) {
            EventReporter.reportDataEvent("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT_SUCCESS", contentId);
        }

        // Two local broadcasts announce the new comment and request mine info from other in-app
        // receivers before the screen closes.
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.SEND_COMMENT_SUCCESS"));
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        finish();
    }

    @Override
    public void onUploadFailed() {
        // Only the loading dialog goes away. The screen stays open with its text and photos so the
        // user can publish again.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_send_comment;
    }

    @Override
    protected void initBeforePresenter() {
        // Fills the fields that onCountdownStarted and the publish check read. With no intent,
        // every field keeps its default.
        Intent intent = getIntent();
        if (intent != null) {
            commentType = intent.getIntExtra(KEY_COMMENT_TYPE, -1);
            contentId = intent.getStringExtra(KEY_CONTENT_ID);
            toCommentId = intent.getStringExtra(KEY_TO_COMMENT_ID);
            replyHint = intent.getStringExtra(KEY_REPLY_HINT);
        }
    }

    @Override
    public ImageUploadPresenter createPresenter() {
        return new ImageUploadPresenter(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For the camera, photoPath still names the file chosen at
        // launch.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {//拍照圖片
                photoPaths.add(photoPath);
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 2) {//相册图片
                if (data != null) {
                    // This local variable hides the field, so the camera path stored in the field
                    // is left unchanged.
                    String photoPath = AppUtils.getPathFromUri(data.getData());
                    photoPaths.add(photoPath);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setViewTextClick(R.id.tv_title_text_btn, "发布", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String content = mEtContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("内容不可为空");
                    return;
                }

                // Only a top-level review needs a score. Replies and TYPE_SECOND comments may
                // publish with score still at -1.
                if (commentType == CommentSubmitRequest.TYPE_FIRST && TextUtils.isEmpty(toCommentId) && score <= 0) {
                    showToast("请填上评分~");
                    return;
                }

                ((ImageUploadPresenter) presenter).publish(commentType, contentId, toCommentId, content, photoPaths, score);
            }
        });

        // Runs after super.onCreate, so the bound views it uses must be available by then.
        onCountdownStarted();
    }

    @OnClick(R.id.tv_comment_rule)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_rule://评论规则
                // The rules link is hidden for other types, and this check also limits the HTML
                // rules dialog to reviews.
                if (commentType == CommentSubmitRequest.TYPE_FIRST) {
                    MessageDialog dialog = new MessageDialog(this, GameConfig.commentGameRuleTip);
                    dialog.setUseHtml(true);
                    dialog.setTitle("评价规则");
                    dialog.setRightButtonText("确定");
                    dialog.show();
                }

                break;
        }
    }
}
