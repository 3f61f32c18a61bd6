/*
 * Shows one moment with its header, like avatars and paged comments, and lets the user like,
 * share, delete, report and comment. onCreate binds views, reads the moment and user ids, builds
 * the header and input panel, then calls loadMomentDetail(true). A successful detail load binds
 * the header and then starts the like-user and comment loads. Comment sends, comment deletes and
 * pull-to-refresh all go back through that chain. State shared with the package's listener classes
 * is package-private: comments, commentAdapter, replyUid, replyPrefixLength, popupWindow and
 * momentDetail. Both network callbacks and input handlers change it.
 */
package com.torletor.tc2.ui.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.Comment;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.LikeInfo;
import com.torletor.tc2.models.MomentDetail;
import com.torletor.tc2.models.MsgEventRefreshMomentList;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CommentAdapter;
import com.torletor.tc2.ui.adapter.FragmentTabAdapter;
import com.torletor.tc2.ui.adapter.ImageAdapter;
import com.torletor.tc2.ui.fragment.EmojiFragment;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.DateUtils;
import com.common.globals.Globals;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.KeyboardUtils;
import com.torletor.tc2.utils.PopupPositionUtils;
import com.torletor.tc2.utils.voice.EmojiClickListener;
import com.torletor.tc2.views.HotokRefreshLayout;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.chatview.EmotionInputDetector;
import com.torletor.tc2.views.chatview.NoScrollViewPager;
import com.torletor.tc2.views.popup.ListPopup;

