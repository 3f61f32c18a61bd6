/*
 * Runs a one-to-one voice call screen. The screen joins an RtcEngine channel for the call,
 * exchanges call-status messages with the peer through RongIMClient, counts call time and ends the
 * call once the elapsed minutes pass what the balance covers. onCreate reads the call direction,
 * channel and conversation from the intent, then starts the engine once the audio permission and
 * network allow it. The first remote audio frame marks the call as connected and starts the
 * one-second timerTask loop. Every exit path chooses between an end message and a cancel message
 * from controlsLayout visibility and dir, then finishes.
 */
package com.torletor.tc2.ui.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.cusmsg.RXLiveCloseMessage;
import com.torletor.tc2.cusmsg.RXVoiceMessage;
import com.torletor.tc2.cusmsg.RXVoiceTransMessage;
import com.torletor.tc2.models.ChatDeduction;
import com.torletor.tc2.models.ChatPriceUnite;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.SayHiStatusModel;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.BuglyLogUtil;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.DateUtils;
import com.torletor.tc2.utils.DurationFormatter;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.utils.ToastUtils;
import com.torletor.tc2.utils.voice.VoicePlayer;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.CoinsChargeLauncher;
import com.torletor.tc2.views.LoadingDialog;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import com.gyf.immersionbar.ImmersionBar;

