/*
 * RecyclerView adapter that shows CommentInfo rows keyed by comment id, with the layout and
 * actions chosen by the list type passed to the constructor. bindItem fills a row from its
 * CommentInfo, stores that item in the tag R.id.common_item_id of each clickable view, and
 * attaches the single shared itemClickListener, which reads the tag back and dispatches on the
 * clicked view's id. Praise and delete run a request through RxHelper.subscribeAsync; on success
 * they change the adapter's own data through getByKey or removeItemByKey and send local broadcasts
 * so other screens can refresh. Every row of one adapter takes the same type branch, because type
 * is fixed at construction.
 */
package com.brivivia.android.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.api.request.CommentDetailRequest;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.api.request.ContentReportRequest;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.gridpic.NineGridlayout;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.MedalInfo;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter<CommentInfo, CommentListAdapter.AppViewHolder> {
    /**
     * List-type constants compared against type in bindItem and the click listener; TYPE_COMMENT
     * and TYPE_NEWS have no bindItem branch of their own and take the final else branches there.
     */
    public static int TYPE_COMMENT = 1;
    public static int TYPE_DETAIL = 2;
    public static int TYPE_MINE = 3;
    public static int TYPE_NEWS = 4;
    public static int TYPE_STRATEGY = 5;
    /**
     * The -1 start value is replaced by the only constructor, so type always holds what the caller
     * passed.
     */
    private int type = -1;
    /**
     * Passed on to openSendComment when a reply is started from a row.
     */
    private String appId;

    public CommentListAdapter(int type,String appId) {
        this.type = type;
        this.appId = appId;
    }


    /**
     * One listener shared by all rows: the item comes from the clicked view's tag, so bindItem
     * must tag a view before that view's click is handled here. tv_point is the one case that does
     * not read the item.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentInfo commentInfo = (CommentInfo) v.getTag(R.id.common_item_id);
            switch (v.getId()) {
                // Praise needs a logged-in user; a request is sent only while getIsPraise() is 0,
                // and an already praised comment just shows a toast.
                case R.id.layout_praise_num:
                    if (!UserManager.isLoggedIn()) {
                        ToastUtils.show("");
                        ActivityNavigator.openLoginDefault();
                    } else {
                        if (commentInfo != null) {
                            if (commentInfo.getIsPraise() == 0) {
                                praiseComment(commentInfo.getCommentId());
                            } else {
                                ToastUtils.show("你已赞过该评价啦");
                            }

                        }
                    }
                    break;
                case R.id.layout_comment_num:
                    if (!UserManager.isLoggedIn()) {
                        ToastUtils.show("");
                        ActivityNavigator.openLoginDefault();
                    } else {
                        if (commentInfo != null) {
                            UserInfo userInfo = commentInfo.getUserInfo();
                            // The reply type is TYPE_FIRST unless this adapter is TYPE_COMMENT,
                            // where it becomes TYPE_SECOND; nothing opens when the comment carries
                            // no UserInfo, because the nickname is passed along.
                            int commentType = CommentSubmitRequest.TYPE_FIRST;
                            if (CommentListAdapter.this.type == TYPE_COMMENT) {
                                commentType = CommentSubmitRequest.TYPE_SECOND;
                            }
                            if (userInfo != null) {
                                ActivityNavigator.openSendComment(commentType, CommentListAdapter.this.appId, commentInfo.getCommentId(), "" + userInfo.getNickName());
                            }
                        }
                    }
                    break;
                case R.id.iv_userhead:
                    // In the strategy list, a comment of type 1 opens the game detail of its
                    // AppInfo instead of a personal page; the break inside this block leaves the
                    // switch even when appInfo is null, so the personal-page jump below runs only
                    // for other comment types or list types.
                    if (CommentListAdapter.this.type == TYPE_STRATEGY) {
                        if (commentInfo.getCommentType() == 1) {//游戏评价跳转游戏详情
                            AppInfo appInfo = commentInfo.getAppInfo();
                            if (appInfo != null) {
                                ActivityNavigator.openGameDetailWithTab(appInfo.getAppId(), appInfo.getAppName(), 0);
                            }
                            break;
                        }
                    }
                    UserInfo userInfo = commentInfo.getUserInfo();
                    // The personal page opens only for a user with a non-empty id.
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                        ActivityNavigator.openPersonalCenter(userInfo.getUserId());
                    }
                    break;
                case R.id.tv_delete:
                    if (commentInfo != null) {
                        // Dialog text defaults to the game-review wording and switches to the
                        // comment wording for TYPE_COMMENT; the dialog is attached to
                        // ActivityStack's top activity, and only its right button triggers the
                        // delete.
                        String title = "";
                        String subTitle = "游戏评价删除后，则不可恢复评价，请确定是否要删除评价。";
                        if (CommentListAdapter.this.type == TYPE_COMMENT) {
                            title = "";
                            subTitle = "评论删除后，则不可恢复评论，请确定是否要删除评论。";
                        }
                        MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), subTitle);
                        dialog.setTitle(title);
                        dialog.setLeftButtonText("");
                        dialog.setRightButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteComment(commentInfo);
                            }
                        });
                        dialog.show();
                    }
                    break;
                case R.id.tv_all_reply:
                    if (commentInfo != null) {
                        ActivityNavigator.openCommentDetail(commentInfo.getCommentId());
                    }
                    break;
                case R.id.tv_point:
                    // The rule tip shown for the points badge is picked the same way: the comment
                    // rule for TYPE_COMMENT, the game rule otherwise.
                    String s = GameConfig.commentGameRuleTip;
                    if (CommentListAdapter.this.type == TYPE_COMMENT) {
                        s = GameConfig.commentInfoRuleTip;
                    }
                    MessageDialog dialog = new MessageDialog(ActivityStack.getInstance().getTopActivity(), s);
                    dialog.setTitle("");
                    dialog.setLeftButtonText("");
                    dialog.show();
                    break;
                default:

                    break;
            }

        }
    };

    /**
     * Builds a ContentReportRequest with TYPE_SECOND and the comment id inside supply, then checks
     * isSuccess in the consumer: success updates the row through onPraiseSuccess, failure shows
     * the request's message as a toast.
     */
    private void praiseComment(String commentId) {
        // Final copy so both anonymous classes can capture the id.
        final String id = commentId;
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<ContentReportRequest>() {
            @Override
            protected ContentReportRequest supply() {
                ContentReportRequest request = new ContentReportRequest().reportContent(ContentReportRequest.TYPE_SECOND, id);
                return request;
            }
        }).subscribe(new RxHelper.ValueConsumer<ContentReportRequest>() {
            @Override
            protected void onValue(ContentReportRequest request) {
                if (request.isSuccess()) {
                    onPraiseSuccess(id);
                } else {
                    ToastUtils.show(request.getMessage());
                }
            }
        });
    }

    /**
     * Does nothing for a null comment or one with an empty id; otherwise builds a
     * CommentDetailRequest for that id, and on success removes the row through onCommentDeleted,
     * or on failure toasts the request's message.
     */
    private void deleteComment(CommentInfo commentInfo) {
        if (commentInfo != null && !TextUtils.isEmpty(commentInfo.getCommentId())) {
            final CommentInfo comment = commentInfo;
            RxHelper.subscribeAsync(new RxHelper.SingleSupplier<CommentDetailRequest>() {
                @Override
                protected CommentDetailRequest supply() {
                    CommentDetailRequest request = new CommentDetailRequest().requestCommentDetail(comment.getCommentId());
                    return request;
                }
            }).subscribe(new RxHelper.ValueConsumer<CommentDetailRequest>() {
                @Override
                protected void onValue(CommentDetailRequest request) {
                    if (request.isSuccess()) {
                        onCommentDeleted(comment);
                    } else {
                        ToastUtils.show(request.getMessage());
                    }
                }
            });
        }


    }

    /**
     * Removes the row by its key (the comment id, see getKey), then broadcasts
     * DELETE_COMMENT_SUCCESS carrying the removed item, shows a toast, and broadcasts
     * GET_MINE_INFO so personal-centre data reloads.
     */
    private void onCommentDeleted(CommentInfo commentInfo) {
        if (commentInfo != null && !TextUtils.isEmpty(commentInfo.getCommentId())) {
            // 删除我的评论成功的广播通知
            removeItemByKey(commentInfo.getCommentId());
            Intent intent = new Intent("com.brivivia.android.DELETE_COMMENT_SUCCESS");
            intent.putExtra("commentInfo", commentInfo);
            BroadcastUtils.sendLocalBroadcast(intent);
            ToastUtils.show("删除评论成功");
            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO")); //刷新个人中心数据
        }
    }

    /**
     * Looks up the row by comment id; if it is still in the list, the praise flag is set to 1 and
     * the count raised by one (5 becomes 6). GET_MINE_INFO is broadcast even when no row matches.
     */
    private void onPraiseSuccess(String commentId) {
        // 修改对应的 item 内存数据
        CommentInfo itemCommentInfo = getByKey(commentId);
        if (itemCommentInfo != null) {
            itemCommentInfo.setIsPraise(1);
            itemCommentInfo.setPraiseNum(itemCommentInfo.getPraiseNum() + 1);
            // Rebinds every row, so the icon, colour and count read the new values in bindItem.
            notifyDataSetChanged(); // data notifyDataSetChanged
            // 更新评论页面点赞数
            Intent intent = new Intent("com.brivivia.android.PRAISE_COMMENT_SUCCESS");
            // The updated item goes out with the broadcast so a screen listening for
            // PRAISE_COMMENT_SUCCESS can show the new count.
            intent.putExtra("commentInfo", itemCommentInfo);
            BroadcastUtils.sendLocalBroadcast(intent);
        }

        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO")); //刷新个人中心数据
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * The comment id is the key used by getByKey and removeItemByKey in this adapter.
     */
    @Override
    protected String getKey(CommentInfo item) {
        return getCommentId(item);
    }

    /**
     * Separate protected hook, so a subclass can change the key without overriding getKey.
     */
    protected String getCommentId(CommentInfo item) {
        return item.getCommentId();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Every visibility, tag and listener is set on both branches, because a holder that is reused
     * keeps whatever the previous item left on it.
     */
    public void bindItem(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CommentInfo itemInfo = getItem(position);
        UserInfo userInfo = itemInfo.getUserInfo();

        // The points badge appears only when the great flag is 1 and the score is positive; a
        // score of 3 is shown as "+3".
        if (itemInfo.getIsGreat() == 1 && itemInfo.getScore() > 0) {
            holder.mTvPoint.setVisibility(View.VISIBLE);
            holder.mTvPoint.setText("+" + String.valueOf(itemInfo.getScore()) + "");
        } else {
            holder.mTvPoint.setVisibility(View.GONE);
        }

        // The first argument to setExpandableViews is 10 for the detail and strategy lists and
        // Integer.MAX_VALUE for the others; mTvShowAll is the toggle view handed to
        // ExpandTextView.
        if (type == TYPE_DETAIL || type == TYPE_STRATEGY) {
            holder.mTvContent.setExpandableViews(10, holder.mTvShowAll, null);
        } else {
            holder.mTvContent.setExpandableViews(Integer.MAX_VALUE, holder.mTvShowAll, null);
        }

        // The text is assembled as an HTML string, an optional reply-target name followed by the
        // content, and parsed with Html.fromHtml, so markup inside the content is rendered and not
        // shown literally.
        StringBuilder contentBuilder = new StringBuilder();
        //回复评论时加上被回复的用户名
        if (!TextUtils.isEmpty(itemInfo.getToUserName())) {
            contentBuilder.append("" + itemInfo.getToUserName() + "");
        }

        contentBuilder.append(itemInfo.getContent());
        holder.mTvContent.setText(Html.fromHtml(contentBuilder.toString()));

        // The reply block is hidden for a null or empty list; otherwise at most two replies are
        // joined, so 5 replies give count 2 and 1 reply gives count 1, and the separator is added
        // only between entries (when i < count - 1).
        List<CommentInfo> commentInfoList = itemInfo.getReplyList();
        if (commentInfoList == null || commentInfoList.size() <= 0) {
            holder.mLayoutReply.setVisibility(View.GONE);
        } else {
            holder.mLayoutReply.setVisibility(View.VISIBLE);
            holder.mTvReplyList.setText("");
            // A new builder, so the main content built above does not leak into the reply text.
            contentBuilder = new StringBuilder();
            //最多显示两条回复
            int count = Math.min(2, commentInfoList.size());
            for (int i = 0; i < count; i++) {
                CommentInfo commentInfo = commentInfoList.get(i);
                UserInfo user = commentInfo.getUserInfo();
                if (user != null) {
                    contentBuilder.append(String.format("", user.getNickName()));

                }
                if (!TextUtils.isEmpty(commentInfo.getToUserName())) {
                    contentBuilder.append(String.format("", commentInfo.getToUserName()));
                }
                contentBuilder.append("" + commentInfo.getContent());

                if (i < count - 1) {
                    contentBuilder.append("");
                }
            }
            holder.mTvReplyList.setText(Html.fromHtml(contentBuilder.toString()));

            // The "all replies" link depends on the server's reply count, not on the list size:
            // replyNum 7 with only two replies in the list still shows it. Its tag and listener
            // are set only in this branch.
            if (itemInfo.getReplyNum() > 2) {


                holder.mTvAllReply.setVisibility(View.VISIBLE);
                holder.mTvAllReply.setText("" + itemInfo.getReplyNum() + "");
                holder.mTvAllReply.setTag(R.id.common_item_id, itemInfo);
                holder.mTvAllReply.setOnClickListener(itemClickListener);
            } else {
                holder.mTvAllReply.setVisibility(View.GONE);
            }
        }

        // The picture grid is shown only when the image list has at least one entry.
        if (itemInfo.getImageList() != null && itemInfo.getImageList().size() > 0) {
            holder.mViewNinePhoto.setVisibility(View.VISIBLE);
            holder.mViewNinePhoto.setImagesData(itemInfo.getImageList());
        } else {
            holder.mViewNinePhoto.setVisibility(View.GONE);
        }


        // createTime is in seconds; it is multiplied by 1000 to get the milliseconds Date expects,
        // and the L suffix keeps the product in long arithmetic.
        holder.mTvTime.setText(new SimpleDateFormat("").format(new Date(itemInfo.getCreateTime() * 1000L)));

        // The delete action appears only when getIsOperation() is 1.
        if (itemInfo.getIsOperation() == 1) {
            holder.mTvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mTvDelete.setVisibility(View.GONE);
        }

        holder.mLayoutPraiseNum.setOnClickListener(itemClickListener);
        // The icon and count colour both follow getIsPraise(), so after onPraiseSuccess sets it to
        // 1 the next rebind shows the pressed state.
        holder.mIvPraise.setImageResource(itemInfo.getIsPraise() == 1 ? R.drawable.app_ic_praise_pressed : R.drawable.app_ic_praise);
        holder.mTvPraiseNum.setTextColor(holder.mTvPraiseNum.getContext().getResources().getColor(itemInfo.getIsPraise() == 1 ? R.color.common_w4 : R.color.common_w3));
        holder.mTvPraiseNum.setText(String.valueOf(itemInfo.getPraiseNum()));
        holder.mLayoutCommentNum.setOnClickListener(itemClickListener);
        holder.mTvCommentNum.setText(String.valueOf(itemInfo.getReplyNum()));

        // Action area per list type. In the strategy list, comments of type 2 hide the comment
        // count; others show it with clicks disabled. setClickable(false) has to follow
        // setOnClickListener above, because setting a click listener makes the view clickable
        // again.
        if (type == TYPE_STRATEGY) {
            holder.mLayoutCommentNum.setVisibility(View.VISIBLE);
            holder.mLayoutPraiseNum.setVisibility(View.VISIBLE);
            if (itemInfo.getCommentType() == 2) {
                holder.mLayoutCommentNum.setVisibility(View.GONE);
            } else {
                holder.mLayoutCommentNum.setVisibility(View.VISIBLE);
                holder.mLayoutCommentNum.setClickable(false);
            }
        } else if (type == TYPE_DETAIL) {
            // The detail list shows both actions and the count text, and uses a selector
            // background.
            holder.mLayoutCommentNum.setVisibility(View.VISIBLE);
            holder.mLayoutPraiseNum.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.app_selector_item_bg);
            holder.mTvCommentNum.setVisibility(View.VISIBLE);
        } else if (type == TYPE_MINE) {
            // The mine list hides both the praise and the comment actions.
            holder.mLayoutCommentNum.setVisibility(View.GONE);
            holder.mLayoutPraiseNum.setVisibility(View.GONE);
        } else {
            // Other types show both actions but hide the comment count text.
            holder.mLayoutCommentNum.setVisibility(View.VISIBLE);
            holder.mLayoutPraiseNum.setVisibility(View.VISIBLE);
            holder.mTvCommentNum.setVisibility(View.GONE);
        }

        //区分不同类型的评论
        holder.mLayoutHeadCommon.setVisibility(View.GONE);
        // All three headers are hidden first and exactly one is shown below, so a reused holder
        // never keeps a header from its previous item.
        holder.mLayoutHeadGame.setVisibility(View.GONE);
        holder.mLayoutHeadStrategy.setVisibility(View.GONE);
        // The avatar view is tagged for every type, since the listener needs the item both for the
        // game jump and for the personal page.
        holder.mIvUserhead.setTag(R.id.common_item_id, itemInfo);
        holder.mIvUserhead.setOnClickListener(itemClickListener);
        // In the strategy list, comment type 2 shows the article header with a round user avatar
        // and an HTML title built from nickname and article title; any other type shows the game
        // header with the square app icon. setOval is set on each bind because the same image view
        // shows either picture.
        if (type == TYPE_STRATEGY) {
            holder.itemView.setBackgroundResource(R.drawable.app_selector_item_bg);
            if (itemInfo.getCommentType() == 2) {
                holder.mLayoutHeadStrategy.setVisibility(View.VISIBLE);
                NewsArticle article = itemInfo.getArticleInfo();
                if (article != null && userInfo != null) {
                    holder.mIvUserhead.setOval(true);
                    // Loads the avatar as a bitmap with the default head image as placeholder and
                    // error image, without animation.
                    ImageLoader.with(ThisApplication.getAppContext()).asBitmap().load(userInfo.getHeadUrl()).placeholder(R.drawable.app_ic_head_default).error(R.drawable.app_ic_head_default).dontAnimate().into(holder.mIvUserhead);
                    holder.mTvStrategyTitle.setText(Html.fromHtml("" + userInfo.getNickName() + "" + article.getTitle() + ""));
                }
            } else {
                holder.mLayoutHeadGame.setVisibility(View.VISIBLE);
                AppInfo appInfo = itemInfo.getAppInfo();
                if (appInfo != null) {
                    holder.mIvUserhead.setOval(false);
                    ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvUserhead);
                    holder.mTvGameName.setText(appInfo.getAppName());
                    holder.mTvGameClassName.setText(appInfo.getClassName());
                }
            }
        } else {
            // Every non-strategy type uses the common header: round avatar, nickname and medals.
            holder.mLayoutHeadCommon.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                holder.mIvUserhead.setOval(true);
                ImageLoader.with(ThisApplication.getAppContext()).asBitmap().load(userInfo.getHeadUrl()).placeholder(R.drawable.app_ic_head_default).error(R.drawable.app_ic_head_default).dontAnimate().into(holder.mIvUserhead);
                holder.mTvUsername.setText(userInfo.getNickName());

                // Medals load only when the list has at least 4 entries, and positions 0 to 3 go
                // to the rich, game, sign and comment slots in that order; any exception while
                // loading is printed and stops the remaining medal loads for this row.
                try {
                    List<MedalInfo> medalInfoList = userInfo.getMedalList();
                    if (medalInfoList != null && medalInfoList.size() >= 4) {
                        ImageLoader.with(ThisApplication.getAppContext()).load(medalInfoList.get(0).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_rich_small).into(holder.mIvMedalRich);
                        ImageLoader.with(ThisApplication.getAppContext()).load(medalInfoList.get(1).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_game_small).into(holder.mIvMedalGame);
                        ImageLoader.with(ThisApplication.getAppContext()).load(medalInfoList.get(2).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_sign_small).into(holder.mIvMedalSign);
                        ImageLoader.with(ThisApplication.getAppContext()).load(medalInfoList.get(3).getImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_comment_small).into(holder.mIvMedalComment);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The delete view and both action layouts are tagged with the current item so the shared
        // listener acts on this row's comment.
        holder.mTvDelete.setTag(R.id.common_item_id, itemInfo);
        holder.mLayoutPraiseNum.setTag(R.id.common_item_id, itemInfo);
        holder.mLayoutCommentNum.setTag(R.id.common_item_id, itemInfo);
        holder.mTvPoint.setOnClickListener(itemClickListener);
        holder.mTvDelete.setOnClickListener(itemClickListener);
    }

    /**
     * Inflates app_item_comment with the SDK application context; attachToRoot is false because
     * RecyclerView adds the row itself. viewType is not used, so every row shares one layout.
     */
    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder holder = new AppViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(R.layout.app_item_comment, parent, false));
        return holder;
    }


    /**
     * Non-static inner holder; its package-private fields are filled by the ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_head_common)
        LinearLayout mLayoutHeadCommon;
        @BindView(R.id.iv_userhead)
        RoundedImageView mIvUserhead;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.iv_medal_rich)
        ImageView mIvMedalRich;
        @BindView(R.id.iv_medal_game)
        ImageView mIvMedalGame;
        @BindView(R.id.iv_medal_sign)
        ImageView mIvMedalSign;
        @BindView(R.id.iv_medal_comment)
        ImageView mIvMedalComment;
        @BindView(R.id.layout_head_game)
        LinearLayout mLayoutHeadGame;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_game_class_name)
        TextView mTvGameClassName;
        @BindView(R.id.layout_head_strategy)
        LinearLayout mLayoutHeadStrategy;
        @BindView(R.id.tv_strategy_title)
        TextView mTvStrategyTitle;
        @BindView(R.id.tv_content)
        ExpandTextView mTvContent;
        @BindView(R.id.tv_point)
        TextView mTvPoint;
        @BindView(R.id.view_nine_photo)
        NineGridlayout mViewNinePhoto;
        @BindView(R.id.tv_show_all)
        TextView mTvShowAll;
        @BindView(R.id.tv_reply_list)
        TextView mTvReplyList;
        @BindView(R.id.tv_all_reply)
        TextView mTvAllReply;
        @BindView(R.id.layout_reply)
        LinearLayout mLayoutReply;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_delete)
        TextView mTvDelete;
        @BindView(R.id.layout_comment_num)
        LinearLayout mLayoutCommentNum;
        @BindView(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.layout_praise_num)
        LinearLayout mLayoutPraiseNum;
        @BindView(R.id.iv_praise)
        ImageView mIvPraise;
        @BindView(R.id.tv_praise_num)
        TextView mTvPraiseNum;

        AppViewHolder(View view) {
            super(view);
            // Fills every annotated field from the row view; the returned Unbinder is not kept
            // here.
            ButterKnife.bind(this, view);
        }
    }

}
