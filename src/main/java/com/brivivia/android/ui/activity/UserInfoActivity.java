/*
 * Shows the signed-in user's profile on one screen and lets each row be edited. Tapping a row
 * opens a dialog or another screen. Profile edits go to ProfileEditPresenter and avatar changes go
 * to AvatarPresenter. The rows are filled from UserManager.getCurrentUser() in onCountdownStarted,
 * which runs at creation and again from onProfileUpdated after an edit succeeds. A new avatar
 * passes through three activity results in order: the camera (code 1) or the album (code 2) starts
 * cropImage, the crop (code 3) writes StorageUtils.TEMP_IMAGE_FILE, and that file is uploaded,
 * ending in onAvatarUploaded. The camera output, the crop output and the upload all use that one
 * temporary path.
 */
package com.brivivia.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.AvatarPresenter;
import com.brivivia.android.presenter.ProfileEditPresenter;
import com.brivivia.android.ui.dialog.AreaSelectDialog;
import com.brivivia.android.ui.dialog.DateSelectDialog;
import com.brivivia.android.ui.dialog.ModifyNickNameDialog;
import com.brivivia.android.ui.dialog.ModifyUserPhotoDialog;
import com.brivivia.android.ui.dialog.ModifyUserSexDialog;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: UserInfoActivity
 * @Description: 个人资料
 */
public class UserInfoActivity extends BaseTitleActivity implements AvatarPresenter.AvatarView, ProfileEditPresenter.ProfileEditView {

    /**
     * The view fields below are assigned by the UserInfoActivity_ViewBinding constructor and set
     * back to null by its unbind(), so they can be used only between those two points.
     */
    @BindView(R.id.iv_bind_bank_arrow)
    ImageView mIvBindBankArrow;
    @BindView(R.id.app_iv_userhead)
    RoundedImageView mIvUserHead;
    @BindView(R.id.app_tv_username)
    TextView mTvUserName;
    @BindView(R.id.app_tv_nickname)
    TextView mTvNickName;
    @BindView(R.id.app_tv_area)
    TextView mTvArea;
    @BindView(R.id.app_tv_sex)
    TextView mTvSex;
    @BindView(R.id.app_tv_birthdate)
    TextView mTvBirthDate;


    @BindView(R.id.app_layout_userhead)
    LinearLayout mLayoutUserHead;
    @BindView(R.id.app_layout_username)
    LinearLayout mLayoutUserName;
    @BindView(R.id.app_layout_nickname)
    LinearLayout mLayoutNickName;
    @BindView(R.id.app_layout_area)
    LinearLayout mLayoutArea;
    @BindView(R.id.app_layout_sex)
    LinearLayout mLayoutSex;
    @BindView(R.id.app_layout_birthdate)
    LinearLayout mLayoutBirthDate;
    @BindView(R.id.app_tv_bankcard_state)
    TextView mAppTvBankcardState;
    @BindView(R.id.app_layout_bankcard)
    LinearLayout mAppLayoutBankcard;

    /**
     * Holds this activity so the anonymous listeners in showPhotoDialog can pass it as a Context
     * and dialog owner.
     */
    private Activity activity;

    /**
     * Separate from the screen's main presenter: getPresenter() returns the ProfileEditPresenter
     * from createPresenter, while the cropped avatar file in onActivityResult is uploaded through
     * this one.
     */
    private AvatarPresenter presenter3; // 头像Presenter