import org.aspectj.runtime.reflect.Factory;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Date;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VoiceChatActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Held per instance. It is set in onCreate and cleared in onDestroy,
	 * and timerTask stops rescheduling itself once it is false.
	 */
	private boolean running;
	/**
	 * Whole minutes the balance covers, set by loadChatPrice. The value 0 turns the limit check in
	 * timerTask off. Example: balance 95 at price 20 gives 4.
	 */
	private int maxMinutes;
	/**
	 * Set to 1 when the maxMinutes division in loadChatPrice throws, for example a zero price or a
	 * null response. timerTask then skips the minute limit entirely.
	 */
	private int priceError;
	private LoadingDialog mLoadingDialog;
	/**
	 * Becomes true once, in mConnectedHandler, so repeated first-frame callbacks do nothing. It
	 * also gates the poor-network warning for message 133.
	 */
	private boolean connected = false;
	private Conversation mConversation;
	/**
	 * Call time, advanced by exactly 1000 on each timerTask tick rather than read from a clock. It
	 * is sent as the duration in end messages and in records.
	 */
	private long durationMs = 0;
	/**
	 * Makes joinChannel show the connecting text and send the invitation only on its first call.
	 * Later joins go through without either.
	 */
	private boolean joined;
	/**
	 * Set when deductChat succeeds. If that happens before the engine exists, initCall sees this
	 * flag and rejoins the channel itself.
	 */
	private boolean deducted;
	private Context mContext;
	/**
	 * Package-private so PriceCallback can write it. checkBalance compares the whole-number
	 * balance against it, and it stays 0 until a type-1 price arrives.
	 */
	int targetUnitPrice;
	private TextView networkText, statusText, titleText;
	private LinearLayout bottomLayout, controlsLayout;
	private TextView timerText;
	private CheckBox speakerCheckBox, muteCheckBox;
	private ImageView portraitView, videoHangupButtonIcon, networkCheckButtonIcon, endButtonIcon;
	private LinearLayout incomingLayout;
	private LinearLayout callingLayout;
	private ShapedImageView avatarView;
	private RtcEngine rtcEngine;
	private String channelId;
	/**
	 * Read from the intent key "isSend". The value 1 takes the caller branches: calling layout,
	 * the 30 s timeout, deduction, and the RXVoiceMessage end and cancel messages. Any other value
	 * uses the RXVoiceTransMessage variants.
	 */
	private int dir = 0;
	/**
	 * Filled from MsgEvent type 819. When it is non-empty, onLeaveChannel posts a stopVideo record
	 * carrying it.
	 */
	private String videoId;
	/**
	 * Kept so that a repeated balance shortfall shows the same dialog again. Both dialog buttons
	 * set it back to null, so the next shortfall builds a fresh one.
	 */
	private CoinsChargeDialog coinsChargeDialog;
	/**
	 * Created during construction, so it runs on the UI thread. Each case is keyed only by
	 * msg.what, and posts from other threads arrive here.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 133:
				Double speedNet = (Double) msg.obj;
				Log.e("voicelog", "##################speedNet" + speedNet);
				// The warning appears only after the call is connected, and only when the reported
				// value is under 30.
				if (speedNet < 30 && connected) {
					networkText.setVisibility(View.VISIBLE);
					networkText.setText(getString(R.string.network_not_well));
				}
				break;
			// Sent only by timeoutTask. This cancels the call toward the peer but does not finish
			// the screen by itself.
			case 2:
				sendCancelMessage();
				break;
			case 8:
				EventBus.getDefault().post(new MsgEvent("1", 89));
				break;
			// Posted 2 s after onCreate. For the caller, the tone plays while the calling layout
			// is visible and stops once it is gone; the callee always plays it. Connecting or the
			// peer joining removes any pending 9.
			case 9:
				if (dir == 1) {
					if (callingLayout.getVisibility() == View.GONE) {
						VoicePlayer.stop();
					} else {
						VoicePlayer.play(getApplicationContext());
					}
				} else {
					VoicePlayer.play(getApplicationContext());
				}
				break;
			// Sent once by mConnectedHandler. reportDuration runs while durationMs is still at its
			// starting value, then the calling layout replaces the incoming one.
			case 3:
				reportDuration();
				statusText.setVisibility(View.INVISIBLE);
				callingLayout.setVisibility(View.VISIBLE);
				incomingLayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * Moves the first-remote-audio signal from the engine callback onto the UI thread. The
	 * connected flag makes it run once. removeCallbacks before post keeps a single timerTask
	 * chain; otherwise two chains would count two seconds per second.
	 */
	private Handler mConnectedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!connected) {
				connected = true;
				mHandler.sendEmptyMessage(3);
				mHandler.removeCallbacks(timerTask);
				mHandler.post(timerTask);
				bottomLayout.setVisibility(View.VISIBLE);
				controlsLayout.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(timeoutTask);
				statusText.setVisibility(View.INVISIBLE);
				mHandler.removeMessages(9);
			}
		}
	};

	private final IRtcEngineEventHandler rtcEventHandler = new IRtcEngineEventHandler() {
		// Hearing the peer's first audio frame is the point at which the call counts as connected
		// and billing time starts.
		@Override
		public void onFirstRemoteAudioFrame(int uid, int elapsed) {
			super.onFirstRemoteAudioFrame(uid, elapsed);
			Log.e("voicelog", "###########################onFirstRemoteAudioFrame : ");
			Log.e("voicelog", "###########################onFirstRemoteAudioFrame : ");
			Log.e("voicelog", "###########################onFirstRemoteAudioFrame : ");
			Log.e("voicelog", "###########################onFirstRemoteAudioFrame : ");
			mConnectedHandler.sendEmptyMessage(0);
		}

		// The peer entering the channel forces speakerphone on and silences the ring tone,
		// including any tone still queued as message 9.
		@Override
		public void onUserJoined(int uid, int elapsed) {
			super.onUserJoined(uid, elapsed);
			rtcEngine.setEnableSpeakerphone(true);
			mHandler.removeMessages(9);
			VoicePlayer.stop();

			Log.e("voicelog", "##########################onUserJoined " + uid);
			Log.e("voicelog", "##########################onUserJoined " + uid);
			Log.e("voicelog", "##########################onUserJoined " + uid);
		}

		@Override
		public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
			super.onJoinChannelSuccess(channel, uid, elapsed);
			Log.e("voicelog", "##########################onJoinChannelSuccess channel : " + channel + "  ############ uid " + uid);
			Log.e("voicelog", "##########################onJoinChannelSuccess channel : " + channel + "  ############ uid " + uid);
			Log.e("voicelog", "##########################onJoinChannelSuccess channel : " + channel + "  ############ uid " + uid);
			// The peer is whichever of targetId or senderUserId is not the current user. The
			// caller records itself as uid1 and the peer as uid2, and the callee reverses them.
			// Both sides post the record with method makeVideo.
			if (dir == 1) {
				String targetId;
				if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
					targetId = mConversation.getSenderUserId();
				} else {
					targetId = mConversation.getTargetId();
				}
				ChatRecordBean chatRecordBean = new ChatRecordBean();
				chatRecordBean.setTime(System.currentTimeMillis());
				chatRecordBean.setUid(App.getLoginUser().getuId());
				chatRecordBean.setCname(channelId + "");
				chatRecordBean.setUid1(App.getLoginUser().getuId() + "");
				chatRecordBean.setUid2(targetId + "");
				chatRecordBean.setMethod("makeVideo");
				EventBus.getDefault().post(chatRecordBean);
			} else {
				String targetId;
				if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
					targetId = mConversation.getSenderUserId();
				} else {
					targetId = mConversation.getTargetId();
				}
				ChatRecordBean chatRecordBean = new ChatRecordBean();
				chatRecordBean.setTime(System.currentTimeMillis());
				chatRecordBean.setUid(App.getLoginUser().getuId());
				chatRecordBean.setCname(channelId + "");
				chatRecordBean.setUid1(targetId + "");
				chatRecordBean.setUid2(App.getLoginUser().getuId() + "");
				chatRecordBean.setMethod("makeVideo");
				EventBus.getDefault().post(chatRecordBean);
			}

		}

		// Engine errors are only reported; the call keeps going.
		public void onError(int err) {
			super.onError(err);
			BuglyLogUtil.reportError(new Exception(TAG + " : error : " + err));
		}

		// For dir 0 only, a stats report showing a single user in the channel makes this side
		// leave with a toast. The check repeats on every stats callback.
		public void onRtcStats(RtcStats stats) {
			super.onRtcStats(stats);

			if (stats.users == 1 && dir == 0) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toasty.normal(mContext, "主播不在啦，重新发起和她聊天吧").show();
						finish();
					}
				});
			}
		}

		// A connection interruption is only reported and does not end the call.
		public void onConnectionInterrupted() {
			super.onConnectionInterrupted();
			BuglyLogUtil.reportError(new Exception(TAG + " : " + mContext.getString(R.string.connect_interrupt)));
		}

		// The channel ban ends the call. Visible controls mean the call was in progress, so an end
		// message goes out; otherwise a cancel or close is sent after unregistering from EventBus.
		public void onConnectionBanned() {
			super.onConnectionBanned();
			if (controlsLayout.getVisibility() == View.VISIBLE) {
				{
					if (dir == 1) {
						sendCallEndMessage();
					} else {
						sendTransEndMessage();
					}
				}

			} else {
				if (dir == 1) {
					EventBus.getDefault().unregister(VoiceChatActivity.this);
					sendCancelMessage();
				} else {
					EventBus.getDefault().unregister(VoiceChatActivity.this);
					sendTransCloseMessage();
				}
			}
			// The toast and finish are posted to the UI thread because this callback arrives off
			// it.
			VoiceChatActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mContext, "Poor network quality, disconnection", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			VoiceChatActivity.this.finish();
		}

		// Posts stopVideo only when a videoId was received earlier through MsgEvent 819.
		public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
			super.onLeaveChannel(stats);
			if (!TextUtils.isEmpty(videoId)) {
				ChatRecordBean chatRecordBean = new ChatRecordBean();
				chatRecordBean.setMethod("stopVideo");
				chatRecordBean.setVideoId(videoId);
				EventBus.getDefault().post(chatRecordBean);
			}
		}

		// Same end-or-cancel choice as the other exit paths, done entirely inside the UI runnable
		// because it reads view visibility.
		public void onConnectionLost() {
			super.onConnectionLost();
			VoiceChatActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (controlsLayout.getVisibility() == View.VISIBLE) {
						if (dir == 1) {
							sendCallEndMessage();
						} else {
							sendTransEndMessage();
						}
					} else {
						if (dir == 1) {
							EventBus.getDefault().unregister(VoiceChatActivity.this);
							sendCancelMessage();
						} else {
							EventBus.getDefault().unregister(VoiceChatActivity.this);
							sendTransCloseMessage();
						}
					}
					Toast.makeText(mContext, "Poor network quality, disconnection", Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			BuglyLogUtil.reportError(new Exception(TAG + " : " + mContext.getString(R.string.connect_lost)));
		}

		// Hops to the UI thread; onPeerMuteChanged currently has an empty body.
		public void onUserMuteAudio(final int uid, final boolean muted) {
			VoiceChatActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onPeerMuteChanged(uid, muted);

				}
			});

		}

		// The peer going offline for any reason closes this screen.
		public void onUserOffline(final int uid, final int reason) {
			VoiceChatActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					onPeerOffline(uid, reason);
					finish();
				}
			});

		}
	};

	private void onPeerOffline(int uid, int reason) {
	}

	private void onPeerMuteChanged(int uid, boolean muted) {
	}

	/**
	 * Ticks once per second while running is true; the flag is checked first so a tick posted
	 * before onDestroy does nothing. Every full minute it reports duration for sex "1". Example:
	 * at durationMs 60000, 60 % 60 == 0, so a report goes out.
	 */
	private Runnable timerTask = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}

			// The time is counted before reporting, so the first report happens on the tick that
			// reaches 60000, not at 0.
			durationMs += 1000;
			if (durationMs / 1000 % 60 == 0) {
				if (App.getLoginUser().getSex().equals("1")) {
					reportDuration();
				}
			}
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					timerText.setText(DurationFormatter.formatDuration(durationMs));
					// Truncated to whole minutes. Example: maxMinutes 4 at 240000 ms gives 4,
					// which is not over the limit; 300000 ms gives 5 and ends the call.
					long targetMinutes = (durationMs / 1000) / 60;
					if (priceError == 1) { // 最大可通话的分钟数计算错误时不处理
						return;
					}
					if (maxMinutes != 0 && targetMinutes > maxMinutes) {
						ToastUtils.showShort(mContext, getString(R.string.coins_low));
						// When offline, only the loading dialog shows and the call is not ended.
						// The outer postDelayed still reschedules, so the check repeats each
						// second.
						if (App.getNetState() == 0) { // 若网络断开
							loading(getString(R.string.loading));
							return;
						}
						// Visible controls mean the call was accepted, so an end message with the
						// duration is sent. Otherwise a cancel or close is sent after
						// unregistering from EventBus.
						if (controlsLayout.getVisibility() == View.VISIBLE) { // 在已经连接上语音的前提下
							if (dir == 1) {
								sendCallEndMessage();
							} else {
								sendTransEndMessage();
							}
						} else {
							if (dir == 1) {
								EventBus.getDefault().unregister(VoiceChatActivity.this);
								sendCancelMessage();
							} else {
								EventBus.getDefault().unregister(VoiceChatActivity.this);
								sendTransCloseMessage();
							}
						}
						finish();
					}
				}
			});
			// Scheduled outside the UI runnable, so the loop continues even when that runnable
			// returns early.
			mHandler.postDelayed(this, 1000);
		}
	};

	/**
	 * The thumbnail loader gets "" in place of a null portrait URL; the blur loader gets the URL
	 * as it is.
	 */
	private void loadPeerInfo() {

		GlideImageHelper.loadThumb100Placeholder(this, mConversation.getPortraitUrl() != null ? mConversation.getPortraitUrl() : "", avatarView);
		GlideImageHelper.loadBlurImage(this, mConversation.getPortraitUrl(), portraitView);
		titleText.setText(mConversation.getConversationTitle());
	}

	/**
	 * Requires the "extra" bundle to be present. Bundle.getInt returns 0 for an absent key, so a
	 * missing isSend means dir 0.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("extra");
		dir = bundle.getInt("isSend");
		channelId = bundle.getString("channelId");
		mConversation = bundle.getParcelable("conversation");
		bundle.getInt("income");
		bundle.getInt("unit");
	}

	/**
	 * Asks the server to charge for a call to the peer in this channel. On success it rejoins at
	 * once if the engine exists; otherwise initCall does it once the engine is created. Failure
	 * leaves deducted false.
	 */
	private void requestDeduction() {
		String targetId = "" + (RongIMClient.getInstance().getCurrentUserId().equals(mConversation.getSenderUserId()) ? mConversation.getTargetId() : mConversation.getSenderUserId());
		CommonHelper.deductChat(targetId, channelId, "1", new ResultCallback<ChatDeduction>() {
			@Override
			public void onSuccess(ChatDeduction data) {
				deducted = true;
				if (rtcEngine != null) {
					rejoinChannel();
				}
			}

			@Override
			public void onFailure(String message) {
			}
		});
	}

	/**
	 * The app id comes from a string resource. Any creation failure is rethrown unchecked, so the
	 * screen does not continue without an engine.
	 */
	private void initRtcEngine() {
		String appId = getBaseContext().getString(R.string.ago_key);
		try {
			rtcEngine = RtcEngine.create(getBaseContext(), appId, rtcEventHandler);
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
			throw new RuntimeException("NEED TO check rtc sdk init fatal error" + "\n" + Log.getStackTraceString(e));
		}
	}

	/**
	 * Joins with a null token, using the current IM user id as the numeric channel uid. A
	 * non-numeric id throws NumberFormatException here.
	 */
	private void joinChannel() {
		String accessToken = null;
		int uid = Integer.valueOf(RongIMClient.getInstance().getCurrentUserId());
		rtcEngine.joinChannel(accessToken, channelId, "Extra Optional Data", uid);
		if (!joined) {
			statusText.setText(mContext.getString(R.string.connecting));
			sendVoiceTransRequest();
			joined = true;
		}
	}

	/**
	 * Repeats the join without touching the UI or sending another invitation. It is used after
	 * deduction succeeds.
	 */
	private void rejoinChannel() {
		String accessToken = null;
		int uid = Integer.valueOf(RongIMClient.getInstance().getCurrentUserId());
		rtcEngine.joinChannel(accessToken, channelId, "Extra Optional Data", uid);
	}

	private void leaveChannel() {
		if (rtcEngine != null) {
			rtcEngine.leaveChannel();
		}
	}

	/**
	 * Binds the views and routes all five buttons to onClick. The caller starts on the calling
	 * layout and the callee on the incoming layout.
	 */
	private void initView() {
		if (true) {
			networkText = (TextView) findViewById(R.id.network_change_text);
			statusText = (TextView) findViewById(R.id.status_text);
			titleText = (TextView) findViewById(R.id.title_text);
			bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
			controlsLayout = (LinearLayout) findViewById(R.id.video_controls);
			timerText = (TextView) findViewById(R.id.timer_text);
			speakerCheckBox = (CheckBox) findViewById(R.id.selfcamera_button);
			muteCheckBox = (CheckBox) findViewById(R.id.mute_button);
			videoHangupButtonIcon = (ImageView) findViewById(R.id.hangup_button);
			networkCheckButtonIcon = (ImageView) findViewById(R.id.enc_call_button);
			endButtonIcon = (ImageView) findViewById(R.id.end_button);
			callingLayout = (LinearLayout) findViewById(R.id.calling_layout);
			incomingLayout = (LinearLayout) findViewById(R.id.incoming_layout);
			avatarView = (ShapedImageView) findViewById(R.id.avatar_view);
			portraitView = (ImageView) findViewById(R.id.portrait_view);
			networkCheckButtonIcon.setOnClickListener(this);
			endButtonIcon.setOnClickListener(this);
			videoHangupButtonIcon.setOnClickListener(this);
			muteCheckBox.setOnClickListener(this);
			speakerCheckBox.setOnClickListener(this);
		}
		if (dir == 1) {
			callingLayout.setVisibility(View.VISIBLE);
			incomingLayout.setVisibility(View.GONE);
		} else {
			callingLayout.setVisibility(View.GONE);
			incomingLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs from onCreate, from a granted permission and from the DOWNLOADFINSH event, and each run
	 * creates an engine. A caller hides the controls until the peer accepts or audio arrives.
	 */
	private void initCall() {
		initRtcEngine();
		if (deducted) {
			rejoinChannel();
		}
		if (dir == 1) {
			controlsLayout.setVisibility(View.INVISIBLE);
			bottomLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 设置沉侵式。
	 */
	public void setStatusBar() {
		ImmersionBar mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.navigationBarColor(R.color.main_navigation_bar);
		mImmersionBar.init();
	}

	/**
	 * Last time accepted by isDuplicateClick, in epoch milliseconds.
	 */
	public long lastClickTime;

	/**
	 * Rejects calls less than 2000 ms after the last accepted one, and only accepted calls move
	 * the mark. Example: calls at 0 and 1500 give false then true; a call at 2500 gives false.
	 * Only sendCallEndMessage uses this.
	 */
	public boolean isDuplicateClick() {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < 2000) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	/**
	 * Safe to call from engine callbacks because the toast is posted to the UI thread.
	 */
	public final void showToast(final String text) {
		VoiceChatActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Builds one loading dialog lazily and reuses it. While the activity is finishing it only
	 * updates nothing and returns the dialog.
	 */
	@Override
	public LoadingDialog loading(String title) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
			mLoadingDialog.setCanceledOnTouchOutside(false);
		}
		if (!isFinishing()) {
			mLoadingDialog.setTitle(title);
			mLoadingDialog.show();
		}
		return mLoadingDialog;
	}

	/**
	 * Static join point describing onClick, built once in ajc$preClinit when the class loads.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint;

	static {
		ajc$preClinit();
	}

	/**
	 * Click handling runs through AspectClickGapHandler.aroundClick with a VoiceChatClickAdvice
	 * closure. The per-button logic is in the static onViewClick.
	 */
	@Override
	public void onClick(View view) {
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
		AspectClickGapHandler.aspectOf().aroundClick(new VoiceChatClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
	}

	private static final String TAG = VoiceChatActivity.class.getSimpleName();

	/**
	 * Setup order matters: readIntent sets dir and mConversation before initView and the other
	 * steps read them. EventBus registration follows the permission step.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice);
		setStatusBar();
		EventBus.getDefault().post(new MsgEvent("", 162));
		running = true;
		mContext = this;
		// Lets an incoming call show over the lock screen, turn the screen on and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		readIntent();
		initView();
		// With the permission already granted, the engine starts only when the network state is 1;
		// otherwise just the loading dialog shows. Without the permission, initCall waits for
		// onRequestPermissionsResult.
		if (requestPermission(Manifest.permission.RECORD_AUDIO, 22)) {
			if (App.getNetState() == 1) {
				initCall();
			} else {
				loading(getString(R.string.loading));
			}
		}
		loadPeerInfo();
		EventBus.getDefault().register(this);
		if (dir == 1) {
			// The caller gets 30 s for the peer to connect or accept, after which timeoutTask
			// sends a cancel.
			mHandler.postDelayed(timeoutTask, 30000);
			requestDeduction();
		}
		mHandler.sendEmptyMessageDelayed(9, 2000);
		// Runs for both directions, so maxMinutes is known before timerTask's limit check matters.
		loadChatPrice();
	}

	/**
	 * Builds the static join point for onClick from the class and method signature.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("VoiceChatActivity.java", VoiceChatActivity.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VoiceChatActivity", "android.view.View", "view", "", "void"), 1425);
	}

	/**
	 * Static, so every field is reached through the activity argument.
	 */
	final static void onViewClick(VoiceChatActivity activity, View view, JoinPoint joinPoint) {
		int id = view.getId();
		switch (id) {
		// Hang-up mirrors the other exit paths. Offline, it only shows loading and stays on the
		// call.
		case R.id.hangup_button:
			if (App.getNetState() == 0) { // 若网络断开
				activity.loading(activity.getString(R.string.loading));
				return;
			}

			if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
				if (activity.dir == 1) {
					activity.sendCallEndMessage();
				} else {
					activity.sendTransEndMessage();
				}

			} else {
				if (activity.dir == 1) {
					EventBus.getDefault().unregister(activity);
					activity.sendCancelMessage();
				} else {
					EventBus.getDefault().unregister(activity);
					activity.sendTransCloseMessage();
				}
			}
			activity.finish();
			return;
		// Without VIP status the VIP dialog opens. Otherwise the tone stops and, for sex "1", the
		// peer's unit prices are fetched. PriceCallback then calls checkBalance, which joins the
		// channel when the balance is enough. Other sexes go no further here.
		case R.id.enc_call_button:// 需要判断是否充值vip
			if (App.getNetState() == 0) { // 若网络断开
				activity.loading(activity.getString(R.string.loading));
				return;
			}
			if (App.getLoginUser().getVipStatus("").equals("0")) {// 没有vip
				new OpenVipDialog(
						activity.mContext,
						"",
						"11", null).show();
				return;
			} else {
				VoicePlayer.stop();
				if (App.getLoginUser().getSex().equals("1")) {
					RongIMTools.fetchUnitPrices(activity.mConversation.getSenderUserId(), App.getLoginUser().getuId(), new PriceCallback(activity));
				}
			}
			return;
		// Always sends the close variant, whatever dir is, then finishes.
		case R.id.end_button:
			String targetId;
			if (activity.mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
				targetId = activity.mConversation.getSenderUserId();
			} else {
				targetId = activity.mConversation.getTargetId();
			}
			App.getLoginUser().getSex().equals("0");
			activity.sendTransCloseMessage();
			activity.finish();
			return;
		// Mute and speaker follow the checkbox state after the click.
		case R.id.mute_button:
			activity.rtcEngine.muteLocalAudioStream(activity.muteCheckBox.isChecked());
			return;
		case R.id.selfcamera_button:
			activity.rtcEngine.setEnableSpeakerphone(activity.speakerCheckBox.isChecked());
			return;
		}
	}

	/**
	 * Posts voiceType and targetuId to the say-hi endpoint; both callbacks only defer to the base
	 * callback.
	 */
	private void sendSayHi(String voiceType, String targetUid) {
		HashMap<String, String> params = new HashMap<>();
		params.put("voiceType", "" + voiceType);
		params.put("targetuId", targetUid);
		MyRequest.sendPostRequest(ApiUrls.SAY_HI_STATUS, params, new MyResponseCallback<SayHiStatusModel>() {
			@Override
			public void onFailure(MyException e) {
				super.onFailure(e);
			}

			@Override
			public void onSuccess(SayHiStatusModel data) {
				super.onSuccess(data);
			}
		}, SayHiStatusModel.class, false);
	}


	/**
	 * Fetches the balance and parses it as a float, then truncates it. Example: "12.9" becomes 12,
	 * which is compared with targetUnitPrice. A non-numeric string throws inside the callback.
	 */
	final void checkBalance() {
		CommonHelper.fetchBalance(new ResultCallback<String>() {
			@Override
			public void onSuccess(String balance) {
				int balanceInt = (int) Float.valueOf(balance).floatValue();  // 当前余钻
				// With a shortfall, only sex "1" sees the charge dialog; others get nothing.
				// Enough balance stops the tone and joins the channel, which also sends the first
				// invitation.
				if (balanceInt < targetUnitPrice) { // 判断要先把targetUnitprice的值赋上
					if (App.getLoginUser().getSex().equals("1")) {
						if (coinsChargeDialog != null) {
							coinsChargeDialog.show();
						} else {
							coinsChargeDialog = new CoinsChargeDialog(mContext, "钻石不足，请充值后再视频或语音喔", mContext.getString(R.string.cancel), mContext.getString(R.string.top_up), 0,
									"25");
							// Both buttons dismiss and clear the field; confirm then opens the
							// coin charge flow.
							coinsChargeDialog.onEventReceived(new ConfirmListener() {
								@Override
								public void onConfirm() {
									coinsChargeDialog.dismiss();
									coinsChargeDialog = null;
									CoinsChargeLauncher.startCoinsCharge(VoiceChatActivity.this, getWindow().getDecorView(), "4");
								}

								@Override
								public void cancel() {
									coinsChargeDialog.dismiss();
									coinsChargeDialog = null;
								}
							});
						}
					}
				} else {
					VoicePlayer.stop();
					joinChannel();
				}
			}

			@Override
			public void onFailure(String errMsg) {

			}
		});

	}

	/**
	 * A 邀请B加入语音
	 */
	private void sendVoiceTransRequest() {
		// The peer is whichever conversation id is not the current user.
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {

			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		// Status -2 with duration 0 is the invitation. On receipt, onEventMainThread(Message)
		// treats -2 as accepted and reveals the controls.
		RXVoiceTransMessage RXVoiceMessage = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(),
				-2,
				channelId, 0, App.getLoginUser().getPhoto(), mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, RXVoiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
					@Override
					public void onAttached(io.rong.imlib.model.Message message) {
					}

					@Override
					public void onSuccess(io.rong.imlib.model.Message message) {
						final boolean isMyMsg = message.getContent() instanceof RXVoiceTransMessage;
					}

					@Override
					public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode ErrorCode) {
					}
				}

		);
	}

	/**
	 * Sends status 3 with duration 0. On success the sent message is posted locally with a receive
	 * time one second ahead.
	 */
	private void sendBillingMessage() { // 扣费引导提示信息
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		RXVoiceMessage voiceMessage = RXVoiceMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(), 3,
				channelId, 0, App.getLoginUser().getPhoto()
				, mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, voiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
			@Override
			public void onAttached(io.rong.imlib.model.Message message) {

			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				if (message.getContent() instanceof RXVoiceMessage) {
					message.setReceivedTime(System.currentTimeMillis() + 1000);
					EventBus.getDefault().post(message);
				}
			}

			@Override
			public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
			}
		});
	}

	/**
	 * Sends status 1 with the elapsed durationMs. The 2000 ms guard keeps several exit paths
	 * firing together from sending it twice.
	 */
	private void sendCallEndMessage() {
		if (isDuplicateClick()) {
			return;
		}
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}

		RXVoiceMessage voiceMessage = RXVoiceMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(), 1,
				channelId, durationMs, App.getLoginUser().getPhoto()
				, mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		// Effectively-final copy so the send callback can read the peer id.
		String finalTargetId = targetId;
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, voiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
			@Override
			public void onAttached(io.rong.imlib.model.Message message) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				// On success it posts the message, then a type 4 "chat" record whose JSON repeats
				// the message fields with msgStatus 1.
				if (message.getContent() instanceof RXVoiceMessage) {
					message.setReceivedTime(System.currentTimeMillis() + 1000);
					EventBus.getDefault().post(message);
					ChatRecordBean chatRecordBean = new ChatRecordBean();
					ChatRecordBean.Data data = new ChatRecordBean.Data();
					JSONObject json = new JSONObject();
					try {
						json.put("sendTime", System.currentTimeMillis());
						json.put("receptTime", System.currentTimeMillis() + 1000);
						json.put("targetId", finalTargetId);
						json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
						json.put("msgStatus", 1);
						json.put("voiceId", channelId);
						json.put("duration", durationMs);
						json.put("sendHeader", App.getLoginUser().getPhoto());
						json.put("targetHeader", mConversation.getPortraitUrl());
						json.put("sex", App.getLoginUser().getSex());
						json.put("sendName", mConversation.getConversationTitle());
						json.put("targetName", App.getLoginUser().getNickName());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					data.setContent(json.toString());
					chatRecordBean.setData(data);
					chatRecordBean.setTargetId(finalTargetId);
					chatRecordBean.setUId(App.getLoginUser().getuId());
					chatRecordBean.setType(4);
					chatRecordBean.setMethod("chat");
					EventBus.getDefault().post(chatRecordBean);
				}
			}

			@Override
			public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
			}
		});
	}

	/**
	 * Sends the RXVoiceTransMessage status 1 carrying durationMs, and posts it locally on success.
	 * No record is built and there is no duplicate guard.
	 */
	private void sendTransEndMessage() {
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		RXVoiceTransMessage RXVoiceMessage = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(),
				1,
				channelId, durationMs, App.getLoginUser().getPhoto(), mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, RXVoiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
					@Override
					public void onAttached(io.rong.imlib.model.Message message) {
					}

					@Override
					public void onSuccess(io.rong.imlib.model.Message message) {
						if (message.getContent() instanceof RXVoiceTransMessage) {
							EventBus.getDefault().post(message);
						}
					}

					@Override
					public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode ErrorCode) {

					}
				}

		);
	}

	/**
	 * Sends status 0 with duration 0. Unlike the other sends, it carries push text and a JSON
	 * extra with msgType "7".
	 */
	private void sendCancelMessage() {
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}

		RXVoiceMessage voiceMessage = RXVoiceMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(), 0,
				channelId, 0, App.getLoginUser().getPhoto()
				, mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		// A JSONException here leaves the object partly filled, and it is sent anyway.
		org.json.JSONObject object = new JSONObject();
		try {
			object.put("msgType", "7");
			object.put("content", mContext.getString(R.string.video_push));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String finalTargetId = targetId;
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, voiceMessage, mContext.getString(R.string.video_push), object.toString(), new IRongCallback.ISendMessageCallback() {
			@Override
			public void onAttached(io.rong.imlib.model.Message message) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				// On success it posts the message and a type 4 "chat" record with msgStatus 0. The
				// duration is the current durationMs.
				if (message.getContent() instanceof RXVoiceMessage) {
					message.setReceivedTime(System.currentTimeMillis() + 1000);
					EventBus.getDefault().post(message);
					ChatRecordBean chatRecordBean = new ChatRecordBean();
					ChatRecordBean.Data data = new ChatRecordBean.Data();
					JSONObject json = new JSONObject();
					try {
						json.put("sendTime", System.currentTimeMillis());
						json.put("receptTime", System.currentTimeMillis() + 1000);
						json.put("targetId", finalTargetId);
						json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
						json.put("msgStatus", 0);
						json.put("voiceId", channelId);
						json.put("duration", durationMs);
						json.put("sendHeader", App.getLoginUser().getPhoto());
						json.put("targetHeader", mConversation.getPortraitUrl());
						json.put("sex", App.getLoginUser().getSex());
						json.put("sendName", mConversation.getConversationTitle());
						json.put("targetName", App.getLoginUser().getNickName());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					data.setContent(json.toString());
					chatRecordBean.setData(data);
					chatRecordBean.setTargetId(finalTargetId);
					chatRecordBean.setUId(App.getLoginUser().getuId());
					chatRecordBean.setType(4);
					chatRecordBean.setMethod("chat");
					EventBus.getDefault().post(chatRecordBean);
				}
			}

			@Override
			public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

			}
		});

	}

	/**
	 * Sends status 2, and records msgStatus 2. It is called only when a caller receives a trans
	 * message with status 2.
	 */
	private void sendHangupMessage() {
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		RXVoiceMessage voiceMessage = RXVoiceMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(), 2,
				channelId, 0, App.getLoginUser().getPhoto()
				, mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		String finalTargetId = targetId;
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, voiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
			@Override
			public void onAttached(io.rong.imlib.model.Message message) {
			}

			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				if (message.getContent() instanceof RXVoiceMessage) {
					message.setReceivedTime(System.currentTimeMillis() + 1000);
					EventBus.getDefault().post(message);
					ChatRecordBean chatRecordBean = new ChatRecordBean();
					ChatRecordBean.Data data = new ChatRecordBean.Data();
					JSONObject json = new JSONObject();
					try {
						json.put("sendTime", System.currentTimeMillis());
						json.put("receptTime", System.currentTimeMillis() + 1000);
						json.put("targetId", finalTargetId);
						json.put("sendId", RongIMClient.getInstance().getCurrentUserId());
						json.put("msgStatus", 2);
						json.put("voiceId", channelId);
						json.put("duration", durationMs);
						json.put("sendHeader", App.getLoginUser().getPhoto());
						json.put("targetHeader", mConversation.getPortraitUrl());
						json.put("sex", App.getLoginUser().getSex());
						json.put("sendName", mConversation.getConversationTitle());
						json.put("targetName", App.getLoginUser().getNickName());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					data.setContent(json.toString());
					chatRecordBean.setData(data);
					chatRecordBean.setTargetId(finalTargetId);
					chatRecordBean.setUId(App.getLoginUser().getuId());
					chatRecordBean.setType(4);
					chatRecordBean.setMethod("chat");
					EventBus.getDefault().post(chatRecordBean);
				}
			}

			@Override
			public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
			}
		});

	}

	/**
	 * Sends the RXVoiceTransMessage status 2 with duration 0, and nothing is posted locally.
	 */
	private void sendTransCloseMessage() {
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		RXVoiceTransMessage RXVoiceMessage = RXVoiceTransMessage.obtain(System.currentTimeMillis(), System.currentTimeMillis() + 1000, targetId, RongIMClient.getInstance().getCurrentUserId(),
				2,
				channelId, 0, App.getLoginUser().getPhoto(), mConversation.getPortraitUrl(), App.getLoginUser().getSex(), mConversation.getConversationTitle(), App.getLoginUser().getNickName());
		RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, RXVoiceMessage, null, null, new IRongCallback.ISendMessageCallback() {
					@Override
					public void onAttached(io.rong.imlib.model.Message message) {
					}

					@Override
					public void onSuccess(io.rong.imlib.model.Message message) {
					}

					@Override
					public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode ErrorCode) {
					}
				}

		);
	}

	/**
	 * Request code 22 matches onCreate. A grant starts the call without the network check that
	 * onCreate applies; a denial closes the screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == 22) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				initCall();
			} else {
				showToast("No permission for " + Manifest.permission.RECORD_AUDIO);
				finish();
			}
		}
	}

	/**
	 * Returns true only if already granted. Otherwise it asks and returns false, and the answer
	 * arrives in onRequestPermissionsResult.
	 */
	public boolean requestPermission(String permission, int requestCode) {
		int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
			return false;
		}
		return true;
	}

	/**
	 * The channel is left before the engine is destroyed, then the reference is nulled so later
	 * click paths see no engine.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().post(new MsgEvent("", 598));
		leaveChannel();
		RtcEngine.destroy();
		rtcEngine = null;
		// Clearing running stops any timerTask tick already queued, even if it runs before the
		// removals below.
		running = false;
		mHandler.removeCallbacks(timeoutTask);
		mHandler.removeCallbacks(timerTask);
		// Drops every pending message and runnable, including tone message 9 and cancel message 2.
		mHandler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		VoicePlayer.stop();
		// Any exception from clearing unread status, including a null conversation, is caught and
		// printed so destruction completes.
		try {
			RongIMClient.getInstance().clearMessagesUnreadStatus(mConversation.getConversationType(), mConversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
				@Override
				public void onSuccess(Boolean aBoolean) {

				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A "DOWNLOADFINSH" string event starts the call setup.
	 */
	@Subscriber
	public void onEventMainThread(String msg) {
		if (msg.equals("DOWNLOADFINSH")) {//下载完成后初始化语音通话
			initCall();
		}
	}

	/**
	 * Finishes the screen without sending any message to the peer.
	 */
	public void onEncCallClicked(View view) {
		finish();
	}

	/**
	 * Back is always consumed. Confirming sends the close variant regardless of dir.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SystemHintsDialog dialog = new SystemHintsDialog(mContext, getString(R.string.confire_exit), getString(R.string.cancel), getString(R.string.confirm), 0);
			dialog.setCallback(new ConfirmListener() {
				@Override
				public void onConfirm() {
					sendTransCloseMessage();
					finish();
				}

				@Override
				public void cancel() {
					dialog.dismiss();
				}
			});
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The selected state is the mute state, tinted while muted.
	 */
	public void onLocalAudioMuteClicked(View view) {
		ImageView iv = (ImageView) view;
		if (iv.isSelected()) {
			iv.setSelected(false);
			iv.clearColorFilter();
		} else {
			iv.setSelected(true);
			iv.setColorFilter(getResources().getColor(R.color.voice_icon_tint), PorterDuff.Mode.MULTIPLY);
		}
		rtcEngine.muteLocalAudioStream(iv.isSelected());
	}

	/**
	 * view and iv are the same object, so the speaker follows the new selected state.
	 */
	public void onSwitchSpeakerphoneClicked(View view) {
		ImageView iv = (ImageView) view;
		if (iv.isSelected()) {
			iv.setSelected(false);
			iv.clearColorFilter();
		} else {
			iv.setSelected(true);
			iv.setColorFilter(getResources().getColor(R.color.voice_icon_tint), PorterDuff.Mode.MULTIPLY);
		}
		rtcEngine.setEnableSpeakerphone(view.isSelected());
	}

	/**
	 * Only types 819, 919, 111, 119 and 889 act; any other type is ignored.
	 */
	@Override
	@Subscriber
	public void onEventMainThread(MsgEvent event) {
		if (event.getType() == 819) {
			videoId = event.getMsg();
		} else if (event.getType() == 919) { //网络异常
			// Type 919 closes without sending anything to the peer.
			ToastUtils.showShort(mContext, "网络通信异常");
			finish();
		} else if (event.getType() == 111) {
			// Type 111 sends the usual end or cancel, then closes with a network-broken toast.
			if (controlsLayout.getVisibility() == View.VISIBLE) {
				if (dir == 1) {
					sendCallEndMessage();
				} else {
					sendTransEndMessage();
				}

			} else {
				if (dir == 1) {
					EventBus.getDefault().unregister(this);
					sendCancelMessage();
				} else {
					EventBus.getDefault().unregister(this);
					sendTransCloseMessage();
				}
			}
			ToastUtils.showShort(mContext, getString(R.string.net_broken));
			finish();
		} else if (event.getType() == 119) {
			// Types 119 and 889 do the same thing: end or cancel, open CoinsChargeActivity, and
			// close with the low-coins toast.
			if (controlsLayout.getVisibility() == View.VISIBLE) {
				if (dir == 1) {
					sendCallEndMessage();
				} else {
					sendTransEndMessage();
				}

			} else {
				if (dir == 1) {
					EventBus.getDefault().unregister(this);
					sendCancelMessage();
				} else {
					EventBus.getDefault().unregister(this);
					sendTransCloseMessage();
				}
			}
			startActivity(new Intent(mContext, CoinsChargeActivity.class));
			ToastUtils.showShort(mContext, getString(R.string.coins_low));
			finish();
		} else if (event.getType() == 889) {
			if (controlsLayout.getVisibility() == View.VISIBLE) {
				if (dir == 1) {
					sendCallEndMessage();
				} else {
					sendTransEndMessage();
				}

			} else {
				if (dir == 1) {
					EventBus.getDefault().unregister(this);
					sendCancelMessage();
				} else {
					EventBus.getDefault().unregister(this);
					sendTransCloseMessage();
				}
			}
			startActivity(new Intent(mContext, CoinsChargeActivity.class));
			ToastUtils.showShort(mContext, getString(R.string.coins_low));
			finish();
		}
	}

	/**
	 * A live-close message ends the call the usual way. While offline it only shows loading and
	 * keeps the screen.
	 */
	@Subscriber
	public void onEventMainThread(RXLiveCloseMessage message) {
		if (App.getNetState() == 0) { // 若网络断开
			loading(getString(R.string.loading));
			return;
		}

		if (controlsLayout.getVisibility() == View.VISIBLE) {
			if (dir == 1) {
				sendCallEndMessage();
			} else {
				sendTransEndMessage();
			}

		} else {
			if (dir == 1) {
				EventBus.getDefault().unregister(this);
				sendCancelMessage();
			} else {
				EventBus.getDefault().unregister(this);
				sendTransCloseMessage();
			}
		}
		finish();
	}

	/**
	 * Skipped for sex "0". The peer is picked by comparing with the app login uid rather than the
	 * IM user id, then RongIMTools.sendDeduction reports the current durationMs.
	 */
	private void reportDuration() {
		if (App.getLoginUser().getSex().equals("0")) {
			return;
		}
		String targetId;
		if (mConversation.getTargetId().equals(App.getLoginUser().getuId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		RongIMTools.sendDeduction(this, "1", App.getLoginUser().getuId(), targetId, 0, durationMs);
	}

	/**
	 * Never finishes the screen itself; it only sends message 2, which cancels toward the peer.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(2);
		}
	};

	/**
	 * Handles call-status messages; RXVoiceTransMessage and RXVoiceMessage are the only content
	 * types that act.
	 */
	@Subscriber
	public void onEventMainThread(io.rong.imlib.model.Message message) { //融云推送
		if (message.getContent() instanceof RXVoiceTransMessage) {
			int msgStatus = ((RXVoiceTransMessage) message.getContent()).getMsgStatus();
			Log.i("voice-cost", DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss") + " cost money requesting ...");
			// Status -2 means the peer accepted. Controls appear, the tone and the 30 s timeout
			// stop, but timing waits for remote audio.
			if (msgStatus == -2) {
				VoicePlayer.stop();
				bottomLayout.setVisibility(View.VISIBLE);
				controlsLayout.setVisibility(View.VISIBLE);
				mHandler.removeCallbacks(timeoutTask);
				statusText.setVisibility(View.INVISIBLE);
				mHandler.removeMessages(9);
			} else if (msgStatus == 0) { // 取消通话
				// Status 0, 1 or 2 closes the screen. Only the caller first sends its own cancel,
				// end or hang-up in reply.
				if (dir == 1) {
					sendCancelMessage();
				}
				finish();
			} else if (msgStatus == 1) { //正常结束通话
				if (dir == 1) {
					sendCallEndMessage();
				}
				finish();
			} else if (msgStatus == 2) {
				if (dir == 1) {
					sendHangupMessage();
				}
				finish();
			} else if (msgStatus == 3) { // 正在扣费
				// Status 3 shows the caller a dialog that cannot be dismissed by back; confirming
				// sends the billing message and closes.
				if (dir == 1) {
					SystemHintsDialog dialog_start = new SystemHintsDialog(mContext, getString(R.string.im_busy), getString(R.string.confirm), 0);
					dialog_start.setCallback(new ConfirmListener() {
						@Override
						public void onConfirm() {
							sendBillingMessage();
							finish();
						}

						@Override
						public void cancel() {
							dialog_start.dismiss();
						}
					});
					dialog_start.setCancelable(false);
					dialog_start.show();
				}
			}
		} else if (message.getContent() instanceof RXVoiceMessage) {
			int msgStatus = ((RXVoiceMessage) message.getContent()).getMsgStatus();
			// Status 3 is ignored. Any other status closes the screen, sending say-hi type "3"
			// first when the user's sex is "0".
			if (msgStatus == 3) { //正在扣费不作任何处理
			} else {
				String targetId;
				if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
					targetId = mConversation.getSenderUserId();
				} else {
					targetId = mConversation.getTargetId();
				}
				if (App.getLoginUser().getSex().equals("0")) { // 处理是否打招呼
					sendSayHi("3", targetId);
				}
				finish();
			}
		}
	}

	/**
	 * Fetches the peer's price together with the balance to compute maxMinutes. Failure leaves
	 * maxMinutes at 0, which disables the limit.
	 */
	private void loadChatPrice() {
		HashMap<String, String> params = new HashMap<String, String>();
		String targetId;
		if (mConversation.getTargetId().equals(RongIMClient.getInstance().getCurrentUserId())) {
			targetId = mConversation.getSenderUserId();
		} else {
			targetId = mConversation.getTargetId();
		}
		params.put("targetId", targetId);
		MyRequest.sendPostRequest(ApiUrls.CHAT_PRICE_UNITE, params, new MyResponseCallback<ChatPriceUnite>() {
			@Override
			public void onFailure(MyException e) {
				super.onFailure(e);
			}

			@Override
			public void onSuccess(ChatPriceUnite data) {
				super.onSuccess(data);
				try {
					// Integer division truncates. Example: 95 / 20 gives 4 minutes. A zero price
					// throws ArithmeticException and sets priceError.
					maxMinutes = data.getBalance() / data.getVoidePrice();
				} catch (Exception e) {
					priceError = 1;
				}
			}
		}, ChatPriceUnite.class, false);
	}
}
