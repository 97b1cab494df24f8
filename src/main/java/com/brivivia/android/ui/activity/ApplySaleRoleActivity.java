/*
 * Builds the form a seller fills in to list a game sub-account for sale, either blank or prefilled
 * when opened with a goods id, and sends it through FeedbackPresenter. The presenter updates the
 * screen through the FeedbackView callbacks. showRoleInfo fills the form from an existing listing,
 * and showSelectedRole and showRoleCount update the game, role and points line. showPublishSuccess
 * or showPublishFailed end a submission. Screenshots are held in photoPaths, which the grid
 * adapter displays and which camera or gallery results extend through onActivityResult. submitForm
 * checks the required fields in a fixed order and only then asks for an SMS code; confirming that
 * code sends the publish request.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.FeedbackPresenter;
import com.brivivia.android.ui.adapter.PickPicAdapter;
import com.brivivia.android.ui.dialog.InputDialog;
import com.brivivia.android.ui.dialog.ModifyUserPhotoDialog;
import com.brivivia.android.ui.dialog.SaleRoleSmsVerifyDialog;
import com.brivivia.android.ui.dialog.TradeTipsViewDialog;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.loadmore.decoration.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要卖号界面
 */
public class ApplySaleRoleActivity extends BaseTitleActivity implements FeedbackPresenter.FeedbackView {

