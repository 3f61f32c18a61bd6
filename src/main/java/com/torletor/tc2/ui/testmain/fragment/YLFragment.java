/*
 * Shows three looping preview clips at the top of the screen and a banner of user photos, and
 * starts a paid video call or a chat-time popup with a randomly chosen user when one of four areas
 * is tapped. onCreateView inflates the layout, binds views in initViews, then fires two POST
 * requests: the video list fills videoBeans and the shared videoQueue, and the index list fills
 * indexBeans and the banner. Each top player's completion listener takes the next clip from
 * videoQueue and refills the queue from videoBeans once it runs dry. startRandomChat draws its
 * target from indexBeans with the shared random, so it does nothing useful until the index
 * response has arrived. Lifecycle methods pause or stop the players and end the avatar loop.
 */
package com.torletor.tc2.ui.testmain.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.IndexBean;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.models.YLBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.GlideRoundImageLoader;
import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.views.ChatTimePopWindow;
import com.torletor.tc2.views.OpenVipDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

public class YLFragment extends BaseFragment {
    /**
     * Bound in initViews; a tap on it reaches startRandomChat through RandomChatClickListener.
     */
    private LinearLayout startChatLayout;
    /**
     * The last video list received, stored even when it is too short to play; completion listeners
     * refill videoQueue from it only when it holds more than six items.
     */
    private List<YLBean> videoBeans;
    /**
     * Created in onCreateView before either request is sent, because both the banner callback and
     * startRandomChat call nextInt on it.
     */
    private Random random;
    private Banner bannerView;
    private GlideRoundImageLoader bannerImageLoader;
    /**
     * Shows the random waiting count set by the banner callback.
     */
    private TextView onlineCountText;

    /**
     * Only the three top players get clips, through startPlayerOne, startPlayerTwo and
     * startPlayerThree; all six are paused in pauseAllPlayers and stopped in releaseAllPlayers,
     * each behind a null check.
     */
    private PLVideoTextureView videoTopOne;
    private PLVideoTextureView videoTopTwo;
    private PLVideoTextureView videoTopThree;
    private PLVideoTextureView videoBottomOne;
    private PLVideoTextureView videoBottomTwo;
    private PLVideoTextureView videoBottomThree;
    /**
     * Each of the six avatars gets the default GIF in initViews.
     */
    private ImageView avatarOne;
    private ImageView avatarTwo;
    private ImageView avatarThree;
    private ImageView avatarFour;
    private ImageView avatarFive;
    private ImageView avatarSix;
    /**
     * Target view that avatarCycleHandler reloads and fades on every tick.
     */
    private ShapedImageView animatedAvatar;

    /**
     * Set true in onCreateView; loadVideoList runs first and clears it, so loadBannerList already
     * finds it false.
     */
    public boolean firstLoad;
    /**
     * Sent as the "page" parameter of the index request; nothing here changes it from 1.
     */
    public int pageIndex = 1;
    public View rootView;

    /**
     * Built on the first tap by a user whose VIP status is "0", then reused, so later taps only
     * show it again.
     */
    private OpenVipDialog vipDialog;


