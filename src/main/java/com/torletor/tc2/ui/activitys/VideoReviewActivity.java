/*
 * Shows the videos passed in the intent as a vertical, one-per-page pager, with like, gift,
 * profile, chat, voice-call, say-hi, report and delete actions. The adapter binds each row's views
 * and attaches a fresh set of click listeners. The ViewPagerLayoutManager reports page changes,
 * which update currentPosition and currentVideo and post a delayed message to pageHandler.
 * pageHandler's setupPage copies the visible child's player and widgets into activity fields,
 * starts playback and sends follow, block and view requests. Those fields are shared state read by
 * toggleLike, pausePlayer, the progress loop and the play toggles, so they always refer to the
 * page set up last. A static countdown limits chat taps, and coinsDialog is shared with
 * PriceCheckCallback and the event handler.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.ApiUrls;
import com.common.globals.Globals;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.CompleteListener;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.OtherData;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.ImageLoader2;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.GiftsWindow;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.popup.ConfirmDialogCallbacks;
import com.torletor.tc2.views.popup.EmojiPopupHelper;

import es.dmoral.toasty.Toasty;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 视频点评
 */
public class VideoReviewActivity extends BaseActivity {

    /**
     * Player of the page last set up by setupPage. It is null until the first setup, and
     * pausePlayer and releasePlayer finish the activity when it is null.
     */
    PLVideoTextureView videoView;
    /**
     * Play icon of the page last set up. The play toggles and pausePlayer change its visibility.
     */
    ImageView playIcon;

    /**
     * Written only by followUser's success callback, from the isFollow value in the response.
     */
    private int followStatus;
    private RecyclerView recyclerView;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Created in initView. The listener classes reach the activity through its getHostActivity.
     */
    VideoPreviewAdapter adapter;
    /**
     * Replaced in loadIntentData by the list from the intent. The same entries are added to the
     * adapter, so an index into one matches the other.
     */
    private List<HotVideo> videoList = new ArrayList<>();

    /**
     * Progress bar of the page last set up. updateProgress writes to it every 20 ms while the
     * progress loop runs.
     */
    private ProgressBar progressBar;

    /**
     * The video of the selected page. It starts at the intent's position and is then set by
     * onPageSelected. Listeners read it at tap time.
     */
    HotVideo currentVideo;

    /**
     * The play toggles read this flag rather than asking the player, so every start or pause path
     * sets it to match.
     */
    boolean isPlaying = true;

    private ImageView likeIcon;
    private TextView likeCountText;
    /**
     * The zan status captured when a like request starts. onBindViewHolder also writes it, so
     * between requests it holds the last bound row's value.
     */
    private int likeStatus = 0;
    /**
     * Set while a like request is in flight. It is cleared on failure and at the end of a
     * successful update.
     */
    boolean likeRequesting = false;

    /**
     * Sends the current video's zan status as "like" and flips the local state only after the
     * server succeeds. Example: status 0 with the count text "7" becomes status 1, the model's
     * like count becomes 8, the icon shows liked and the text reads "8"; status 1 goes the other
     * way, down to 6. It updates the likeIcon and likeCountText of the page last set up, and any
     * exception inside the update is caught and dropped.
     */
    final void toggleLike(String videoId) {
        if (likeRequesting) return;
        // The status is re-read from the adapter's model at currentPosition, because the field may
        // still hold a value written by another row's bind.
        likeStatus = adapter.getVideos().get(currentPosition).getZanStatus();
        likeRequesting = true;

        Map<String, String> params = new HashMap<>();
        params.put("id", videoId);
        params.put("like", likeStatus + "");
        params.put("uId", App.getLoginUser().getuId());

        MyRequest.sendPostRequest(ApiUrls.likeVideo, params, new MyResponseCallback<Object>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                likeRequesting = false;
                Toasty.error(VideoReviewActivity.this, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(Object dataBean) {
                super.onSuccess(dataBean);
                try {
                    if (likeStatus == 0) {
                        likeStatus = 1;
                        adapter.getVideos().get(currentPosition).setZanStatus(1);
                        // The new like count is computed from the on-screen text, not from the
                        // model's stored count.
                        adapter.getVideos().get(currentPosition).setLikeNum(Integer.parseInt(likeCountText.getText().toString()) + 1);
                        likeIcon.setImageResource(R.drawable.ic_liked);
                        likeCountText.setText(Integer.parseInt(likeCountText.getText().toString()) + 1 + "");
                    } else {
                        likeStatus = 0;
                        adapter.getVideos().get(currentPosition).setZanStatus(0);
                        adapter.getVideos().get(currentPosition).setLikeNum(Integer.parseInt(likeCountText.getText().toString()) - 1);
                        likeIcon.setImageResource(R.drawable.ic_live_like);
                        likeCountText.setText(Integer.parseInt(likeCountText.getText().toString()) - 1 + "");
                    }
                    likeRequesting = false;
                } catch (Exception e) {
                }
            }
        }, Object.class, false);
    }