    /**
     * Bound by ApplySaleRoleActivity_ViewBinding; the five clickable layouts and the submit button
     * also route their clicks to onViewClicked.
     */
    @BindView(R.id.layout_select_game)
    LinearLayout mLayoutSelectGame;
    @BindView(R.id.layout_select_role)
    LinearLayout mLayoutSelectRole;
    @BindView(R.id.et_server_name)
    EditText mEtServerName;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @BindView(R.id.tv_role_info)
    TextView mTvRoleInfo;
    @BindView(R.id.layout_role_info)
    LinearLayout mLayoutRoleInfo;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.layout_pwd)
    LinearLayout mLayoutPwd;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.tv_role_name)
    TextView mTvRoleName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Intent extra key read in initBeforePresenter; a non-empty value makes initViews load that
     * listing instead of showing the seller notes.
     */
    public static String EXTRA_GOODS_ID = "KEY_GOODS_ID";

    private StatusView loadingView;

    private InputDialog inputDialog;
    /**
     * Current game and role, set by showSelectedRole or showRoleInfo, checked by submitForm and
     * used by the role picker in onViewClicked.
     */
    private AppInfo gameInfo;
    private AltAccount roleInfo;
    /**
     * Null or empty for a new listing; passed unchanged to publishFeedback either way.
     */
    private String goodsId;

    private PickPicAdapter photoAdapter;
    /**
     * Screenshot paths in display order, handed to photoAdapter in initViews; every change is
     * followed by notifyDataSetChanged so the grid redraws. submitForm accepts 3 to 9 entries.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Target file of the pending camera capture, kept from the moment the capture starts until
     * onActivityResult with request code 1 appends it.
     */
    private String photoPath;

    /**
     * Refers to this activity so the anonymous listeners in onCountdownStarted can pass it as a
     * Context.
     */
    private Activity activity;

    /**
     * Invoked by the adapter's add tile; opens the camera or album chooser.
     */
    private PickPicAdapter.OnAddClickListener photoAddListener = new PickPicAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            onCountdownStarted();
        }
    };

    @Override
    protected void initBeforePresenter() {
        // Reads goodsId from the launching intent; it stays null when the intent or the extra is
        // absent.
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setTitleText("申请卖号");

        // initViews dereferences the bound views and the presenter, so it is called only after
        // super.onCreate.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_sale_role;
    }

    @Override
    public void showLoading() {
        loadingView.showLoading("加载中...");
    }

    @Override
    public void showLoadFailed() {
        // Retry repeats the loadRoleList(goodsId) request that initViews sends for an existing
        // listing.
        loadingView.showError("加载数据失败，请点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FeedbackPresenter) presenter).loadRoleList(goodsId);
            }
        });
    }

    @Override
    public void showRoleCount(int count) {
        // Example: 30 is shown as "30" plus the points suffix; submitForm later hands this text to
        // SaleRoleSmsVerifyDialog.
        mTvPoint.setText(count + "积分");
    }

    @Override
    public void showSelectedRole(AppInfo gameInfo, AltAccount roleInfo) {
        // Null arguments still overwrite the stored game or role while the labels keep their old
        // text, so submitForm then reports the missing choice.
        this.gameInfo = gameInfo;
        this.roleInfo = roleInfo;

        if (this.gameInfo != null) {
            mTvGameName.setText(this.gameInfo.getAppName());
        }
        if (this.roleInfo != null) {
            mTvRoleName.setText(this.roleInfo.getNickname());
        }
    }

    @Override
    public void showRoleInfo(GoodsInfo goodsInfo, String errorMsg) {
        // Removes the loading overlay whether or not a listing arrived.
        loadingView.hide();
        if (goodsInfo != null) {
            try {
                gameInfo = goodsInfo.getAppInfo();
                // Role is rebuilt from the listing's id and nickname so submitForm finds a role
                // id.
                roleInfo = new AltAccount(goodsInfo.getAltId(), goodsInfo.getAltNickname());
                if (gameInfo != null) {
                    mTvGameName.setText(gameInfo.getAppName());
                }
                if (roleInfo != null) {
                    mTvRoleName.setText(roleInfo.getNickname());
                }
                mEtServerName.setText(goodsInfo.getServerName());
                // Setting the text fires the price watcher just like a typed edit; for example, an
                // amount of 30 appears as "30".
                mEtPrice.setText(String.valueOf(goodsInfo.getGoodsMoney()));
                mTvTitle.setText(goodsInfo.getGoodsTitle());
                mTvRoleInfo.setText(goodsInfo.getGoodsDesc());
                mTvPwd.setText(goodsInfo.getSecretInfo());
                if (goodsInfo != null) {
                    // Appends the listing's screenshots to whatever photoPaths already holds.
                    photoPaths.addAll(goodsInfo.getPhotoList());
                    photoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception while filling stops at that field; the remaining fields stay unset
                // and the screen stays open.
                e.printStackTrace();
            }
        } else {
            // No listing came back, so the screen shows the reason and closes.
            showToast(errorMsg);
            finish();
        }
    }

    @Override
    public void showPublishSuccess(String msg) {
        // Closes the progress dialog opened by hideLoading.
        LoadingDialogManager.getInstance().dismiss();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        } else {
            showToast("提交成功");
        }
        // Moves on to the trade history page and closes this form.
        ActivityNavigator.openTradeHistory();
        finish();
    }

    @Override
    public void hideLoading() {
        // Shows the blocking submitting dialog; showPublishSuccess and showPublishFailed are the
        // callbacks that dismiss it.
        LoadingDialogManager.getInstance().show("正在提交中...");
    }

    @Override
    public void showPublishFailed() {
        // Only closes the progress dialog; the form keeps its input so the user can submit again.
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled picks add nothing. Request 1 is the camera capture started in
        // onCountdownStarted, and request 2 is the gallery pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The camera wrote to the file chosen before launch, so the path comes from the
                // field, not from the result intent.
                photoPaths.add(photoPath);
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 2) {
                if (intent != null) {
                    // A gallery result carries a Uri, which AppUtils turns into a file path before
                    // it joins the list.
                    String path = AppUtils.getPathFromUri(intent.getData());
                    photoPaths.add(path);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initViews() {
        // Loading and error states are drawn over the content layout.
        loadingView = new StatusView(mLayoutContent);

        // Three-column screenshot grid with 5 dp spacing in both directions.
        GridLayoutManager layoutManager = new GridLayoutManager(SdkState.getAppContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dipToPx(5.0F), AppUtils.dipToPx(5.0F)));

        photoAdapter = new PickPicAdapter(this, photoAddListener);
        photoAdapter.setPaths(photoPaths);

        // Caps the adapter at 9 pictures, the same upper limit that submitForm enforces.
        photoAdapter.setMaxCount(9);
        mRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setItemClickListener(new PickPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (photoPaths.size() > 0) {
                }
            }
        });

        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit calls the presenter at once with false and again 3 seconds later with
            // true. Every keystroke posts its own delayed call, and each call reads the price when
            // it runs. Example: typing "1" and then "10" within 3 s gives two delayed calls that
            // both send "10".
            @Override
            public void afterTextChanged(Editable s) {
                ((FeedbackPresenter) presenter).loadGameInfo(mEtPrice.getText().toString(), false);
                mEtPrice.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((FeedbackPresenter) presenter).loadGameInfo(mEtPrice.getText().toString(), true);
                    }
                }, 3 * 1000);
            }
        });

        // With a goods id, the existing listing is requested. Otherwise the seller notes from
        // GameConfig are shown, if there are any.
        if (!TextUtils.isEmpty(goodsId)) {
            ((FeedbackPresenter) presenter).loadRoleList(goodsId);
        } else {
            if (!TextUtils.isEmpty(GameConfig.sellIntroduce)) {
                TradeTipsViewDialog dialog = new TradeTipsViewDialog(this, GameConfig.sellIntroduce);
                dialog.setTitleText("卖家须知");
                dialog.show();
            }
        }
    }

    /**
     * 照片选择
     */
    private void onCountdownStarted() {
        // Chooser with take-photo, album and cancel actions; each action dismisses the dialog only
        // after its intent has started.
        final ModifyUserPhotoDialog dialog = new ModifyUserPhotoDialog(this);

        // 拍照
        dialog.setTakePhotoListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Lists the camera permissions that are still denied; if any are denied, no
                // capture is started.
                List<String> deniedPermissions = PermissionActivity.getDeniedPermissions(activity,
                        PermissionActivity.cameraPermissions);
                if (deniedPermissions.size() > 0) {
                    // If the system settings screen can be opened, offers a button that jumps to
                    // this app's details page; otherwise only a toast asks the user to enable the
                    // camera there.
                    if (AppUtils.hasAppSettingsActivity((Context) activity)) {
                        MessageDialog messageDialog = new MessageDialog(activity, "请到系统应用设置界面开启相机权限");
                        messageDialog.setRightButton("去开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // NEW_TASK opens the settings page in its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        messageDialog.setLeftButtonText("取消");
                        messageDialog.show();
                    } else {
                        ToastUtils
                                .show("请到系统应用设置界面开启相机权限");
                    }
                } else {
                    try {
                        // A new file per capture, named from the current time, e.g. IMAGE_DIR +
                        // "img_1700000000000.jpg"; photoPath keeps it for onActivityResult.
                        photoPath = StorageUtils.IMAGE_DIR + "img_"
                                + System.currentTimeMillis() + ".jpg";
                        File imgFile = new File(photoPath);
                        Intent imageCaptureIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
                            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(ApplySaleRoleActivity.this, getPackageName() + ".fileprovider", imgFile));
                        } else {    //否则使用Uri.fromFile(file)方法获取Uri
                            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
                        }
                        // Request code 1 marks a camera result. If anything here throws, the error
                        // is printed and the chooser stays open.
                        startActivityForResult(imageCaptureIntent, 1);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 从相册中选择
        dialog.setAlbumListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Picks one image from external media; request code 2 marks a gallery result.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 2);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 取消
        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 显示对话框
        dialog.show();
    }

    private void submitForm() {
        // Checks run in this order and stop at the first failure with a toast: game, role, server,
        // price, title, screenshot count. The role description and password may be empty.
        if (gameInfo == null || TextUtils.isEmpty(gameInfo.getAppId())) {
            showToast("请选择游戏");
            return;
        }
        if (roleInfo == null || TextUtils.isEmpty(roleInfo.getId())) {
            showToast("请选择小号");
            return;
        }
        final String serverName = mEtServerName.getText().toString();
        if (TextUtils.isEmpty(serverName)) {
            showToast("请输入区服");
            return;
        }
        final String price = mEtPrice.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showToast("请输入价格");
            return;
        } else if (Integer.parseInt(price) < 6) {
            showToast("价格不能不少于6元");
            return;
        }
        final String title = mTvTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }
        // Example: 2 or 10 screenshots are refused; 3 through 9 pass.
        if (photoPaths.size() < 3 || photoPaths.size() > 9) {
            showToast("请选择3-9张截图");
            return;
        }
        final String roleDesc = mTvRoleInfo.getText().toString();
        final String pwd = mTvPwd.getText().toString();

        // Nothing is sent until an SMS code is confirmed; the dialog receives the points text
        // shown in mTvPoint.
        final SaleRoleSmsVerifyDialog verifyDialog = new SaleRoleSmsVerifyDialog(this, mTvPoint.getText().toString());
        verifyDialog.setOnVerifyListener(new SaleRoleSmsVerifyDialog.OnVerifyListener() {
            @Override
            public void onVerify(String code) {
                ((FeedbackPresenter) presenter).publishFeedback(code, goodsId, gameInfo.getAppId(), roleInfo.getId(), serverName, price, title, roleDesc, pwd, photoPaths);
                verifyDialog.dismiss();
            }
        });
        verifyDialog.show();
    }

    @OnClick({R.id.layout_select_game, R.id.layout_select_role, R.id.layout_title, R.id.layout_role_info,
            R.id.layout_pwd, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_game:
                ActivityNavigator.openSelectGameList();
                break;
            case R.id.layout_select_role:
                // A role is chosen within a game, so without a game the game list opens first.
                if (gameInfo == null) {
                    ActivityNavigator.openSelectGameList();
                } else {
                    ActivityNavigator.openSelectRoleList(gameInfo);
                }
                break;
            case R.id.layout_title:
                // inputDialog is assigned when showInputDialog returns, before the user can
                // confirm, so the listener can dismiss it. A title needs 6 to 20 characters with
                // no space or newline; e.g. 5 characters is refused and the dialog stays open.
                inputDialog = showInputDialog("填写标题", "请填写标题（6-20字）", mTvTitle.getText().toString(), new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String name) {

                        if (TextUtils.isEmpty(name)) {
                            showToast("请填写标题");
                        } else if (name.length() < 6) {
                            showToast("标题不少于6字");
                        } else if (name.length() > 20) {
                            showToast("标题不可大于20字");
                        } else if (name.contains(" ") || name.contains("\n")) {
                            showToast("标题不能含空字符和换行");
                        } else {
                            mTvTitle.setText(name);
                            inputDialog.dismiss();
                            mLayoutContent.requestFocus();
                            hideKeyboard(ThisApplication.getAppContext());
                        }
                    }
                });
                break;
            case R.id.layout_role_info:
                inputDialog = showInputDialog("添加角色描述", "添加角色描述可以描述角色等级、装备、道具等，提高交易成功率。（10-100字）", mTvRoleInfo.getText().toString(), new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String name) {

                        // An empty description is accepted and clears the field; any other text
                        // must be 10 to 100 characters.
                        if (!TextUtils.isEmpty(name)) {
                            if (name.length() < 10) {
                                showToast("角色描述不少于10字");
                                return;
                            } else if (name.length() > 100) {
                                showToast("角色描述不可大于100字");
                                return;
                            }
                        }
                        mTvRoleInfo.setText(name);
                        inputDialog.dismiss();
                        mLayoutContent.requestFocus();
                        hideKeyboard(ThisApplication.getAppContext());
                    }
                });
                break;
            case R.id.layout_pwd:
                inputDialog = showInputDialog("添加二级密码", "若有二级密码则必须填写，该密码仅审核人员及最终买家可见。（例：仓库密码 123456）", mTvPwd.getText().toString(), new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String name) {

                        // Any text, including an empty one, is accepted as the second-level
                        // password.
                        mTvPwd.setText(name);
                        inputDialog.dismiss();
                        mLayoutContent.requestFocus();
                        hideKeyboard(ThisApplication.getAppContext());
                    }
                });
                break;

            case R.id.btn_submit:

                submitForm();
                break;
        }
    }

    /**
     * Creates and shows a multi-line input dialog aligned top-left and prefilled with the current
     * value. The caller's listener decides when to dismiss it, which is why the dialog is returned
     * for storing in inputDialog.
     */
    private InputDialog showInputDialog(String title, String msg, String value, InputDialog.InputListener callback) {
        InputDialog dialog = new InputDialog(this);
        dialog.setTitle(title);
        dialog.setTip(msg);
        dialog.setPresetText(value);
        dialog.setMinLines(4);
        dialog.setGravity(Gravity.TOP | Gravity.LEFT);
        dialog.setListener(callback);
        dialog.setDismissOnLeft(false);
        dialog.show();
        return dialog;
    }

    @Override
    public FeedbackPresenter createPresenter() {
        // The presenter receives this activity as its FeedbackView.
        return new FeedbackPresenter(this);
    }
}