    /**
     * One queue for all three top players, so they take clips from a single sequence in the order
     * their clips finish, and no clip is handed to two players in the same pass.
     */
    private LinkedBlockingQueue<YLBean> videoQueue = new LinkedBlockingQueue<>();
    /**
     * Each message logs the playing state of the top three players, starts all three and posts
     * itself again, so after the first message it repeats every 2000 ms for as long as its
     * messages stay queued.
     */
    private Handler videoCycleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.e("liujw", "######################pl_top_one " + videoTopOne.isPlaying());
            Log.e("liujw", "######################pl_top_two " + videoTopTwo.isPlaying());
            Log.e("liujw", "######################pl_top_three " + videoTopThree.isPlaying());
            startAllPlayers();
            // Posting again is what keeps the loop going; without it startAllPlayers would run
            // only once per message sent in from outside.
            videoCycleHandler.sendEmptyMessageDelayed(0, 2000);
        }
    };

    /**
     * Source of the photo shown in animatedAvatar; the handler only peeks, so items are never
     * removed here.
     */
    private LinkedBlockingQueue<IndexBean> avatarQueue = new LinkedBlockingQueue<>();
    /**
     * Repeats every 2000 ms: loads the photo at the head of avatarQueue into animatedAvatar with
     * Glide, then plays the alpha_duration animation on it.
     */
    private Handler avatarCycleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // peek returns null on an empty queue, so the queue must hold an item before any
            // message is handled, or getPhoto throws; peeking also means the same photo shows on
            // every tick until the head changes.
            IndexBean avatarUrl = avatarQueue.peek();
            Glide.with(mActivity)
                    .load(GlideImageHelper.getBaseUrl() + avatarUrl.getPhoto())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(animatedAvatar);

            Animation animation =
                    AnimationUtils.loadAnimation(mActivity, R.anim.alpha_duration);
            animatedAvatar.startAnimation(animation);


            // onDestroy removes these pending messages, which is the only thing in this class that
            // ends the loop.
            avatarCycleHandler.sendEmptyMessageDelayed(0, 2000);
        }
    };

    /**
     * Starts empty so that startRandomChat returns early until the index response replaces it.
     */
    private List<IndexBean> indexBeans = new ArrayList<>();

    /**
     * Needs rootView already inflated; binds every view field and sets the default GIF on the
     * avatars. It must run before the requests go out, because their callbacks use the player and
     * text fields.
     */
    private void initViews() {
        startChatLayout = rootView.findViewById(R.id.llyt_start_chat);
        avatarOne = rootView.findViewById(R.id.img_avatar_one);
        avatarTwo = rootView.findViewById(R.id.img_avatar_two);
        avatarThree = rootView.findViewById(R.id.img_avatar_three);
        avatarFour = rootView.findViewById(R.id.img_avatar_four);
        avatarFive = rootView.findViewById(R.id.img_avatar_five);
        avatarSix = rootView.findViewById(R.id.img_avatar_six);
        animatedAvatar = rootView.findViewById(R.id.img_animated_avatar);
        onlineCountText = rootView.findViewById(R.id.txt_online_count);
        videoTopOne = rootView.findViewById(R.id.pl_top_one);
        videoTopTwo = rootView.findViewById(R.id.pl_top_two);
        videoTopThree = rootView.findViewById(R.id.pl_top_three);
        videoBottomOne = rootView.findViewById(R.id.pl_bottom_one);
        videoBottomTwo = rootView.findViewById(R.id.pl_bottom_two);
        videoBottomThree = rootView.findViewById(R.id.pl_bottom_three);

        // Every avatar gets the same animated default image, with Glide caching it on disk under
        // DiskCacheStrategy.ALL.
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarOne);
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarTwo);
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarThree);
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarFour);
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarFive);
        Glide.with(mActivity).asGif().load(R.mipmap.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarSix);

        startChatLayout.setOnClickListener(new RandomChatClickListener(this));
    }

    /**
     * Checks run in a fixed order, and each one can end the call: a VIP status of "0" shows the
     * VIP dialog; a download flag of 0 shows the not-verified message; a failed login check
     * returns; an empty indexBeans returns. Only after all of these does it pick a user and open
     * either the chat-time popup or a direct video call.
     */
    final void startRandomChat() {
        if (App.getLoginUser().getVipStatus("").equals("0")) {
            // Reuses the dialog built on an earlier tap instead of building a second one.
            if (vipDialog != null) {
                vipDialog.show();
                return;
            }

            vipDialog = new OpenVipDialog(mActivity, "开通VIP才能向MM发起视频语音哦", "12", null);
            vipDialog.show();
        } else {
            // A download flag of 0 only shows the verified_not_passed message through loading; no
            // chat starts.
            if (App.getDownload() == 0) {
                loading(getString(R.string.verified_not_passed));
            } else {

                // LoginGuard decides; on false the call ends with no further feedback from this
                // method.
                if (!checkVisitorPermission())
                    return;

                // Guards the next line, because Random.nextInt(0) throws IllegalArgumentException.
                if (indexBeans.size() == 0) {
                    return;
                }

                // The index is uniform over the list; with 5 users it is 0 to 4, so any of the
                // five may be picked.
                IndexBean indexBean = indexBeans.get(random.nextInt(indexBeans.size()));

                // The popup path needs both conditions: chatTimeList equal to 1 and a logged-in
                // user whose sex is "1". Any other combination goes straight to a video call.
                if (WebUrlModel.chatTimeList == 1 && App.getLoginUser().getSex().equals("1")) {
                    // Builds a private conversation aimed at the chosen user, whose numeric id is
                    // turned into a string for the target id.
                    Conversation conversation = new Conversation();
                    ConversationType conversationType = ConversationType.PRIVATE;
                    conversation.setConversationType(conversationType);
                    conversation.setTargetId(indexBean.getUId() + "");
                    conversation.setPortraitUrl(indexBean.getPhoto());
                    conversation.setConversationTitle(indexBean.getNickName());
                    conversation.setSenderUserId(App.getLoginUser().getuId());
                    // Passes the chosen user's video price and the value 2 to the popup, which is
                    // given the conversation to continue from.
                    ChatTimePopWindow.show(mActivity, rootView, indexBean.getVideoPrice(), 2, conversation);
                } else {
                    Conversation conversation = new Conversation();
                    ConversationType conversationType = ConversationType.PRIVATE;
                    conversation.setConversationType(conversationType);
                    conversation.setTargetId(indexBean.getUId() + "");
                    conversation.setPortraitUrl(indexBean.getPhoto());
                    conversation.setConversationTitle(indexBean.getNickName());
                    conversation.setSenderUserId(App.getLoginUser().getuId());
                    // Passes the video price in both price arguments and -1 as the last argument.
                    RongIMTools.startVideoCall(indexBean.getVideoPrice(), indexBean.getVideoPrice(), mActivity, conversation, -1);
                }
            }
        }
    }

    @Override
    public boolean checkVisitorPermission() {
        // The visitor check is entirely the login check in LoginGuard.
        return LoginGuard.checkLogin(mActivity);
    }

    /**
     * Posts with no parameters. On success it needs more than six clips: it queues them all, takes
     * the first six out and loads only the first three into the top players. The three taken out
     * but not used come back only when a completion listener refills the queue.
     */
    private void loadVideoList() {
        if (firstLoad) {
            firstLoad = false;
        }

        HashMap<String, String> params = new HashMap<>();
        MyRequest.sendPostRequest(
                ApiUrls.YL_VIDEO_LIST,
                params,
                new MyResponseCallback<YLBean>() {
                    @Override
                    public void onFailure(MyException taskException) {
                        // Only the base handling runs on failure, so videoBeans and videoQueue
                        // keep their earlier contents.
                        super.onFailure(taskException);
                    }

                    @Override
                    public void onSuccessList(List<YLBean> respMsgList) {
                        super.onSuccessList(respMsgList);
                        // Stored before the length check, so a short list still replaces any
                        // earlier one.
                        videoBeans = respMsgList;
                        // Six or fewer clips play nothing; for example, 6 returns here, while 7
                        // are queued and leave one clip after the six polls.
                        if (respMsgList == null || respMsgList.size() <= 6) return;

                        for (int i = 0; i < respMsgList.size(); i++) {
                            videoQueue.add(respMsgList.get(i));
                        }

                        Log.e("liujw", "################ linkedList size :" + videoQueue.size());
                        Log.e("liujw", "################ linkedList size :" + videoQueue.size());
                        Log.e("liujw", "################ linkedList size :" + videoQueue.size());

                        // With 10 clips queued, these polls leave 4, which become the next clips
                        // for whichever player finishes first.
                        YLBean ylBeanOne = videoQueue.poll();
                        YLBean ylBeanTwo = videoQueue.poll();
                        YLBean ylBeanThree = videoQueue.poll();
                        YLBean ylBeanFour = videoQueue.poll();
                        YLBean ylBeanFive = videoQueue.poll();
                        YLBean ylBeanSix = videoQueue.poll();

                        // Each start method returns early on an empty URL, leaving that player
                        // unconfigured; a null bean here would throw.
                        startPlayerOne(ylBeanOne);

                        startPlayerTwo(ylBeanTwo);

                        startPlayerThree(ylBeanThree);

                    }
                },
                YLBean.class, true
        );
    }

    /**
     * Requests one page of users. Its success callback makes that list the pool for
     * startRandomChat, fills the banner with their photos and shows a random waiting count.
     */
    private void loadBannerList() {
        if (firstLoad) {
            firstLoad = false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", pageIndex + "");
        // The page size sent is whatever MatchConstants.startAge holds.
        params.put("pageSize", MatchConstants.startAge);
        params.put("search", "");
        params.put("remake", "1");

        MyRequest.sendPostRequest(
                ApiUrls.INDEX_LIST,
                params,
                new MyResponseCallback<IndexBean>() {
                    @Override
                    public void onFailure(MyException taskException) {
                        // Only the base handling runs on failure, so indexBeans stays as it was,
                        // empty on the first load.
                        super.onFailure(taskException);
                    }

                    @Override
                    public void onSuccessList(List<IndexBean> respMsgList) {
                        super.onSuccessList(respMsgList);
                        // Replaces the whole pool that startRandomChat picks from.
                        indexBeans = respMsgList;
                        // Looked up again on every response; the image loader is built only once
                        // and reused after that.
                        bannerView = rootView.findViewById(R.id.banner);
                        bannerView.setTag("");
                        if (bannerImageLoader == null) {
                            bannerImageLoader = new GlideRoundImageLoader();
                        }
                        bannerView.setImageLoader(bannerImageLoader);
                        List<Object> images = new ArrayList<>();
                        for (int i = 0; i < respMsgList.size(); i++) {
                            images.add(respMsgList.get(i).getPhoto());
                        }
                        bannerView.setImages(images);
                        bannerView.setBannerStyle(BannerConfig.NOT_INDICATOR);
                        // Called after the images and style are set, so the banner starts with
                        // this response's photos.
                        bannerView.start();

                        // Shows a random number below the list size, followed by the waiting text;
                        // for example, 20 users gives 0 to 19, and none gives 0.
                        onlineCountText.setText((respMsgList.isEmpty() ? 0 : random.nextInt(respMsgList.size())) + "人正在等你连线");

                    }
                },
                IndexBean.class, true
        );
    }

    /**
     * Sets up the first top player for the given clip and loads its path without calling start, so
     * playback begins only when startAllPlayers runs. The bean must be non-null, and an empty URL
     * returns before any setup.
     */
    private void startPlayerOne(YLBean ylBean) {
        if (TextUtils.isEmpty(ylBean.getUrl())) return;
        AVOptions options = new AVOptions();
        // The timeout option is set to 10 * 1000 = 10000; live streaming, media codec, log level
        // and start position are all set to 0.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("log-level", 0);
        options.setInteger("start-position", 0);

        videoTopOne.setAVOptions(options);

        videoTopOne.setOnInfoListener(new com.pili.pldroid.player.PLOnInfoListener() {
            @Override
            public void onInfo(int what, int infoCode) {
            }

        });

        videoTopOne.setOnVideoSizeChangedListener(new com.pili.pldroid.player.PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });

        videoTopOne.setOnBufferingUpdateListener(new com.pili.pldroid.player.PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {

            }
        });
        videoTopOne.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // Take the next clip, refilling the queue from the full list once it runs dry
                YLBean ylBean = videoQueue.poll();
                Log.e("liujw", "######################ylBean pl_top_one" + videoQueue.size());
                // The refill happens only when videoBeans holds more than six clips; otherwise the
                // second poll returns null and getUrl throws.
                if (ylBean == null) {
                    if (videoBeans != null && videoBeans.size() > 6) {
                        for (int i = 0; i < videoBeans.size(); i++) {
                            videoQueue.add(videoBeans.get(i));
                        }
                    }
                    ylBean = videoQueue.poll();
                }
                videoTopOne.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
                // Starts all three top players, not only this one, so every clip change also calls
                // start on the other two.
                startAllPlayers();
                ((TextView) (rootView.findViewById(R.id.top_one_text))).setText(ylBean.getName());
            }
        });
        videoTopOne.setOnErrorListener(new com.pili.pldroid.player.PLOnErrorListener() {
            @Override
            public boolean onError(int errorType) {
                return false;
            }
        });
        videoTopOne.setMediaController(null);

        // Turning looping off lets the clip reach its end and fire the completion listener that
        // swaps in the next clip.
        videoTopOne.setLooping(false);
        videoTopOne.setDisplayAspectRatio(2);
        // The clip's URL is added to the video base URL, and the clip's name goes into the caption
        // below the player.
        videoTopOne.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
        ((TextView) (rootView.findViewById(R.id.top_one_text))).setText(ylBean.getName());

    }

    /**
     * Same setup as startPlayerOne, but for the third top player and its caption; it makes no
     * setLooping call of its own.
     */
    private void startPlayerThree(YLBean ylBean) {
        if (TextUtils.isEmpty(ylBean.getUrl())) return;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("log-level", 0);
        options.setInteger("start-position", 0);

        videoTopThree.setAVOptions(options);

        videoTopThree.setOnInfoListener(new com.pili.pldroid.player.PLOnInfoListener() {
            @Override
            public void onInfo(int what, int infoCode) {
            }

        });

        videoTopThree.setOnVideoSizeChangedListener(new com.pili.pldroid.player.PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });

        videoTopThree.setOnBufferingUpdateListener(new com.pili.pldroid.player.PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {

            }
        });
        videoTopThree.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                YLBean ylBean = videoQueue.poll();
                Log.e("liujw", "######################ylBean pl_top_two" + videoQueue.size());
                if (ylBean == null) {
                    if (videoBeans != null && videoBeans.size() > 6) {
                        for (int i = 0; i < videoBeans.size(); i++) {
                            videoQueue.add(videoBeans.get(i));
                        }
                    }
                    ylBean = videoQueue.poll();
                }
                // Swaps in the next clip, restarts all three players, then updates the third
                // caption.
                videoTopThree.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
                startAllPlayers();
                ((TextView) (rootView.findViewById(R.id.top_three_text))).setText(ylBean.getName());
            }
        });
        videoTopThree.setOnErrorListener(new com.pili.pldroid.player.PLOnErrorListener() {
            @Override
            public boolean onError(int errorType) {
                return false;
            }
        });
        videoTopThree.setMediaController(null);

        videoTopThree.setDisplayAspectRatio(2);
        videoTopThree.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
        ((TextView) (rootView.findViewById(R.id.top_three_text))).setText(ylBean.getName());

    }

    /**
     * Same setup as startPlayerOne, but for the second top player and its caption; it makes no
     * setLooping call of its own.
     */
    private void startPlayerTwo(YLBean ylBean) {
        if (TextUtils.isEmpty(ylBean.getUrl())) return;
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        options.setInteger("log-level", 0);
        options.setInteger("start-position", 0);

        videoTopTwo.setAVOptions(options);

        videoTopTwo.setOnInfoListener(new com.pili.pldroid.player.PLOnInfoListener() {
            @Override
            public void onInfo(int what, int infoCode) {
            }

        });

        videoTopTwo.setOnVideoSizeChangedListener(new com.pili.pldroid.player.PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });

        videoTopTwo.setOnBufferingUpdateListener(new com.pili.pldroid.player.PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int i) {

            }
        });
        videoTopTwo.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                YLBean ylBean = videoQueue.poll();
                Log.e("liujw", "######################ylBean pl_top_two" + videoQueue.size());
                if (ylBean == null) {
                    if (videoBeans != null && videoBeans.size() > 6) {
                        for (int i = 0; i < videoBeans.size(); i++) {
                            videoQueue.add(videoBeans.get(i));
                        }
                    }
                    ylBean = videoQueue.poll();
                }
                // Swaps in the next clip, restarts all three players, then updates the second
                // caption.
                videoTopTwo.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
                startAllPlayers();
                ((TextView) (rootView.findViewById(R.id.top_two_text))).setText(ylBean.getName());
            }
        });
        videoTopTwo.setOnErrorListener(new com.pili.pldroid.player.PLOnErrorListener() {
            @Override
            public boolean onError(int errorType) {
                return false;
            }
        });
        videoTopTwo.setMediaController(null);

        videoTopTwo.setDisplayAspectRatio(2);
        videoTopTwo.setVideoPath(GlideImageHelper.getVideoBaseUrl() + ylBean.getUrl());
        ((TextView) (rootView.findViewById(R.id.top_two_text))).setText(ylBean.getName());

    }

    /**
     * The order matters: rootView, firstLoad and random must exist, and initViews must have bound
     * the views, before the two requests go out, because their callbacks use all of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent and returned as the fragment's view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_yl, null);

        firstLoad = true;
        random = new Random();

        initViews();

        loadVideoList();

        loadBannerList();


        // All three top video areas lead to startRandomChat, each through its own listener class.
        rootView.findViewById(R.id.top_one_background).setOnClickListener(new VipChatClickListener(this));
        rootView.findViewById(R.id.top_two_background).setOnClickListener(new SecondChatClickListener(this));
        rootView.findViewById(R.id.top_three_background).setOnClickListener(new ThirdChatClickListener(this));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing this handler's messages stops the 2000 ms avatar loop once the fragment is
        // destroyed.
        avatarCycleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops all players when the view hierarchy goes away, since the players belong to it.
        releaseAllPlayers();
    }

    /**
     * The null checks let this run even when initViews never ran; the bottom players are stopped
     * too, although nothing here gives them a path.
     */
    public void releaseAllPlayers() {
        if (videoTopOne != null) videoTopOne.stopPlayback();
        if (videoTopTwo != null) videoTopTwo.stopPlayback();
        if (videoTopThree != null) videoTopThree.stopPlayback();
        if (videoBottomThree != null) videoBottomThree.stopPlayback();
        if (videoBottomTwo != null) videoBottomTwo.stopPlayback();
        if (videoBottomOne != null) videoBottomOne.stopPlayback();
    }

    /**
     * No null checks, so it must only run after initViews has bound the three top players.
     */
    public void startAllPlayers() {
        videoTopOne.start();
        videoTopTwo.start();
        videoTopThree.start();
    }

    /**
     * Null-checked like releaseAllPlayers, so it is safe to reach from onPause before the views
     * are bound.
     */
    public void pauseAllPlayers() {
        if (videoTopOne != null) videoTopOne.pause();
        if (videoTopTwo != null) videoTopTwo.pause();
        if (videoTopThree != null) videoTopThree.pause();
        if (videoBottomThree != null) videoBottomThree.pause();
        if (videoBottomTwo != null) videoBottomTwo.pause();
        if (videoBottomOne != null) videoBottomOne.pause();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses every player when the fragment leaves the foreground.
        pauseAllPlayers();

        Log.e("liujw", "######################YLFragment onPause");
        Log.e("liujw", "######################YLFragment onPause");
        Log.e("liujw", "######################YLFragment onPause");
    }

    @Override
    public void onResume() {
        // Restarts no players; playback resumes only through a later startAllPlayers call.
        super.onResume();

        Log.e("liujw", "######################YLFragment onResume");
        Log.e("liujw", "######################YLFragment onResume");
        Log.e("liujw", "######################YLFragment onResume");

    }

}