import es.dmoral.toasty.Toasty;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class MomentDetialActivity extends BaseActivity {

    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;

    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rc_comment)
    XRecyclerView rcComment;
    @BindView(R.id.et_comment)
    EmojiconEditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.voice_text)
    TextView voiceText;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    ImageView emotionSend;
    @BindView(R.id.layout_send)
    LinearLayout layoutSend;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.bottom_view)
    View bottomView;
    @BindView(R.id.moment_detail_pull_layout)
    HotokRefreshLayout momentDetailPullLayout;
    @BindView(R.id.reply_tip_tv)
    TextView replyTipTv;

    /**
     * Ids read from the intent. They are sent as dynamicId and uId with the detail, like,
     * comments, like-users and delete requests.
     */
    private String dynamicId;
    private String userId;
    /**
     * Nickname of the comment author being replied to. It is copied into the locally added comment
     * after a send and reset to empty afterwards.
     */
    private String replyNickname;
    /**
     * Last detail received; it stays null until the first successful load, and several click
     * handlers check for that before using it.
     */
    MomentDetail momentDetail;
    private HeaderView headerView;
    /**
     * Likers shown as avatars under the moment. The list is replaced on each like-users load and
     * patched locally after a like toggle.
     */
    private List<LikeInfo> likeUsers = new ArrayList<>();
    /**
     * Backing list for commentAdapter. Local sends go in at index 0 and server pages are merged
     * after them. CommentDeleteCallback removes entries from it by position.
     */
    List<Comment> comments = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * Length of the reply prompt placed at the start of etComment, or 0 when not replying.
     * CommentSendListener cuts this many characters off before sending.
     */
    int replyPrefixLength;
    /**
     * Target of a new comment. It starts as userId, switches to an author's id when that author's
     * comment is tapped, and goes back to userId after a send or when the input is emptied.
     */
    String replyUid;
    /**
     * Raw screen position of the last touch on a comment, used to place the delete popup where the
     * long press happened.
     */
    private int touchRawX, touchRawY;
    /**
     * The comment menu last opened; CommentDeleteClickListener dismisses it after sending the
     * delete.
     */
    PopupWindow popupWindow;
    /**
     * Next comment page to request, counted from 1. It is advanced only when a full page of 10
     * arrives.
     */
    private int page = 1;
    /**
     * Delete-moment confirmation dialog, kept in a field so that its OK and cancel handlers can
     * dismiss it.
     */
    AlertDialog dialog;

    /**
     * List header holding the author row, text, photo grid, counts and like avatars. It inflates
     * head_view_moment into itself, and the generated binding fills its fields. Its handlers read
     * the outer activity's state.
     */
    public class HeaderView extends LinearLayout {
        @BindView(R.id.iv_photo)
        ShapedImageView ivPhoto;
        @BindView(R.id.rc)
        RecyclerView rc;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.tv_zan_count)
        TextView tvZanCount;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_sex)
        LinearLayout llSex;
        @BindView(R.id.ll_like_users)
        LinearLayout llLikeUsers;
        @BindView(R.id.layout_like)
        LinearLayout layoutLike;
        @BindView(R.id.photo_layout)
        View photoLayout;
        @BindView(R.id.comment_layout)
        View commentLayout;


        /**
         * Handles taps on the five header views, switching on the view id. The avatar opens the
         * author's space, delete asks for confirmation first, share opens a channel list, like
         * toggles the like, and the comment row toggles the keyboard. Every branch except the
         * avatar first passes checkVisitorPermission.
         */
        @OnClick({R.id.iv_photo, R.id.tv_delete, R.id.iv_share, R.id.layout_like, R.id.comment_layout})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_photo:
                    if (momentDetail == null) {
                        Toasty.error(MomentDetialActivity.this, "info load error", 200, false).show();
                        return;
                    }
                    if ("10000".equals(momentDetail.getuId())) {
                        return;
                    }
                    // SpaceActivity receives the author id in extra and the sex code, as a string,
                    // in extra1.
                    Intent intent = new Intent(mContext, SpaceActivity.class);
                    intent.putExtra("extra", momentDetail.getuId());
                    intent.putExtra("extra1", String.valueOf(momentDetail.getSex()));
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_delete:
                    if (!checkVisitorPermission())
                        return;
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.delete_moment_dialog, null);
                    dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
                    TextView tv_content_dialog = dialogView.findViewById(R.id.tv_content_dialog);
                    TextView tv_cancle = dialogView.findViewById(R.id.tv_cancle);
                    TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
                    tv_content_dialog.setText(getResources().getString(R.string.report_tooltip));
                    // OK dismisses the dialog before starting the delete request. deleteMoment
                    // shows its own loading indicator and finishes the activity on success.
                    tv_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            try {
                                deleteMoment();
                            } catch (Exception e) { }
                        }
                    });
                    tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    break;
                case R.id.iv_share:
                    if (!checkVisitorPermission())
                        return;
                    CommonHelper.showDimmedListPopup(MomentDetialActivity.this, new ListPopup.ListPopupListener() {
                        @Override
                        public void onSelect(String type) {
                            super.onSelect(type);
                            // The title joins the logged-in user's nickname with a fixed tip, and
                            // the first photo, if any, becomes the share image. The result toasts
                            // go through runOnUiThread, so they show even if the share result
                            // arrives on another thread.
                            String title = App.getLoginUser().getNickName() + " " + getString(R.string.share_dynamic_tips);
                            String imageUrl = null;
                            if (momentDetail !=  null && momentDetail.getDynamicPhoto() != null
                                            && momentDetail.getDynamicPhoto().size() > 0) {
                                imageUrl = momentDetail.getDynamicPhoto().get(0);
                            }
                            CommonHelper.startShare(MomentDetialActivity.this, type, title,
                                    momentDetail != null ? momentDetail.getDynamicContent() : null,
                                    null, imageUrl, new ResultCallback<Boolean>() {
                                        @Override
                                        public void onFailure(String msg) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toasty.error(mContext, "share error ", 200, false).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toasty.success(mContext, "share successful ",
                                                            200, false).show();
                                                }
                                            });
                                        }
                                    });
                        }
                    });
                    break;
                case R.id.layout_like:
                    Log.d("MomentDetialActivity", "onViewClicked: layout_like");
                    if (!checkVisitorPermission())
                        return;
                    if (momentDetail != null) {
                        // The current zan status is sent unchanged; toggleLike flips the local
                        // state only after the server accepts it.
                        toggleLike(momentDetail.getZanStatus());
                    } else {
                        return;
                    }
                    break;
                case R.id.comment_layout:
                    if (!checkVisitorPermission())
                        return;
                    KeyboardUtils.toggleKeyboard(mContext, etComment);
                    break;

            }
        }

        /**
         * Inflates and binds its own views on construction, so the header is complete before
         * initView adds it to the list.
         */
        public HeaderView(Context context) {
            super(context);
            bindViews();
        }

        private void bindViews() {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with this as root attaches the layout to the header itself, so binding
            // against v finds the header's own children.
            View v = inflater.inflate(R.layout.head_view_moment, this);
            ButterKnife.bind(this, v);
        }

    }

    private void readIntentExtras() {
        dynamicId = getIntent().getStringExtra("dynamic_id");
        userId = getIntent().getStringExtra("uid");
        // replyUid starts as the very userId string. sendComment and the text watcher compare
        // against it to tell whether a reply target has been chosen.
        replyUid = userId;
    }

    /**
     * Order matters here. The adapter and header must exist before the header is added to
     * rcComment, and initEmotionInput uses views bound in onCreate. XRecyclerView's own pull
     * refresh and load-more are switched off; HotokRefreshLayout drives both instead.
     */
    private void initView() {
        momentDetailPullLayout.setEnableLoadMore(true);

        commentAdapter = new CommentAdapter(this);
        initHeaderView();
        initEmotionInput();
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rcComment.addHeaderView(headerView);
        rcComment.setHasFixedSize(true);
        rcComment.setLoadingMoreEnabled(false);
        rcComment.setPullRefreshEnabled(false);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the input cancels a reply: target, prefix length and nickname go back
                // to their defaults. The check also runs for this class's own setText calls.
                if (editable.toString().isEmpty() && replyUid != userId) {
                    replyUid = userId;
                    replyPrefixLength = 0;
                    replyNickname = "";
                }
            }
        });
        commentAdapter.setListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onItemClick(Comment comment) {

                // Tapping someone else's comment starts a reply. The formatted prompt goes into
                // the box in black and its length becomes replyPrefixLength; for example, a
                // 10-character prompt gives 10. The cursor moves to the prompt's end so typing
                // follows it. Taps on one's own comments are ignored.
                if (!comment.getuId().equals(App.getLoginUser().getuId())) {
                    replyUid = comment.getuId();
                    replyNickname = comment.getNickName();
                    String reply_tips = getResources().getString(R.string.reply_tips);
                    SpannableString ss = new SpannableString(String.format(reply_tips, comment.getNickName()));
                    ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.black));
                    ss.setSpan(color, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    etComment.setText(ss);
                    replyPrefixLength = etComment.getText().length();
                    etComment.setSelection(replyPrefixLength);
                    KeyboardUtils.toggleKeyboard(mContext, etComment);

                }

            }
        });
        commentAdapter.setTouchListener(new CommentAdapter.OnCommentTouchListener() {
            @Override
            public void onItemTouch(View view, MotionEvent motionEvent) {
                touchRawX = (int) motionEvent.getRawX();
                touchRawY = (int) motionEvent.getRawY();
            }
        });

        commentAdapter.setLongClickListener(new CommentAdapter.OnCommentLongClickListener() {
            @Override
            public void onItemLongClick(Comment comment, View view, int position) {
                // Only the author of a comment gets the delete menu on long press.
                if (comment.getuId().equals(App.getLoginUser().getuId())) {
                    showCommentMenu(view, comment, position);
                }
            }
        });

        rcComment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        momentDetailPullLayout.setRefreshListener(new HotokRefreshLayout.RefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh restarts at page 1 through the detail load, which then reloads
                // likes and comments. Load-more only fetches the next comment page.
                page = 1;
                loadMomentDetail(false);
            }

            @Override
            public void loadMore() {
                loadComments();
            }

            @Override
            public void onErrorViewClick() {

            }

            @Override
            public void onEmptyViewClick() {

            }
        });
        rcComment.setAdapter(commentAdapter);
        pictureTvTitle.setText(getString(R.string.moment_detial));
        ivMoreOpe.setVisibility(View.VISIBLE);
        ivMoreOpe.setOnClickListener(new MoreOpeClickListener(this));
        // ivSend's tag records whether the emoji panel is open. onViewClicked, dispatchTouchEvent
        // and onBackPressed read and flip it, and they cast it, so it must stay a Boolean.
        ivSend.setTag(false);
        etComment.setCursorVisible(false);
        etComment.setOnClickListener(new CommentInputClickListener(this));

    }

    /**
     * The popup is focusable and has a background drawable, so touches outside it close it. Its
     * top-left corner comes from PopupPositionUtils, based on the last recorded touch point.
     */
    private void showCommentMenu(View anchor, Comment comment, int position) {
        View contentView = createCommentMenu(comment, position);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] location = PopupPositionUtils.calculatePopupPosition(anchor, contentView, touchRawX, touchRawY);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    private View createCommentMenu(Comment comment, int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popup_comment_menu, null);
        // Only the delete entry is wired. Its listener carries the comment and its position so
        // that the delete callback can remove the right row.
        CommentDeleteClickListener onClickListener = new CommentDeleteClickListener(this, comment, position);
        View delete = contentView.findViewById(R.id.menu_delete);
        delete.setOnClickListener(onClickListener);


        return contentView;
    }

    /**
     * Appends server comments not yet in the list and pushes the result to the adapter. Two
     * comments count as the same when nickname, text, photo and time all match; ids are not
     * compared. When the list is empty, the page is taken whole. Example: list [A, B] merged with
     * page [B, C] gives [A, B, C]. The nested scan costs page size times list size.
     */
    private void mergeComments(List<Comment> list) {
        if (comments.size() == 0) {
            comments.addAll(list);
            commentAdapter.replaceComments(comments);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Comment l = list.get(i);
            boolean isExist = false;
            for (int j = 0; j < comments.size(); j++) {
                Comment m = comments.get(j);
                if (l.getNickName().equals(m.getNickName())
                        && l.getComment().equals(m.getComment())
                        && l.getPhoto().equals(m.getPhoto())
                        && l.getTime().equals(m.getTime())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                comments.add(l);
            }
        }

        commentAdapter.replaceComments(comments);
    }

    // Drops locally added comments that now come back from the server.
    private void removeStaleComments(List<Comment> list) {
        // A local entry is recognised by its time holding the tip_reply text set in sendComment.
        // It is dropped when a server comment has the same nickname, text and photo. i steps back
        // after a removal so the element that shifted into slot i is still checked.
        for (int i = 0; i < comments.size(); i++) {
            Comment m = comments.get(i);
            for (int j = 0; j < list.size(); j++) {
                Comment l = list.get(j);
                if (l.getNickName().equals(m.getNickName())
                        && l.getComment().equals(m.getComment())
                        && l.getPhoto().equals(m.getPhoto())
                        && m.getTime().equals(getResources().getString(R.string.tip_reply))) {
                    comments.remove(m);
                    i--;
                    break;
                }
            }
        }
    }

    /**
     * @param like current like status of the moment (0 = not liked yet)
     */
    private void toggleLike(int like) {
        if (momentDetail == null) {
            return;
        }
        // The like request carries the moment id, the current status and the user id. Nothing
        // changes locally until the server replies.
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("like", "" + like);
        params.put("uId", userId);
        MyRequest.sendPostRequest(ApiUrls.MOMENT_LIKE, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(MomentDetialActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult response) {
                super.onSuccess(response);
                dissLoad();

                // Flips status and count from the local state. For example, status 0 with 5 likes
                // becomes status 1 with 6 and the filled icon. The handler then patches the avatar
                // row and posts MsgEventRefreshMomentList on the EventBus.
                if (momentDetail.getZanStatus() == 0) {
                    momentDetail.setZanStatus(1);
                    momentDetail.setLikeNum(momentDetail.getLikeNum() + 1);
                    headerView.tvZanCount.setText("" + momentDetail.getLikeNum());

                    headerView.ivZan.setImageResource(R.mipmap.dy_ic_zan);
                } else {
                    momentDetail.setZanStatus(0);
                    momentDetail.setLikeNum(momentDetail.getLikeNum() - 1);
                    headerView.tvZanCount.setText("" + momentDetail.getLikeNum());

                    headerView.ivZan.setImageResource(R.mipmap.dy_ic_zan_none);
                }
                updateLikeUsers();
                EventBus.getDefault().post(new MsgEventRefreshMomentList());
                App.spaceVideoGuideShown=true;

            }
        }, HttpResult.class,false);
    }

    /**
     * After a like, the logged-in user is put first in likeUsers. After an unlike, the first entry
     * whose photo URL equals the user's is removed, since the photo is the only field compared.
     * The row is then redrawn.
     */
    private void updateLikeUsers() {
        if (momentDetail.getZanStatus() == 1) {
            LikeInfo likeInfo = new LikeInfo();
            likeInfo.setPhoto(App.getLoginUser().getPhoto());
            likeInfo.setNickName(App.getLoginUser().getNickName());
            likeUsers.add(0, likeInfo);
        } else {
            for (int i = 0; i < likeUsers.size(); i++) {
                if (likeUsers.get(i).getPhoto().equals(App.getLoginUser().getPhoto())) {
                    likeUsers.remove(i);
                    break;
                }
            }
        }

        refreshLikeUsersView();
    }

    private void initHeaderView() {
        headerView = new HeaderView(this);
    }


    /**
     * Requests page number page with 10 comments per page. On success, page 1 clears the list
     * first; then local sends the server now returns are removed and new comments merged. Example:
     * 10 results move page from 2 to 3, while 7 leave it at 2, so the next load-more asks for page
     * 2 again and the merge skips repeats.
     */
    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("page", "" + page);
        params.put("pageSize", "10");
        params.put("uId", userId);

        MyRequest.sendPostRequest(ApiUrls.MOMENT_COMMENTS, params, new MyResponseCallback<Comment>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                // Both indicators are finished on failure as well, so neither one keeps spinning.
                momentDetailPullLayout.finishRefresh();
                momentDetailPullLayout.finishLoadMore();
                Toast.makeText(MomentDetialActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<Comment> response) {
                super.onSuccessList(response);
                dissLoad();
                momentDetailPullLayout.finishRefresh();
                momentDetailPullLayout.finishLoadMore();
                if (page == 1) {
                    comments.clear();
                }

                removeStaleComments(response);
                mergeComments(response);

                if (response.size() == 10) {
                    page++;
                }
            }
        }, Comment.class,true);
    }

    /**
     * Replaces likeUsers with the server list and redraws the avatar row.
     */
    private void loadLikeUsers() {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("uId", userId);

        MyRequest.sendPostRequest(ApiUrls.MOMENT_LIKE_USERS, params, new MyResponseCallback<LikeInfo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(MomentDetialActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<LikeInfo> response) {
                super.onSuccessList(response);
                dissLoad();
                likeUsers.clear();
                likeUsers.addAll(response);
                refreshLikeUsersView();
            }
        }, LikeInfo.class, true);
    }

    /**
     * Rebuilds the avatar row from scratch, with one 40dp ShapedImageView per liker and a 10dp
     * left margin. The row is hidden when the list is empty. Each view's tag records the photo URL
     * loaded into it.
     */
    private void refreshLikeUsersView() {
        headerView.llLikeUsers.removeAllViews();
        if (likeUsers.size() > 0) {
            headerView.llLikeUsers.setVisibility(View.VISIBLE);
        } else {
            headerView.llLikeUsers.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < likeUsers.size(); i++) {
            ShapedImageView iv = new ShapedImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Globals.services.viewUtils.dpToPx(40), Globals.services.viewUtils.dpToPx(40));
            layoutParams.leftMargin = Globals.services.viewUtils.dpToPx(10);
            iv.setLayoutParams(layoutParams);
            if (!likeUsers.get(i).getPhoto().equals(iv.getTag())) {
                iv.setTag(likeUsers.get(i).getPhoto());
                ImageLoader2.displayImage(likeUsers.get(i).getPhoto(), iv);
            }
            headerView.llLikeUsers.addView(iv);
        }
    }

    /**
     * Sets up a one-page emoji pager and hands the panel, pager, list, input and buttons to
     * EmotionInputDetector before its voice recorder is initialised. emotionSend gets
     * CommentSendListener, and emoji taps are written into etComment.
     */
    private void initEmotionInput() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        EmojiFragment emojiFragment = new EmojiFragment();
        fragments.add(emojiFragment);
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);

        EmotionInputDetector mDetector = EmotionInputDetector.newInstance(this);
        mDetector.bindEmotionPanel(emotionLayout);
        mDetector.bindViewPager(viewpager);
        mDetector.bindRootView(rcComment);
        mDetector.bindEditText(etComment);
        mDetector.bindEmotionButton(ivSend);
        mDetector.bindMoreButton(emotionAdd);
        mDetector.bindSendButton(emotionSend);
        mDetector.bindPanelToggle(emotionVoice);
        mDetector.bindVoiceButton(voiceText);
        mDetector.initVoiceRecorder();

        emotionSend.setOnClickListener(new CommentSendListener(this));

        EmojiClickListener clickListener = new EmojiClickListener(mContext);
        clickListener.attachEditText(etComment);
        emojiFragment.setClickListener(clickListener);
    }

    /**
     * Fills the header from momentDetail. The avatar reloads only when its URL differs from the
     * view's tag, so repeat loads keep the image. Sex code 0 picks the girl background and icon
     * and shows the level icon; any other value picks the man variants and hides it. VIP status 0
     * hides the VIP icon; otherwise the icon is chosen by sex.
     */
    private void bindMomentDetail() {
        if (!momentDetail.getPhoto().equals(headerView.ivPhoto.getTag())) {
            headerView.ivPhoto.setTag(momentDetail.getPhoto());
            ImageLoader2.displayImage(momentDetail.getPhoto(), headerView.ivPhoto);
        }

        headerView.tvNickName.setText(momentDetail.getNickName());
        headerView.tvAge.setText(momentDetail.getAge() + "");

        applyLevel(momentDetail.getLevel());

        if (momentDetail.getVipStatus() == 0) {
            headerView.ivVip.setVisibility(View.GONE);
        } else {
            if (momentDetail.getSex() == 0) {
                headerView.ivVip.setImageResource(R.mipmap.user_vip1);
                headerView.llSex.setBackgroundResource(R.drawable.bg_girl);
            } else {
                headerView.ivVip.setImageResource(R.mipmap.user_vip);
                headerView.llSex.setBackgroundResource(R.drawable.bg_man);
            }

        }

        if (momentDetail.getSex() == 0) {
            headerView.llSex.setBackgroundResource(R.drawable.bg_girl);
            headerView.ivLevel.setVisibility(View.VISIBLE);
        } else {
            headerView.llSex.setBackgroundResource(R.drawable.bg_man);
            headerView.ivLevel.setVisibility(View.GONE);
        }

        if (momentDetail.getZanStatus() == 0) {
            headerView.ivZan.setImageResource(R.mipmap.dy_ic_zan_none);
        } else {
            headerView.ivZan.setImageResource(R.mipmap.dy_ic_zan);
        }
        if (momentDetail.getSex() == 0) {
            headerView.ivSex.setImageDrawable(getResources().getDrawable(R.mipmap.chat_ic_sex_won));
        } else {
            headerView.ivSex.setImageDrawable(getResources().getDrawable(R.mipmap.chat_ic_sex_man));
        }
        // The moment time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as relative
        // text.
        headerView.tvTime.setText(DateUtils.getRelativeTimeText(momentDetail.getDynamicTime(), "yyyy-MM-dd HH:mm:ss"));
        headerView.tvContent.setText(momentDetail.getDynamicContent());

        headerView.tvCommentCount.setText(momentDetail.getCommentNum() + "");
        headerView.tvZanCount.setText(momentDetail.getLikeNum() + "");

    }

    private void applyLevel(int level) {

    }


    @OnClick({R.id.iv_send, R.id.picture_left_back})
    public void onViewClicked(View view) {
        // iv_send toggles the emoji panel and records the new state in its tag; the back arrow
        // closes the screen.
        switch (view.getId()) {
            case R.id.iv_send:
                if (!checkVisitorPermission())
                    return;
                if ((boolean) ivSend.getTag()) {
                    emotionLayout.setVisibility(View.GONE);
                    ivSend.setTag(false);
                } else {
                    emotionLayout.setVisibility(View.VISIBLE);
                    ivSend.setTag(true);
                }
                break;
            case R.id.picture_left_back:
                finish();
                break;

        }
    }

    /**
     * Fetches the moment. A non-empty reply puts its first item into momentDetail, while an empty
     * one keeps the previous value. If a detail is present, the header is bound, the photo grid is
     * rebuilt only when refreshPhoto is true, and likes and comments are reloaded. Only onCreate
     * passes true; later reloads pass false, so the grid and the delete/more visibility keep their
     * first state.
     */
    final void loadMomentDetail(boolean refreshPhoto) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("uId", userId);

        MyRequest.sendPostRequest(ApiUrls.MOMENT_DETAIL, params, new MyResponseCallback<MomentDetail>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                momentDetailPullLayout.finishRefresh();
                momentDetailPullLayout.finishLoadMore();
                Toast.makeText(MomentDetialActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccessList(List<MomentDetail> response) {
                super.onSuccessList(response);
                dissLoad();
                momentDetailPullLayout.finishRefresh();
                momentDetailPullLayout.finishLoadMore();
                Log.d("MomentDetialActivity", "getMomentDetail onSuccessList: " + response.toString());
                if (response.size() > 0) {
                    momentDetail = response.get(0);
                }
                if (momentDetail != null) {
                    bindMomentDetail();
                    if (refreshPhoto) {
                        bindPhotoGrid();
                    }
                    loadLikeUsers();
                    loadComments();
                }
            }
        }, MomentDetail.class, true);
    }

    /**
     * Chooses columns by photo count: 5 or more use 3, 2 to 4 use 2, and 0 or 1 use 1. Each cell
     * is the screen width minus a side margin, divided by the column count. Example: a 1080px
     * screen at density 3 with 3 columns gives (1080 - 78) / 3 = 334px.
     */
    private void bindPhotoGrid() {
        List<String> photos = momentDetail.getDynamicPhoto();
        if (photos.size() == 0) {
            headerView.photoLayout.setVisibility(View.GONE);
        } else {

            headerView.photoLayout.setVisibility(View.VISIBLE);
        }
        // The author sees the delete link; everyone else sees the more menu instead.
        if (momentDetail.getuId().equals(App.getLoginUser().getuId())) {
            headerView.tvDelete.setVisibility(View.VISIBLE);
            ivMoreOpe.setVisibility(View.GONE);
        } else {
            ivMoreOpe.setVisibility(View.VISIBLE);
            headerView.tvDelete.setVisibility(View.GONE);
        }
        ImageAdapter adapter;
        if (photos.size() > 4) {
            headerView.rc.setLayoutManager(new GridLayoutManager(this, 3));
            int w = (App.screenWidth - Globals.services.viewUtils.dpToPx(13 * 2));
            adapter = new ImageAdapter(this, photos, w / 3);
        } else if (photos.size() > 1) {
            headerView.rc.setLayoutManager(new GridLayoutManager(this, 2));
            int w = (App.screenWidth - Globals.services.viewUtils.dpToPx(12 * 2));
            adapter = new ImageAdapter(this, photos, w / 2);
        } else {
            headerView.rc.setLayoutManager(new GridLayoutManager(this, 1));
            int w = (App.screenWidth - Globals.services.viewUtils.dpToPx(11 * 2));
            adapter = new ImageAdapter(this, photos, w / 1);
        }
        headerView.rc.setAdapter(adapter);
    }

    /**
     * Shows a loading indicator and asks the server to delete the moment. On success it closes the
     * screen. Error code 10209 opens an ImageBannerDialog instead of showing the message.
     */
    final void deleteMoment() {
        loading(getString(R.string.waitting));
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        params.put("uId", userId);
        MyRequest.sendPostRequest(ApiUrls.MOMENT_DELETE, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                if (e.getCode() == 10209) {
                    new ImageBannerDialog(MomentDetialActivity.this, "28").show();
                } else {
                    Toast.makeText(MomentDetialActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(HttpResult response) {
                super.onSuccess(response);
                dissLoad();
                App.spaceVideoGuideShown=true;
                finish();
                Toast.makeText(MomentDetialActivity.this, getString(R.string.delete_moment_successflu), Toast.LENGTH_SHORT).show();
            }
        }, HttpResult.class,false);
    }

    /**
     * Users whose vip status is not "1" get an ImageBannerDialog, and nothing is sent. Otherwise
     * the request carries the text, the moment id, replyUid only when a reply target was picked,
     * and the replyUId argument as uId. On success a local copy goes to the top with the tip_reply
     * text as its time; removeStaleComments uses that text to drop the copy once the server
     * returns the real comment.
     */
    final void sendComment(String comment, String replyUId) {

        if (!"1".equals(App.getLoginUser().getVipStatus(""))) {
            dissLoad();
            new ImageBannerDialog(this, "28").show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("content", comment);
        params.put("dynamicId", dynamicId);
        if (replyUid != userId)
            params.put("replyUid", replyUid);
        params.put("uId", replyUId);

        MyRequest.sendPostRequest(ApiUrls.MOMENT_COMMENT_SEND, params, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(mContext, getResources().getString(R.string.tip_send_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(HttpResult response) {
                super.onSuccess(response);
                dissLoad();
                Toast.makeText(mContext, getResources().getString(R.string.tip_send_success), Toast.LENGTH_SHORT).show();

                Comment myComment = new Comment();
                myComment.setNickName(App.getLoginUser().getNickName());
                myComment.setComment(comment);
                myComment.setuId(App.getLoginUser().getuId());
                if (replyUid != userId) {
                    myComment.setReplyNickName(replyNickname);
                }
                myComment.setPhoto(App.getLoginUser().getPhoto());
                myComment.setTime(getResources().getString(R.string.tip_reply));
                comments.add(0, myComment);
                commentAdapter.replaceComments(comments);
                EventBus.getDefault().post(new MsgEventRefreshMomentList());

                // Resets the reply state and input, so the next send targets the moment. It then
                // reloads the detail and comments.
                replyUid = userId;
                replyNickname = "";
                etComment.setText("");
                replyPrefixLength = 0;
                emotionLayout.setVisibility(View.GONE);
                loadMomentDetail(false);
                loadComments();
                App.spaceVideoGuideShown=true;


            }
        }, HttpResult.class,false);
    }

    /**
     * For a press outside bottomView, an open emoji panel is closed and the touch consumed.
     * Otherwise, if hideInputMethod reports that it hid the keyboard, the cursor is hidden and the
     * touch consumed. So a first outside tap only dismisses and does not reach the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (emotionLayout.getVisibility() == View.VISIBLE && isShouldHideInput(bottomView, ev)) {
                emotionLayout.setVisibility(View.GONE);
                ivSend.setTag(false);
                return true;
            }

            if (isShouldHideInput(bottomView, ev)) {
                if (hideInputMethod(this, bottomView)) {
                    etComment.setCursorVisible(false);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the press is outside v. Inside means strictly between v's left edge and
     * the screen's right edge, and between v's top and bottom. A null v returns false. Example:
     * with v at top 1800 and height 150, a press at y 1700 counts as outside.
     */
    @Override
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] leftTop = { 0, 0 };
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getRawX() > left && event.getRawX() < App.screenWidth
                    && event.getRawY() > top && event.getRawY() < bottom) {

                return false; }
            return true; }  return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open emoji panel first; only the next press finishes the screen.
        if ((boolean) ivSend.getTag()) {
            emotionLayout.setVisibility(View.GONE);
            ivSend.setTag(false);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_split_moment_detail);
        // ButterKnife.bind must come before initView, which uses the bound views.
        // loadMomentDetail(true) is the only call that builds the photo grid.
        ButterKnife.bind(this);
        readIntentExtras();
        initView();
        loadMomentDetail(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