    /**
     * Wires the pager callbacks. It must run after initView has created layoutManager, which
     * onCreate ensures.
     */
    private void initListener() {
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("VideoReviewActivity", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                // For a logged-in non-VIP user with sex "1" who has fewer than 3 counted plays, a
                // video whose id is not yet in the watched set removes the login pref stored under
                // that id, adds one to the play count, and rebinds every row.
                if (!"1".equals(App.getLoginUser().getVipStatus("")) && App.getLoginUser() != null && "1".equals(App.getLoginUser().getSex()) && App.getVideoPlayCount() < 3 && !App.getWatchedVideoIds().contains(String.valueOf(videoList.get(position).getId()))) {
                    App.removeLoginPref(String.valueOf(videoList.get(position).getId()));
                    App.incrementVideoPlayCount();
                    adapter.notifyDataSetChanged();
                }
                currentPosition = position;
                currentVideo = videoList.get(position);
                // Pending messages are dropped before the new one is posted, so when pages change
                // several times within a second only the last one reaches setupPage. The message's
                // what value carries the position.
                pageHandler.removeCallbacksAndMessages(null);
                pageHandler.sendEmptyMessageDelayed(position, 1000L);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //如果是滑动到下一项，那么就判断释放位置是0，反之则相反
                Log.d("VideoReviewActivity", "释放位置:" + position + " 下一页:" + isNext);
                // The index chosen here is a child index among the attached views, not an adapter
                // position: moving to the next page pauses child 0 and moving back pauses child 1.
                int index = 0;
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                pauseItem(index);
            }

            @Override
            public void onInitComplete() {
                Log.d("VideoReviewActivity", "onInitComplete");
                // Schedules setupPage for child 0 one second after the pager's first layout, which
                // starts the first page.
                pageHandler.removeCallbacksAndMessages(null);
                pageHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });

    }

    /**
     * Creates the pager, its layout manager and the adapter. onCreate calls this before
     * loadIntentData, because loadIntentData needs both the adapter and recyclerView.
     */
    private void initView() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.videoReviewTitle);
        findViewById(R.id.backBtnV).setOnClickListener(new VideoReviewBackClickListener(this));
        findViewById(R.id.moreBtn).setOnClickListener(new MoreClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.videoRecyclerView);
        // The vertical ViewPagerLayoutManager shows one item per page and is what reports page
        // selection and release to initListener.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        adapter = new VideoPreviewAdapter(VideoReviewActivity.this);
        adapter.clearVideos();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        getSharedPreferences("short_video_guide", Context.MODE_PRIVATE);
    }


    /**
     * Index of the selected page in both videoList and the adapter's list. It starts from the
     * intent extra and is then updated by onPageSelected.
     */
    int currentPosition;


    /**
     * Asks the server to delete the video with type "2". On success it shows a toast and finishes
     * the activity two seconds later; on failure only the base callback runs.
     */
    private void deleteVideo(String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + videoId);
        params.put("type", "2");
        MyRequest.sendPostRequest(ApiUrls.deleteVideo, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(OtherData dataBean) {
                super.onSuccess(dataBean);
                Toasty.info(VideoReviewActivity.this, "Delete successful", 200, false).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        }, OtherData.class, false);
    }


    /**
     * Stops the player of the page last set up. If no page was ever set up, it finishes the
     * activity instead.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.stopPlayback();
        } else {
            finish();
        }
    }


    /**
     * Called for the owner of each page that is set up. Success has no local effect; failure hides
     * the loading view and shows the server's message.
     */
    private void blockUser(String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("targetId", targetId);
        MyRequest.sendPostRequest(ApiUrls.blockUser, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(VideoReviewActivity.this, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(OtherData dataBean) {
                super.onSuccess(dataBean);
            }
        }, OtherData.class, false);
    }

    /**
     * Also called on every page setup. Its only effect is storing the returned follow state in
     * followStatus.
     */
    private void followUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("followId", userId);
        MyRequest.sendPostRequest(ApiUrls.followUser, params, new MyResponseCallback<OtherData>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(VideoReviewActivity.this, e.getMsg(), 200, false).show();
            }

            @Override
            public void onSuccess(OtherData dataBean) {
                super.onSuccess(dataBean);
                followStatus = dataBean.getIsFollow();
            }
        }, OtherData.class, false);
    }


    /**
     * Counts the static countdown down once a second and re-posts itself while the value is above
     * zero. Example: tryStartCountdown sets 5, the messages take it to 4, 3, 2, 1 and 0, and at 0
     * there is no re-post and chat taps work again.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            countdown--;
            if (countdown > 0) {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * Static, so it is shared by every instance of the activity. VideoChatClickListener reads it
     * for its wait toast.
     */
    static int countdown = 0;

    /**
     * Expects a serializable "list" extra and an optional "position" (default 0). A missing list
     * makes addVideos throw, and a position outside the list makes get throw.
     */
    private void loadIntentData() {
        videoList = (List<HotVideo>) getIntent().getSerializableExtra("list");
        currentPosition = getIntent().getIntExtra("position", 0);
        adapter.addVideos(videoList);
        currentVideo = videoList.get(currentPosition);
        // Scrolls to the starting page. Playback only begins once the pager reports init or a page
        // selection and setupPage runs.
        recyclerView.scrollToPosition(currentPosition);
    }

    /**
     * Lock overlay of the page last set up. pausePlayer shows the play icon only while this
     * overlay is GONE.
     */
    private View overlayView;

    /**
     * With no current video, it only shows a hint toast. Otherwise, for a logged-in user it sends
     * the follow, block and view-record requests for that page's owner and video.
     */
    private void loadVideoDetails() {
        if (currentVideo == null) {
            Toasty.info(mContext, getString(R.string.app_hite), 200, false).show();
            return;
        }

        if (App.getLoginUser() != null) {
            followUser("" + currentVideo.getTargetId());
            blockUser("" + currentVideo.getTargetId());
            recordVideoView("" + currentVideo.getId());
        }
    }

    /**
     * Succeeds only when no countdown is running, and then starts a new five-second window.
     * Returning false is what makes chatClick show the wait toast.
     */
    final boolean tryStartCountdown() {
        if (countdown > 0) {
            return false;
        }
        countdown = 5;
        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
        return true;
    }


    /**
     * With no login user, or when the current video is the user's own, a select popup is shown and
     * its confirm deletes the video. Otherwise an emoji popup is shown, and when it completes
     * ReportActivity opens with "4" and the owner's id.
     */
    final void showMoreMenu() {
        if (App.getLoginUser() == null || App.getLoginUser().getuId().equals(currentVideo.getTargetId() + "")) {
            CommonHelper.showSelectPopup(this, this, new ConfirmDialogCallbacks.ConfirmAction() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    deleteVideo(currentVideo.getId() + "");
                }
            });
        } else {
            EmojiPopupHelper.show(this, findViewById(R.id.videoReviewRoot), new CompleteListener() {
                @Override
                public void onComplete() {
                    jumpActivityExtra(ReportActivity.class, "4", currentVideo.getTargetId() + "");
                }
            });
        }

    }


    /**
     * Used by onPause and before voice and video calls. It pauses without releasing the player, so
     * the play toggles can resume it.
     */
    final void pausePlayer() {
        if (videoView != null) {
            videoView.pause();
            isPlaying = false;
            if (overlayView != null && overlayView.getVisibility() == View.GONE) {
                playIcon.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    private CircleProgressBar loadingBar;
    private ImageView coverImage;


    /**
     * Sends an RXVoiceTransMessage to the target in a private conversation, with start and end
     * times set to now and now plus one second. VoiceChatActivity opens with the conversation and
     * isSend 1 only after the send succeeds and the sent content is that message type. Attach and
     * error callbacks do nothing.
     */
    final void startVoiceChat(String username, String photoUrl, String targetId) {
        RXVoiceTransMessage transMsg = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(), -1, RongIMClient.getInstance().getCurrentUserId(), 0L, App.getLoginUser().getPhoto(), photoUrl, App.getLoginUser().getSex(), username, App.getLoginUser().getNickName());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, transMsg, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

                if (message.getContent() instanceof RXVoiceTransMessage) {
                    Conversation conversation = new Conversation();
                    conversation.setConversationTitle(username);
                    conversation.setPortraitUrl(photoUrl);
                    conversation.setTargetId(targetId);
                    conversation.setSenderUserId(RongIMClient.getInstance().getCurrentUserId());
                    conversation.setConversationType(Conversation.ConversationType.PRIVATE);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("conversation", conversation);
                    bundle.putInt("isSend", 1);
                    jumpActivityExtra(VoiceChatActivity.class, bundle);
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Any message or posted runnable ends in updateProgress. progressRunnable uses this handler to
     * run again every 20 ms.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateProgress();
        }
    };


    /**
     * The position is a child index among the attached views; a missing child is ignored. It stops
     * that child's player, fades its cover back in and fades its play icon out.
     */
    private void pauseItem(int position) {
        View itemView = recyclerView.getChildAt(position);
        if (itemView == null) return;
        PLVideoTextureView pauseVideoView = itemView.findViewById(R.id.video_view);
        ImageView coverImageView = itemView.findViewById(R.id.iv_cover);
        ImageView playIconView = itemView.findViewById(R.id.iv_play_icon);
        pauseVideoView.stopPlayback();
        coverImageView.animate().alpha(1f).start();
        playIconView.animate().alpha(0f).start();
    }


    /**
     * Attaches the listeners to the player field chosen by setupPage and then starts it, so it
     * must only run after setupPage has filled the fields.
     */
    private void startPlayback() {
        videoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int err) {
                switch (err) {
                    // The listed error codes hide the loading bar and then fall through to return
                    // false. Any other code returns false without touching the bar.
                    case -9527:
                    case -4410:
                    case -2008:
                    case -2003:
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                    case -1:
                        loadingBar.setVisibility(View.GONE);
                    default:
                        return false;
                }
            }
        });
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    // 701 and 702 show and hide the loading bar; 802 and 1 also hide it.
                    case 701:
                        Log.d("VideoReviewActivity", "MEDIA_INFO_BUFFERING_START onInfo: " + extra);
                        loadingBar.setVisibility(View.VISIBLE);
                        break;
                    case 702:
                        loadingBar.setVisibility(View.GONE);
                        break;
                    // On info 3, the cover fades out almost at once and the aspect-ratio mode is
                    // set to 1 when the view is wider than it is tall and to 2 otherwise. The 20
                    // ms progress loop is then started.
                    case 3:
                        coverImage.animate().alpha(0f).setDuration(1).start();
                        if (videoView.getWidth() > videoView.getHeight()) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    videoView.setDisplayAspectRatio(1);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    videoView.setDisplayAspectRatio(2);
                                }
                            });
                        }

                        progressHandler.post(progressRunnable);
                        break;
                    case 802:
                        loadingBar.setVisibility(View.GONE);
                        break;
                    case 1:
                        loadingBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
        videoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                Log.i("VideoReviewActivity", "onPrepared: ");
            }
        });
        // Started after all listeners are attached, so the first events reach them. The play icon
        // and cover then get their toggle handlers for this page.
        videoView.start();
        isPlaying = true;
        playIcon.setVisibility(View.GONE);
        playIcon.setOnClickListener(new VideoReviewClickHandlerD(this));
        coverImage.setOnClickListener(new VideoReviewClickHandlerF(this));
    }

    /**
     * Reposts itself every 20 ms until onDestroy removes it from progressHandler.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(progressRunnable, 20);
        }
    };

    /**
     * Keeps its own list, filled only through addVideos. Every bind attaches a fresh set of click
     * listeners that capture this adapter and, for chat and voice call, the bound video.
     */
    class VideoPreviewAdapter extends RecyclerView.Adapter<VideoPreviewAdapter.VideoPreviewHolder> {
        private List<HotVideo> videos = new ArrayList<>();

        /**
         * Passed as the context for the say-hi request.
         */
        private Activity activity;

        public VideoPreviewAdapter(VideoReviewActivity videoReviewActivity) {
            this.activity = videoReviewActivity;
        }

        @NonNull
        @Override
        public VideoPreviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.video_now_view_item, viewGroup, false);
            return new VideoPreviewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoPreviewHolder videoHolder, int position) {
            HotVideo video = videos.get(position);
            // A null entry is shown as the last video in the list instead.
            if (video == null) {
                video = videos.get(videos.size() - 1);
            }
            ImageLoader2.displayThumb100(videoHolder.avatarView, video.getPhoto());
            ImageLoader2.displayThumb100(videoHolder.flagView, video.getNationalFlag());
            videoHolder.contentText.setText(video.getContent());

            // Names longer than 11 characters are cut to their first 10 plus "...". A 12-character
            // name therefore shows 10 characters and the dots, while an 11-character name is kept
            // whole. Countries follow the same rule below, with 14 and 13.
            if (StringUtils.isNotEmpty(video.getNickName()) && video.getNickName().length() > 11) {
                videoHolder.nicknameText.setText(video.getNickName().substring(0, 10) + "...");
            } else {
                videoHolder.nicknameText.setText(video.getNickName());
            }
            if (StringUtils.isNotEmpty(video.getCountry()) && video.getCountry().length() > 14) {
                videoHolder.countryText.setText(video.getCountry().substring(0, 13) + "...");
            } else {
                videoHolder.countryText.setText(video.getCountry());
            }
            if (video.getZanStatus() == 1) {
                videoHolder.likeIcon.setImageResource(R.drawable.ic_liked);
            } else {
                videoHolder.likeIcon.setImageResource(R.drawable.ic_live_like);
            }
            // Writes the activity's shared field, so after a bind it holds that row's status;
            // toggleLike re-reads the current one before using it.
            likeStatus = video.getZanStatus();
            videoHolder.likeCountText.setText(video.getLikeNum() + "");
            // Each bind gives the player a fresh AVOptions and turns on looping before the path is
            // set.
            videoHolder.videoView.setLooping(true);

            AVOptions options = new AVOptions();
            videoHolder.videoView.setAVOptions(options);
            // When isLock is 0, the lock overlay is shown with a plain cover and an empty video
            // path. Otherwise the large cover is shown with a loading ring, and the path is the
            // video base URL followed by the video's url.
            if (video.getIsLock() == 0) {
                videoHolder.lockLayout.setVisibility(View.VISIBLE);
                videoHolder.playIcon.setVisibility(View.GONE);
                videoHolder.lockProgress.setVisibility(View.GONE);
                ImageLoader2.displayImage(video.getCover(), videoHolder.coverView);
                videoHolder.videoView.setVideoPath("");
            } else {
                ImageLoader2.displayImage400(videoHolder.coverView, video.getCover());
                videoHolder.lockLayout.setVisibility(View.GONE);
                videoHolder.playIcon.setVisibility(View.GONE);
                videoHolder.lockProgress.setVisibility(View.VISIBLE);
                videoHolder.videoView.setVideoPath(GlideImageHelper.getVideoBaseUrl() + video.getUrl());
            }

            // The action row is hidden with no login user and on the user's own videos. Within it,
            // the VIP badge is hidden for sex "0".
            if (App.getLoginUser() == null || App.getLoginUser().getuId().equals(video.getTargetId() + "")) {
                videoHolder.actionLayout.setVisibility(View.GONE);
            } else {
                videoHolder.actionLayout.setVisibility(View.VISIBLE);
                if (App.getLoginUser().getSex().equals("0")) {
                    videoHolder.vipBadgeLayout.setVisibility(View.GONE);
                } else {
                    videoHolder.vipBadgeLayout.setVisibility(View.VISIBLE);
                }

            }
            videoHolder.chatLayout.setOnClickListener(new VideoChatClickListener(this, video));
            // The copy is needed because video may be reassigned above, so it is not effectively
            // final and the lambda can't capture it.
            HotVideo boundVideo = video;
            videoHolder.sayHiLayout.setOnClickListener(v -> AppServicesHolder.appServices.userApi.sayHi(activity, String.valueOf(boundVideo.getTargetId()),
                    new VideoReviewActivity$VideoPreviewAdapter$2(this, videoHolder)));
            // A cached "1" under "sayhi_" plus the target id marks the target as already greeted.
            // Otherwise the default drawable saved in the holder is restored, because a recycled
            // holder may still show the grey icon.
            if ("1".equals(Globals.services.cache.getString("sayhi_" + video.getTargetId()))) {
                videoHolder.sayHiIcon.setImageResource(R.drawable.icon_call_back_gray);
                videoHolder.sayHiLayout.setEnabled(false);
            } else {
                videoHolder.sayHiIcon.setImageDrawable(videoHolder.sayHiDefaultIcon);
                videoHolder.sayHiLayout.setEnabled(true);
            }
            videoHolder.voiceCallIcon.setOnClickListener(new VoiceCallClickListener(this, video));
            videoHolder.avatarView.setOnClickListener(new ProfileClickListener(this));
            videoHolder.giftIcon.setOnClickListener(new GiftClickListener(this));
            videoHolder.likeIcon.setOnClickListener(new LikeClickListener(this));
            videoHolder.lockLayout.setOnClickListener(new VipClickListener(this));

            // A count that prints as "null" is shown as "0".
            String countStr = video.getCount() + "";
            if (TextUtils.isEmpty(video.getCount() + "") || countStr.equals("null")) {
                videoHolder.countText.setText("0");
            } else {
                videoHolder.countText.setText(video.getCount() + "");
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return videos == null ? 0 : videos.size();
        }

        /**
         * Appends to any existing entries and then refreshes every row.
         */
        public void addVideos(List<HotVideo> videoList) {
            videos.addAll(videoList);
            notifyDataSetChanged();
        }

        /**
         * Does not notify; it is only called in initView before the adapter is attached.
         */
        public void clearVideos() {
            videos.clear();
        }

        public List<HotVideo> getVideos() {
            return videos;
        }

        // the activity that owns this adapter
        VideoReviewActivity getHostActivity() {
            return VideoReviewActivity.this;
        }

        /**
         * Looks up all of a row's views once, when the holder is created, so binds only set data
         * and listeners.
         */
        public class VideoPreviewHolder extends RecyclerView.ViewHolder {
            PLVideoTextureView videoView;
            TextView countryText;
            TextView likeCountText;
            TextView countText;

            ImageView coverView;
            ImageView playIcon;
            ImageView flagView;
            ImageView likeIcon;
            ImageView sayHiIcon;
            /**
             * Saved from the layout before any bind, so onBindViewHolder can reset the icon on
             * recycled rows.
             */
            Drawable sayHiDefaultIcon;

            TextView contentText;
            TextView nicknameText;

            CircleProgressBar lockProgress;
            LinearLayout chatLayout;
            LinearLayout actionLayout;
            LinearLayout lockLayout;

            LinearLayout sayHiLayout;
            RelativeLayout vipBadgeLayout;

            ImageView giftIcon;
            ImageView voiceCallIcon;

            ImageView avatarView;

            public VideoPreviewHolder(@NonNull View itemView) {
                super(itemView);
                countText = (TextView) itemView.findViewById(R.id.countText);
                countryText = (TextView) itemView.findViewById(R.id.txt_country);
                flagView = (ImageView) itemView.findViewById(R.id.flagView);
                videoView = (PLVideoTextureView) itemView.findViewById(R.id.video_view);
                coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
                playIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
                avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
                likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
                likeCountText = (TextView) itemView.findViewById(R.id.likeCountText);
                ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pb_progress);
                contentText = (TextView) itemView.findViewById(R.id.txt_content);
                nicknameText = (TextView) itemView.findViewById(R.id.nicknameText);
                lockProgress = (CircleProgressBar) itemView.findViewById(R.id.loading_progress);
                chatLayout = (LinearLayout) itemView.findViewById(R.id.voiceChatLayout1);
                sayHiLayout = (LinearLayout) itemView.findViewById(R.id.sayHiLayout);
                sayHiIcon = (ImageView) itemView.findViewById(R.id.sayHiIcon);
                sayHiDefaultIcon = sayHiIcon.getDrawable();
                voiceCallIcon = (ImageView) itemView.findViewById(R.id.voiceCallIcon);
                giftIcon = (ImageView) itemView.findViewById(R.id.giftIcon);
                actionLayout = (LinearLayout) itemView.findViewById(R.id.action_layout);
                vipBadgeLayout = (RelativeLayout) itemView.findViewById(R.id.vip_badge_layout);
                lockLayout = (LinearLayout) itemView.findViewById(R.id.lock_layout);
            }
        }
    }


    /**
     * The message's what value is the child index passed to setupPage.
     */
    public Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setupPage(msg.what);
        }
    };

    /**
     * getChildAt takes an index among the currently attached children, not an adapter position.
     * When no child exists at that index, pending messages are dropped and setupPage is retried at
     * once with 0. Example: onPageSelected(4) with two attached rows finds no child 4 and sets up
     * child 0.
     */
    private void setupPage(int position) {
        View itemView = recyclerView.getChildAt(position);
        if (itemView == null) {
            pageHandler.removeCallbacksAndMessages(null);
            pageHandler.sendEmptyMessage(0);
            return;
        }
        // From here on, the activity's player and widget fields point at this child's views. Later
        // calls such as toggleLike and updateProgress act on them.
        videoView = itemView.findViewById(R.id.video_view);
        playIcon = itemView.findViewById(R.id.iv_play_icon);
        coverImage = itemView.findViewById(R.id.iv_cover);
        loadingBar = itemView.findViewById(R.id.loading_progress);
        progressBar = itemView.findViewById(R.id.pb_progress);
        ImageView itemIcon = itemView.findViewById(R.id.iv_item_icon);
        likeIcon = itemView.findViewById(R.id.iv_like);
        likeCountText = itemView.findViewById(R.id.likeCountText);
        ImageView giftView = itemView.findViewById(R.id.giftIcon);
        ImageView itemTag = itemView.findViewById(R.id.iv_item_tag);
        overlayView = itemView.findViewById(R.id.lock_layout);
        // Child 0 is always started and its details requested. Any other index is started only for
        // a user whose VIP status is "1", and otherwise nothing starts.
        if (position != 0 && App.getLoginUser().getVipStatus("").equals("1")) {
            startPlayback();
            loadVideoDetails();
        } else if (position == 0) {
            startPlayback();
            loadVideoDetails();
        }
    }

    /**
     * Records a view of the video. Neither result has a local effect beyond the base callback.
     */
    private void recordVideoView(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        MyRequest.sendPostRequest(ApiUrls.recordVideoView, params, new MyResponseCallback<Object>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
            }

            @Override
            public void onSuccess(Object dataBean) {
                super.onSuccess(dataBean);
            }
        }, Object.class, false);
    }

    /**
     * Reads the player of the page last set up. The max is reset to the duration on every tick,
     * and the progress changes only once the position is above zero; the long values are cast to
     * int.
     */
    private void updateProgress() {
        long totalDuration = videoView.getDuration();
        long currentPosition = videoView.getCurrentPosition();
        progressBar.setMax((int) totalDuration);
        if (currentPosition > 0) {
            progressBar.setProgress((int) currentPosition);
        }
    }

    /**
     * The order matters: initView creates the adapter, pager and layout manager; loadIntentData
     * fills them; and initListener needs the layout manager.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        fullScreen();
        if (StatusBarUtils.needsPadding(this)) {
            StatusBarUtils.applyPadding(findViewById(android.R.id.content));
        }
        ButterKnife.bind(VideoReviewActivity.this);
        initView();
        loadIntentData();
        initListener();
        // Registration with EventBus is what lets onEventMainThreadSub receive the coin events.
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(VideoReviewActivity.this);
        }
    }

    /**
     * Stops the player and clears every handler queue, so no delayed setupPage or progress tick
     * runs on views after the activity is destroyed. Unregisters from EventBus without checking
     * whether it registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        dissLoad();
        GiftsWindow.closeWindow();
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler.removeCallbacksAndMessages(null);
        pageHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(VideoReviewActivity.this);
    }

    /**
     * Set by VipClickListener each time the lock overlay is tapped.
     */
    OpenVipDialog vipDialog;

    /**
     * Shared with PriceCheckCallback, whose buttons set it back to null. The dialogs created here
     * are only dismissed and the field is left set.
     */
    CoinsChargeDialog coinsDialog = null;

    /**
     * Event types 212 and 213 are handled the same way, and only while this activity is on top.
     * Any open coin dialog is dismissed and replaced by a new one that can't be cancelled by back
     * or outside taps.
     */
    @Override
    public void onEventMainThreadSub(MsgEvent msgEvent) {
        if (msgEvent.getType() == 212 && isTopActivity(this)) {
            if (coinsDialog != null) {
                coinsDialog.dismiss();
                coinsDialog = null;
            }
            coinsDialog = new CoinsChargeDialog(mContext, mContext.getString(R.string.coins_not_enough), getString(R.string.cancel), getString(R.string.go_charge), 0, "22");
            coinsDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    coinsDialog.dismiss();
                    Intent intent = new Intent(mContext, CoinsChargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                    coinsDialog.dismiss();
                }
            });
            coinsDialog.setCancelable(false);
            coinsDialog.show();
        } else if (msgEvent.getType() == 213 && isTopActivity(this)) {
            if (coinsDialog != null) {
                coinsDialog.dismiss();
                coinsDialog = null;
            }
            coinsDialog = new CoinsChargeDialog(mContext, mContext.getString(R.string.coins_not_enough), getString(R.string.cancel), getString(R.string.go_charge), 0, "22");
            coinsDialog.onEventReceived(new ConfirmListener() {
                @Override
                public void onConfirm() {
                    coinsDialog.dismiss();
                    Intent intent = new Intent(mContext, CoinsChargeActivity.class);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                    coinsDialog.dismiss();
                }
            });
            coinsDialog.setCancelable(false);
            coinsDialog.show();
        }
    }

    @Override
    protected void onPause() {
        // Pausing here keeps the player and its position, so the play toggles can resume after the
        // user returns.
        super.onPause();
        pausePlayer();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // For a user whose VIP status is "1", every row is rebound on return, so each row redraws
        // from its model's current lock state.
        if ("1".equals(App.getLoginUser().getVipStatus(""))) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Looks at only the top task through getRunningTasks(1) and compares its top activity's class
     * name with this class's full name. The context is used only to get the system service.
     */
    public boolean isTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (!taskInfo.isEmpty()) {
            ComponentName topActivity = taskInfo.get(0).topActivity;
            if (topActivity.getClassName().equals("com.torletor.tc2.ui.activitys.VideoReviewActivity")) {
                return true;
            }
        }
        return false;
    }
}
