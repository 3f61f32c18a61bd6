/*
 * A bottom-sheet panel that lists background tracks for the chat room and plays them by audio
 * mixing through the activity's agora object. Each time the panel opens, the list is reloaded from
 * chatroomApi. A row tap, the play button and playNextMusic all go through playMusic and
 * setPlayStatus, which keep curBgMusic, curPlayListIndex, item status and the static isPlay in
 * step. Item status is 0 for idle, 1 for playing and 2 for paused. isPlay is static, so every
 * instance and onClickBody share one play state.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.globals.Globals;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.beans.BaseItemModel;
import com.module.chatroom_zy.chatroom.beans.LzItemDelegate;
import com.module.chatroom_zy.chatroom.gift.adapters.LzQuickAdapter;
import com.module.chatroom_zy.chatroom.gift.beans.BgMusic;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.GlideImageHelper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BgMusicDialogView implements View.OnClickListener {
    private static final String TAG = "BgMusicDialogView";

    private View mLoadingContent, mRetryContent, mRetryBtn,
            mLoadingIconFont;
    private TextView mTvPlayBtn;

    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    private BottomSheetDialog dialog;

    public long mPartyId;

    public static boolean isPlay = false;

    private LzQuickAdapter<BgMusic> mAdapter = new LzQuickAdapter<BgMusic>(new LzItemDelegate<BgMusic>() {
        @Override
        public BaseItemModel<BgMusic> onCreateItemModel(ViewGroup parent, int viewType) {
            return new PartyBgMusicItem(parent, viewType, new PartyBgMusicItem.OnClickCallBack() {
                @Override
                public void onClick(BgMusic bgMusic) {
                    // Rows without a url are ignored, so playMusic never gets an empty path.
                    if (!TextUtils.isEmpty(bgMusic.getUrl())) {
                        playMusic(bgMusic);
                    }
                }
            });
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            super.onItemChildClick(adapter, view, position);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return false;
        }
    });

    ActivityChatRoom activityChatRoom;
    /**
     * Holds the position of curBgMusic in the adapter data, or -1 when no track has been picked.
     * The play button uses -1 to start from the first track.
     */
    private int curPlayListIndex = -1;

    public void hideBgMusicListPanel() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Holds the item now playing or paused. After a reload it is swapped for the matching item of
     * the new list.
     */
    private BgMusic curBgMusic = null;

    public BgMusicDialogView(ActivityChatRoom activityChatRoom) {
        this.activityChatRoom = activityChatRoom;
        dialog = new BottomSheetDialog(activityChatRoom);
        View view = View.inflate(activityChatRoom, R.layout.basemodule_dialog_bg_music, null);
        mLoadingContent = view.findViewById(R.id.loadingContent);
        mLoadingIconFont = view.findViewById(R.id.loadingIconFont);
        mTvPlayBtn = view.findViewById(R.id.tv_play_btn);
        mRetryBtn = view.findViewById(R.id.retry_btn);
        mRetryContent = view.findViewById(R.id.retryContent);
        mRetryContent.setVisibility(View.GONE);
        mRetryBtn.setOnClickListener(this);
        mTvPlayBtn.setOnClickListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
        mAdapter.setEnableLoadMore(false);
        linearLayoutManager = new LinearLayoutManager(activityChatRoom);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        // The peek height is set on the parent that BottomSheetDialog wraps the content in, so
        // this must come after setContentView.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight(Globals.services.viewUtils.dpToPx(500.0F));
        View bottomSheet = dialog.findViewById(io.github.rockerhieu.emojicon.R.id.design_bottom_sheet);//这是设置弹框的view
        // Without the design_bottom_sheet view the constructor ends early and only the background
        // stays unset; the list and buttons are already wired.
        if (bottomSheet == null) {
            return;
        }
        //设置弹框背景
        if (Build.VERSION.SDK_INT >= 21) {
            bottomSheet.setBackground(activityChatRoom.getDrawable(R.drawable.release_bg_music_edit_bg));
        } else {
            bottomSheet.setBackground(activityChatRoom.getResources().getDrawable(R.drawable.release_bg_music_edit_bg));
        }
    }

    /**
     * Shows the sheet first; the loading view then covers it until the list arrives.
     */
    public void showBgMusicListPanel() {
        if (dialog != null) {
            dialog.show();
        }
        //此处要重新获取列表
        loadBgMusic();
    }

    private void hideLoading() {
        mLoadingContent.setVisibility(View.INVISIBLE);
    }

    /**
     * The loading view stays up until onSuccessList calls onPlayStatusUpdate(list, isPlaying),
     * which hides it.
     */
    private void loadBgMusic() {
        showLoading();
        AppServicesHolder.appServices.chatroomApi.getBgMusicList(activityChatRoom, new MyResponseCallback<BgMusic>() {
            @Override
            public void onSuccessList(List<BgMusic> result) {
                // The new list replaces the adapter data. The remembered track is looked up again
                // by url, then marked 1 while playing or 2 while paused, and scrolled into view.
                onPlayStatusUpdate(result, isPlay);
                // The track is found again by url because the new list holds new objects. If the
                // remembered track is missing, curPlayListIndex becomes -1, so the play button
                // starts from the first track.
                curPlayListIndex = indexOfMusic(curBgMusic);
                if (curPlayListIndex != -1) {
                    BgMusic bgMusic = mAdapter.getData().get(curPlayListIndex);
                    curBgMusic = bgMusic;
                    if (isPlay) {
                        bgMusic.setCurrentStatus(1);
                    } else {
                        bgMusic.setCurrentStatus(2);
                    }
                    recyclerView.scrollToPosition(curPlayListIndex);
                }
            }
        });
    }

    /**
     * A null or empty list shows the retry panel and keeps the previous adapter data. Otherwise
     * the data is replaced and the panel hidden.
     */
    private void onPlayStatusUpdate(List<BgMusic> list) {
        if (list == null || list.size() == 0) {
            mRetryContent.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(list);
            mRetryContent.setVisibility(View.GONE);
        }
    }

    private void onPlayStatusUpdate(boolean isPlay) {
        mTvPlayBtn.setText(isPlay ? R.string.pause_musick : R.string.paly_musick);
    }

    /**
     * Returns the first item whose url equals the given track's url. TextUtils.equals treats two
     * null urls as equal.
     */
    private int indexOfMusic(BgMusic music) {
        if (music == null) {
            return -1;
        }
        List<BgMusic> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getUrl(), music.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    public void playMusic(BgMusic bgMusic) {
        Log.i(TAG, "playMusic");
        // The previous track goes back to status 0 before setPlayStatus marks the new one as
        // playing.
        if (curBgMusic != null) {
            curBgMusic.setCurrentStatus(0);
            mAdapter.notifyDataSetChanged();
        }
        curBgMusic = bgMusic;//开启音乐
        // List.indexOf gives -1 when this object is not in the adapter data.
        curPlayListIndex = mAdapter.getData().indexOf(bgMusic);
        // The track url is appended to GlideImageHelper's base url to form the source for
        // startAudioMixing.
        activityChatRoom.agora.startAudioMixing(GlideImageHelper.getBaseUrl() + bgMusic.getUrl());
        setPlayStatus(true);
        recyclerView.scrollToPosition(curPlayListIndex);
        Log.i(TAG, "curPlayListIndex: " + curPlayListIndex);
    }

    public void setPlayStatus(boolean isPlay) {
        Log.i(TAG, "setPlayStatus isPlay: " + isPlay);
        if (isPlay) {
            if (curBgMusic != null) {
                curBgMusic.setCurrentStatus(1);
            }
        } else {
            if (curBgMusic != null) {
                curBgMusic.setCurrentStatus(2);
            }
        }

        // Refreshes every row so the status mark shows, then updates the shared flag and the
        // button label.
        mAdapter.notifyDataSetChanged();
        BgMusicDialogView.isPlay = isPlay;
        onPlayStatusUpdate(isPlay);
    }

    /**
     * The index wraps around: with 3 tracks, index 2 moves to 0, and from -1 it also starts at 0.
     * An empty list does nothing.
     */
    public void playNextMusic() {
        Log.i(TAG, "playNextMusic");
        int size = mAdapter.getData().size();
        if (size == 0) {
            return;
        }
        curPlayListIndex++;
        if (curPlayListIndex == size) {
            curPlayListIndex = 0;
        }
        playMusic(mAdapter.getData().get(curPlayListIndex));
    }

    public void onUpdateMusicPosition(long pos) {
    }

    public void onMusicPlayFinished() {
    }

    private void showLoading() {
        mLoadingContent.setVisibility(View.VISIBLE);
        // The rotate animator is inflated again on each call and runs on the icon.
        AnimatorSet animator = (AnimatorSet) AnimatorInflater.loadAnimator(mLoadingContent.getContext(), R.animator.loading_rotate);
        animator.setTarget(mLoadingIconFont);
        animator.start();
    }

    /**
     * Used for list results: it hides the spinner, applies the list, then sets the play button
     * label.
     */
    public void onPlayStatusUpdate(List<BgMusic> list, boolean isPlaying) {
        hideLoading();
        onPlayStatusUpdate(list);
        onPlayStatusUpdate(isPlaying);
    }

    public void onLifeCycleDestroy() {
    }

    // ***************AspectJ切面注解***********************
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptor for onClick once per class load.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BgMusicDialogView.java", BgMusicDialogView.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.widgets.BgMusicDialogView", "android.view.View", "view", "", "void"), 273);
    }

    /**
     * Retry hides its panel and reloads. The play button pauses when isPlay is set. Otherwise it
     * starts the first track if none was picked (index -1), or resumes the paused one.
     */
    static final void onClickBody(BgMusicDialogView bgMusicDialogView, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.retry_btn) {
            bgMusicDialogView.mRetryContent.setVisibility(View.GONE);
            bgMusicDialogView.loadBgMusic();
        } else if (view.getId() == R.id.tv_play_btn) {
            if (isPlay) {
                bgMusicDialogView.activityChatRoom.agora.pauseAudioMixing();
                bgMusicDialogView.setPlayStatus(false);
            } else {
                if (bgMusicDialogView.curPlayListIndex == -1) {
                    bgMusicDialogView.playNextMusic();
                } else {
                    bgMusicDialogView.activityChatRoom.agora.resumeAudioMixing();
                    bgMusicDialogView.setPlayStatus(true);
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // onClickBody runs only through the closure handed to AspectClickGapHandler, not from
        // here.
        final JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        final AspectClickGapHandler instance = AspectClickGapHandler.getInstance();
        instance.handleClick(new BgMusicDialogView$ClickClosure(new Object[]{
                this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