    /**
     * Supplies the presenter that getPresenter() returns; the sex, nickname, area and birthday
     * dialogs cast it back to ProfileEditPresenter before calling it.
     */
    @Override
    public ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_userinfo;
    }

    /**
     * onCountdownStarted writes into the bound view fields, so they must already be bound when it
     * runs; presenter3 is created afterwards because it is first needed when an avatar result
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTitleText("资料");
        onCountdownStarted();
        presenter3 = new AvatarPresenter(this);  // 初始化头像Presenter
    }


    /**
     * Dispatches taps on the seven rows wired in UserInfoActivity_ViewBinding; the username row
     * has no case and falls to default, so tapping it does nothing.
     */
    @OnClick({R.id.app_layout_userhead, R.id.app_layout_username, R.id.app_layout_nickname, R.id.app_layout_area, R.id.app_layout_sex, R.id.app_layout_birthdate, R.id.app_layout_bankcard})
    public void onClick(View v) {
        switch (v.getId()) {
            // 用户头像
            case R.id.app_layout_userhead:
                showPhotoDialog();
                break;
            // 用户昵称
            case R.id.app_layout_nickname:
                // 更改昵称请求
                showNickNameDialog();
                break;
            // 性别
            case R.id.app_layout_sex:
                showSexDialog();
                break;
            // 生日
            case R.id.app_layout_birthdate:
                showBirthDateDialog();
                break;
            case R.id.app_layout_area:
                //  地区
                if (GameConfig.tagList == null || GameConfig.tagList.size() == 0 || GameConfig.tagMap == null || GameConfig.tagMap.size() == 0) {
                    AppUtils.runAsyncCheck(new AppUtils.UpdateCallback() {
                        @Override
                        public void onUpdateAvailable() {
                            runOnUiThread(new Runnable() { // 在UI线程中执行显示对话框操作
                                @Override
                                public void run() {
                                    showAreaDialog();
                                }
                            });
                        }


                        @Override
                        public void onNoUpdate() {
                            ToastUtils.show("加载省市数据失败，暂时不能编辑");
                        }


                    });
                } else {
                    showAreaDialog();
                }
                break;
            case R.id.app_layout_bankcard: {
                // 银行卡绑定
                if (TextUtils.isEmpty(UserManager.getPhone())) {
                    MessageDialog messageDialog = new MessageDialog(
                            this, "当前账号未绑定手机号，请绑定后再填写收款信息。");
                    messageDialog.setTitle("提示");
                    messageDialog.setRightButtonText("取消");
                    messageDialog.setLeftButton("绑定手机号", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openBindPhone();
                        }
                    });
                    messageDialog.show();
                } else {
                    ActivityNavigator.openBindBankCard();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * @Description:更新个人资料
     */
    private void onCountdownStarted() {
        // Fills every row from the current user. When getCurrentUser() returns null nothing is
        // written, and the views keep their layout defaults. Placeholder text for area, sex and
        // bank card uses colour common_w3, and real values use common_w1.
        UserInfo item = UserManager.getCurrentUser();
        if (item != null) {
            // 用户头像
            ImageLoader.with(this)
                    .asBitmap()
                    .load(item.getHeadUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    // 设置加载时的默认图片
                    .placeholder(R.drawable.app_ic_head_default)
                    .into(mIvUserHead);
            // 用户名
            mTvUserName.setText(item.getUserName());
            // 昵称
            String nickName = TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName().replace("\r", "")
                    .replace("\t", "")
                    .replace(" ", "");
            // The displayed nickname has carriage returns, tabs and spaces removed, e.g. "Ann
            // Lee\t" shows as "AnnLee"; a null or empty nickname shows as blank. Only the display
            // changes, not the stored value.
            mTvNickName.setText(nickName);
            // 设置地区
            if (TextUtils.isEmpty(item.getProvince()) && TextUtils.isEmpty(item.getCity())) {
                // The placeholder appears only when both province and city are empty. Otherwise
                // the two are joined with no separator, e.g. province "广东" and city "深圳" show
                // "广东深圳".
                mTvArea.setText("请选择你的地区");
                mTvArea.setTextColor(getResources().getColor(R.color.common_w3));
            } else {
                mTvArea.setText(item.getProvince() + item.getCity());
                mTvArea.setTextColor(getResources().getColor(R.color.common_w1));
            }
            // 用户性别
            String sex = "未设置";
            // Sex codes: 2 shows 男 (male), 1 shows 女 (female), and any other value keeps 未设置 (not
            // set) in the grey colour. showSexDialog sends these same codes to the presenter.
            if (item.getSex() == 2) {
                sex = "男";
                mTvSex.setTextColor(getResources().getColor(R.color.common_w1));
            } else if (item.getSex() == 1) {
                sex = "女";
                mTvSex.setTextColor(getResources().getColor(R.color.common_w1));
            } else {
                mTvSex.setTextColor(getResources().getColor(R.color.common_w3));
            }
            mTvSex.setText(sex);
            // 生日
            if ("".equals(item.getBirth()) || "0".equals(item.getBirth())) {
                // Both an empty string and "0" count as an unset birthday here.
                mTvBirthDate.setText("未设置");
            } else {
                mTvBirthDate.setText(item.getBirth());
                mTvBirthDate.setTextColor(getResources().getColor(R.color.common_w1));
            }
            // 银行卡
            if (item.getSettleAccount() != null && !item.getSettleAccount().isEmpty()) {
                // Only the first settle account is shown. When one is present, the arrow is hidden
                // and the row is disabled, so bank card binding can no longer be opened from this
                // screen.
                mAppTvBankcardState.setText(item.getSettleAccount().get(0).getAccountInfo());
                mAppTvBankcardState.setTextColor(getResources().getColor(R.color.common_w1));
                mIvBindBankArrow.setVisibility(View.GONE);
                mAppLayoutBankcard.setEnabled(false);
            } else {
                mAppTvBankcardState.setText("未绑定");
                mAppTvBankcardState.setTextColor(getResources().getColor(R.color.common_w3));
                mIvBindBankArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示更换头像对话框
     */
    private void showPhotoDialog() {

        // Offers camera, album or cancel. The camera and album choices dismiss the dialog only
        // after their activity starts without an exception, so a failure leaves the dialog open.
        final ModifyUserPhotoDialog dlg = new ModifyUserPhotoDialog(this);
        dlg.setTakePhotoListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any permission in PermissionActivity.extraPermissions is denied, the camera
                // path stops before an intent is built. The user is sent to this app's details
                // page in system settings when such a page exists; otherwise a toast is the only
                // hint.
                final List<String> deniedCameraPermission = PermissionActivity.getDeniedPermissions(
                        activity, PermissionActivity.extraPermissions);
                if (deniedCameraPermission.size() > 0) {
                    boolean hasAppSettingsPage = AppUtils.hasAppSettingsActivity((Context) activity);
                    if (hasAppSettingsPage) {
                        MessageDialog messageDialog = new MessageDialog(
                                activity, "请到系统应用设置界面开启相机权限");
                        messageDialog.setLeftButton("去开启", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // A package: URI carrying this app's package name selects which
                                // app's details page the settings screen opens.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        messageDialog.setRightButtonText("取消");
                        messageDialog.show();
                    } else {
                        ToastUtils.show("请到系统应用设置界面开启相机权限");
                    }
                    return;
                }
                try {
                    // 指定拍照文件的存储路径
                    File file = new File(StorageUtils.TEMP_IMAGE_FILE);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(StorageUtils.TEMP_IMAGE_FILE)
                            )
                    );

                    if (Build.VERSION.SDK_INT >= 24) {
                        intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".fileprovider", file)
                        );
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)
                        );
                    }

                    // Request code 1 marks a camera result in onActivityResult, which then reads
                    // the photo from the temp file instead of from the returned Intent.
                    startActivityForResult(intent, 1);
                    dlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dlg.setAlbumListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_PICK over MediaStore images lets the user choose one picture. Its URI
                    // comes back in the result Intent under request code 2.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    // 默认选择图片
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 2);
                    dlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dlg.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    /**
     * 选择性别操作
     */
    private void showSexDialog() {
        // Each choice passes its sex code to the presenter and dismisses the dialog at once; the
        // sex row is redrawn only when onProfileUpdated runs.
        final ModifyUserSexDialog dlg = new ModifyUserSexDialog(this);
        dlg.setManListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改成男
                ((ProfileEditPresenter) getPresenter()).updateSex(2);
                dlg.dismiss();
            }
        });

        dlg.setWomanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改成为女
                ((ProfileEditPresenter) getPresenter()).updateSex(1);
                dlg.dismiss();
            }
        });

        dlg.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * 修改昵称对话框
     */
    private void showNickNameDialog() {
        // The nickname is passed on exactly as the dialog returns it; the whitespace removal in
        // onCountdownStarted affects only what is displayed.
        final ModifyNickNameDialog dlg = new ModifyNickNameDialog(this);
        dlg.setListener(new ModifyNickNameDialog.NickNameListener() {
            @Override
            public void onConfirm(String nickName) {
                ((ProfileEditPresenter) getPresenter()).updateNickname(nickName);
                dlg.dismiss();
            }
        });
        dlg.show();
    }


    /**
     * 显示地区选择对话框
     */
    private void showAreaDialog() {
        // The dialog receives empty strings as its starting province and city when no user is
        // signed in.
        String province = "", city = "";
        UserInfo item = UserManager.getCurrentUser();
        if (item != null) {
            province = item.getProvince();
            city = item.getCity();
        }
        AreaSelectDialog dialog = new AreaSelectDialog(this, province, city);
        dialog.setListener(new AreaSelectDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(String province, String city) {
                ((ProfileEditPresenter) getPresenter()).updateLocation(province, city);
            }
        });
        dialog.show();
    }


    /**
     * 选择日期对话框
     */
    private void showBirthDateDialog() {
        // 获取当前时间 作为最大显示时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The picker's range runs from 1900-01-01 00:00 up to the current minute, both written in
        // the yyyy-MM-dd HH:mm pattern used for currentTime.
        String currentTime = dateFormat.format(new Date());
        // The selected date is reduced to the yyyy-MM-dd pattern with AppUtils.formatDate before
        // updateBirthday. This matches the pattern used below to check the stored value.
        DateSelectDialog dialog = new DateSelectDialog(this, new DateSelectDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String date) {
                // 格式化一遍时间
                String toBirth = AppUtils.formatDate(date, "yyyy-MM-dd");
                ((ProfileEditPresenter) getPresenter()).updateBirthday(toBirth);
            }
        }, "1900-01-01 00:00", currentTime);
        // 原来登录用户选择的时间
        UserInfo user = UserManager.getCurrentUser();
        // When there is no user, or the stored birth does not pass AppUtils.isValidDate for
        // yyyy-MM-dd, the picker starts at 2000-01-01 00:00.
        String birth = user != null ? user.getBirth() : "";
        // 校验时间合法性
        if (!AppUtils.isValidDate(birth, "yyyy-MM-dd")) {
            birth = "2000-01-01 00:00";
        }
        dialog.showWithDate(birth);
    }


    /**
     * Only RESULT_OK results are handled, so cancelling the camera, the album or the crop ends the
     * avatar flow without an upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request codes chain together: 1 (camera) and 2 (album) both start a crop, and 3
            // (crop) uploads StorageUtils.TEMP_IMAGE_FILE, which the crop wrote through
            // EXTRA_OUTPUT.
            if (requestCode == 1) {
                // 相机拍摄一张照片的返回
                File file1 = new File(StorageUtils.TEMP_IMAGE_FILE);
                // The crop input uses the same URI choice as the camera output: a FileProvider
                // content URI from API 24, and a file URI before that.
                if (Build.VERSION.SDK_INT >= 24) {
                    // 对一张照片进行裁剪
                    cropImage(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                            file1));
                } else {
                    // 对一张照片进行裁剪
                    cropImage(Uri.fromFile(file1));
                }
            } else if (requestCode == 2) {
                // 从相册中选择一张照片
                if (data != null) {
                    // The album returns the chosen image's URI in data, and that URI goes straight
                    // to the crop.
                    cropImage(data.getData());
                }
            } else if (requestCode == 3) {
                // 调接口改变用户的头像文件
                presenter3.uploadAvatar(
                        StorageUtils.TEMP_IMAGE_FILE);
            }
        }
    }


    /**
     * @Description: 设置当前选择图片的裁剪
     * @Params: [uri] 当前图片的Uri
     */
    private void cropImage(Uri uri) {
        try {
            // Asks a crop activity for a square image written to StorageUtils.TEMP_IMAGE_FILE; the
            // result arrives under request code 3. Any exception, such as no app handling this
            // action, is printed and the avatar flow stops there.
            Intent intent = new Intent("com.android.camera.action.CROP");


            // 针对7.0做的特殊处理
            if (Build.VERSION.SDK_INT >= 24) {
                //给目标应用一个临时的授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            // aspectX and aspectY of 1 fix a 1:1 selection, and outputX and outputY of 250 scale
            // it to 250 pixels a side.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 250);
            intent.putExtra("outputY", 250);
            // With return-data false, the cropped bitmap is not placed in the result Intent;
            // onActivityResult reads it from the EXTRA_OUTPUT file instead.
            intent.putExtra("return-data", false);
            // The output is the same temp path the camera wrote to, so a camera photo is replaced
            // by its cropped version before the upload.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://"
                    + StorageUtils.TEMP_IMAGE_FILE));
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description: 当更新完毕成功的回调
     */
    @Override
    public void onProfileUpdated() {
        // 更新显示页面
        onCountdownStarted();
    }


    /**
     * @Description: 更新头像成功的回调
     * @Params: [avatarUrl]
     */
    @Override
    public void onAvatarUploaded(String avatarUrl) {
        // The new avatar is drawn only if AppUtils.isActivityValid still accepts this activity
        // when the upload finishes. The USER_INFO_CHANGED local broadcast is sent in either case,
        // so other receivers in the app can refresh.
        if (AppUtils.isActivityValid(this)) {
            ImageLoader.with(this)
                    .asBitmap()
                    .load(avatarUrl)
                    .into(mIvUserHead);

        }
        // 发送广播哦
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
    }
}
