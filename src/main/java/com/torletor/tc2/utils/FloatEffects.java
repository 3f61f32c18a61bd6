/*
 * Builds short-lived reward effects on top of a FrameLayout: each public method adds views to the
 * given container, animates them, and removes them when a chosen animation ends. showCoinPopup and
 * showPlusPopup chain their closing step directly in anonymous listeners. showCoinPopupAlt and
 * showCoinPopupNoBackground hand the image's entry animation to ShowNoRotateListener or
 * ShowFillListener, which step through shake, rotate and disappear listeners before detaching the
 * popup. showFloatingText instead moves an image and a label with ObjectAnimators in an
 * AnimatorSet, sizing and placing everything from App screen metrics and dpToPx.
 */
package com.torletor.tc2.utils;

import com.common.globals.Globals;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.App;
import com.torletor.app.R;

public class FloatEffects {

	/**
	 * Moves the image from its margin position by the end-minus-start delta, pulses alpha 0.3 to 1
	 * and back to 0.3, and grows scale from 1.2 to 1.4, all over duration ms.
	 */
	private static ObjectAnimator createFloatAnimImage(final ImageView image, int startX,
			int startY, int endTranX, int endTranY, int duration,
			OvershootInterpolator interpolator) {

		// For example, startX 100 and endTranX 360 give translationX from 0 to 260. startX and
		// startY only serve to turn the end point into this offset.
		PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(
				"translationX", 0, endTranX - startX);
		PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(
				"translationY", 0, endTranY - startY);
		PropertyValuesHolder pvhl = PropertyValuesHolder.ofFloat("alpha", 0.3f,
				1, 0.3f);
		PropertyValuesHolder pvh2x = PropertyValuesHolder.ofFloat("scaleX",
				1.2f, 1.4f);
		PropertyValuesHolder pvh2y = PropertyValuesHolder.ofFloat("scaleY",
				1.2f, 1.4f);
		ObjectAnimator moveAnim = ObjectAnimator.ofPropertyValuesHolder(image,
				pvhx, pvhy, pvhl, pvh2x, pvh2y).setDuration(duration);
		moveAnim.setInterpolator(interpolator);
		return moveAnim;
	}

	/**
	 * Uses the same move and alpha pulse as the image animator but without scaling, so the label
	 * keeps its text size while travelling alongside the image.
	 */
	private static ObjectAnimator createFloatAnimText(final TextView text,
			int startX, int startY, int endTranX, int endTranY, int duration,
			OvershootInterpolator interpolator) {

		PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(
				"translationX", 0, endTranX - startX);
		PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(
				"translationY", 0, endTranY - startY);
		PropertyValuesHolder pvhl = PropertyValuesHolder.ofFloat("alpha", 0.3f,
				1, 0.3f);

		ObjectAnimator moveAnim = ObjectAnimator.ofPropertyValuesHolder(text,
				pvhx, pvhy, pvhl).setDuration(duration);
		moveAnim.setInterpolator(interpolator);
		return moveAnim;
	}

	/**
	 * Adds a 250dp square popup with the coin image and an "X" count, centred horizontally at 30%
	 * of screen height. A null context or container returns before anything is inflated.
	 */
	public static void showCoinPopup(final Context context, int freeCoin,
			String coinUrl, final FrameLayout frameRootView) {
		if (context == null || frameRootView == null)
			return;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View rootView = layoutInflater.inflate(
				R.layout.layout_animator_freecoin, null);
		final ImageView ivFreeCoin = (ImageView) rootView
				.findViewById(R.id.iv_img1);
		final TextView tvCoinNum = (TextView) rootView
				.findViewById(R.id.tv_text2);
		final View vWhite = rootView.findViewById(R.id.layout_view1);
		GlideImageHelper.loadImageWithCache(App.getAppContext(), coinUrl,
				ivFreeCoin, false);
		tvCoinNum.setText("X" + freeCoin);

		int size = Globals.services.viewUtils.dpToPx(250);
		// For example, a screen width of 1080 and a size of 750 px (250dp at density 3) give left
		// 540 - 375 = 165; a height of 1920 gives top 576.
		int endLeft = App.screenWidth / 2 - size / 2;
		int endTop = (int) (App.screenHeight * 0.3);
		FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
				size, size);
		textViewLayoutParams.leftMargin = endLeft;
		textViewLayoutParams.topMargin = endTop;
		frameRootView.addView(rootView, textViewLayoutParams);

		// The first animation on vWhite drives the sequence; the image and text animations run
		// alongside it, but nothing waits on them.
		Animation showAnimation = AnimationUtils.loadAnimation(context,
				2130772036);

		showAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			// These are cleared first so the image and text drop any animation still attached
			// before their next ones start.
			public void onAnimationEnd(Animation animation) {
				ivFreeCoin.clearAnimation();
				vWhite.clearAnimation();
				tvCoinNum.clearAnimation();
				Animation alpha = AnimationUtils.loadAnimation(context,
						2130772032);

				vWhite.startAnimation(alpha);
				Animation alpha3 = AnimationUtils.loadAnimation(context,
						R.anim.anim_alpha_hide);

				ivFreeCoin.startAnimation(alpha3);
				Animation alpha2 = AnimationUtils.loadAnimation(context,
						R.anim.anim_alpha_hide);

				tvCoinNum.startAnimation(alpha2);
				// Removal follows only vWhite's second animation; the image and text hides are not
				// waited for.
				alpha.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						try {
							// Posting moves the removal out of this end callback, which runs while
							// the view is being drawn.
							App.mainHandler.post(new Runnable() {
								@Override
								public void run() {
									frameRootView.removeView(rootView);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});

		vWhite.startAnimation(showAnimation);

		// Each view loads its own Animation because one instance keeps a single start time and
		// progress.
		Animation showAnimation2 = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_alpha_white);
		ivFreeCoin.startAnimation(showAnimation2);

		Animation showAnimation3 = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_alpha_white);
		tvCoinNum.startAnimation(showAnimation3);
	}

	/**
	 * Adds a small "+" coin popup, 80 by 42 dp, at the point in xy. A null context or container,
	 * or an xy whose length is not 2, returns before anything is inflated.
	 */
	public static void showPlusPopup(final Context context, int freeCoin,
			String coinUrl, FrameLayout frameRootView, int[] xy) {
		try {
			if (context == null || frameRootView == null || xy == null
					|| xy.length != 2)
				return;
			if (null == context || null == frameRootView)
				return;
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			final View rootView = layoutInflater.inflate(
					R.layout.layout_animator_freecoin_small, null);
			final ImageView ivFreeCoin = (ImageView) rootView
					.findViewById(R.id.iv_img1);
			final TextView tvCoinNum = (TextView) rootView
					.findViewById(R.id.tv_text2);
			final View vWhite = rootView.findViewById(R.id.layout_view1);

			GlideImageHelper.loadImageWithCache(App.getAppContext(), coinUrl,
					ivFreeCoin, false);
			tvCoinNum.setText("+" + freeCoin);

			int endLeft = xy[0];
			// The popup's top sits 63dp above xy[1]; for example, y 500 at density 3 gives top 500
			// - 189 = 311.
			int endTop = xy[1] - Globals.services.viewUtils.dpToPx(63);
			FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
					Globals.services.viewUtils.dpToPx(80),
					Globals.services.viewUtils.dpToPx(42));
			textViewLayoutParams.leftMargin = endLeft;
			textViewLayoutParams.topMargin = endTop;
			frameRootView.addView(rootView, textViewLayoutParams);

			Animation showAnimation = AnimationUtils.loadAnimation(context,
					R.anim.anim_plus_freecoin_alpha_scale);

			showAnimation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				// Here all three views switch to anim_alpha_hide once vWhite's alpha-scale entry
				// ends.
				public void onAnimationEnd(Animation animation) {

					ivFreeCoin.clearAnimation();
					vWhite.clearAnimation();
					tvCoinNum.clearAnimation();
					Animation alpha = AnimationUtils.loadAnimation(context,
							R.anim.anim_alpha_hide);

					vWhite.startAnimation(alpha);
					Animation alpha3 = AnimationUtils.loadAnimation(context,
							R.anim.anim_alpha_hide);

					ivFreeCoin.startAnimation(alpha3);
					Animation alpha2 = AnimationUtils.loadAnimation(context,
							R.anim.anim_alpha_hide);

					tvCoinNum.startAnimation(alpha2);
					// Removal again depends on vWhite's hide alone.
					alpha.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							try {
								// The removal is posted so the view leaves the frame after this
								// draw-time callback returns.
								App.mainHandler.post(new Runnable() {
									@Override
									public void run() {
										frameRootView.removeView(rootView);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			});

			vWhite.startAnimation(showAnimation);

			// The same alpha-scale entry is loaded separately for the image and the text, so all
			// three views play it on their own instances.
			Animation showAnimation2 = AnimationUtils.loadAnimation(context,
					R.anim.anim_plus_freecoin_alpha_scale);
			ivFreeCoin.startAnimation(showAnimation2);

			Animation showAnimation3 = AnimationUtils.loadAnimation(context,
					R.anim.anim_plus_freecoin_alpha_scale);
			tvCoinNum.startAnimation(showAnimation3);

		} catch (Exception e) {
		}
	}

	/**
	 * Places the same centred 250dp popup from layout_animator_freecoin2 and starts the three
	 * entry animations. It then passes the rest of the sequence to ShowNoRotateListener on the
	 * image's scale-alpha animation, and that chain removes rootView at its end.
	 */
	public static void showCoinPopupAlt(final Context context, int freeCoin,
			String coinUrl, final FrameLayout frameRootView) {
		if (context == null || frameRootView == null)
			return;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View rootView = layoutInflater.inflate(
				R.layout.layout_animator_freecoin2, null);
		final ImageView ivFreeCoin = (ImageView) rootView
				.findViewById(R.id.iv_img1);
		final TextView tvCoinNum = (TextView) rootView
				.findViewById(R.id.tv_text2);
		final View vWhite = rootView.findViewById(R.id.layout_view1);
		GlideImageHelper.loadImageWithCache(App.getAppContext(), coinUrl,
				ivFreeCoin, false);
		tvCoinNum.setText("X" + freeCoin);

		int size = Globals.services.viewUtils.dpToPx(250);
		int endLeft = App.screenWidth / 2 - size / 2;
		int endTop = (int) (App.screenHeight * 0.3);
		FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
				size, size);
		textViewLayoutParams.leftMargin = endLeft;
		textViewLayoutParams.topMargin = endTop;
		frameRootView.addView(rootView, textViewLayoutParams);

		Animation showAnimation2 = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_alpha_white);
		vWhite.startAnimation(showAnimation2);

		Animation showAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_scale_alpha);
		ivFreeCoin.startAnimation(showAnimation);

		Animation showAnimation3 = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_alpha_white);
		tvCoinNum.startAnimation(showAnimation3);
		
		// The listener is attached after start, but the end comes on a later frame, so
		// ShowNoRotateListener still receives it along with all the views it needs for the later
		// steps.
		showAnimation.setAnimationListener(new ShowNoRotateListener(context,
				ivFreeCoin, vWhite, tvCoinNum, frameRootView, rootView));
	}

	// 不带背景的免费币动态效果
	public static void showCoinPopupNoBackground(final Context context,
			int freeCoin, String coinUrl, final FrameLayout frameRootView) {
		if (context == null || frameRootView == null)
			return;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View rootView = layoutInflater.inflate(
				R.layout.layout_animator_freecoin2, null);
		final ImageView ivFreeCoin = (ImageView) rootView
				.findViewById(R.id.iv_img1);
		final TextView tvCoinNum = (TextView) rootView
				.findViewById(R.id.tv_text2);
		final View vWhite = rootView.findViewById(R.id.layout_view1);
		// vWhite keeps its place in the layout but loses its background, and it gets no entry
		// animation here; ShakeAltListener still shakes it later.
		vWhite.setBackgroundDrawable(null);
		GlideImageHelper.loadImageWithCache(App.getAppContext(), coinUrl,
				ivFreeCoin, false);
		tvCoinNum.setText("X" + freeCoin);

		int size = Globals.services.viewUtils.dpToPx(250);
		int endLeft = App.screenWidth / 2 - size / 2;
		int endTop = (int) (App.screenHeight * 0.3);
		FrameLayout.LayoutParams textViewLayoutParams = new FrameLayout.LayoutParams(
				size, size);
		textViewLayoutParams.leftMargin = endLeft;
		textViewLayoutParams.topMargin = endTop;
		frameRootView.addView(rootView, textViewLayoutParams);

		Animation showAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_scale_alpha);
		ivFreeCoin.startAnimation(showAnimation);

		Animation showAnimation3 = AnimationUtils.loadAnimation(context,
				R.anim.anim_coinpopup_alpha_white);
		tvCoinNum.startAnimation(showAnimation3);

		// ShowFillListener on the image's entry starts the fill, shake4, rotate and
		// DisappearAltTask steps, which end by removing rootView.
		showAnimation.setAnimationListener(new ShowFillListener(context,
				ivFreeCoin, vWhite, tvCoinNum, frameRootView, rootView));

	}

	/**
	 * Uses the application context, so callers need only the container; the work is delegated to
	 * showCoinPopupNoBackground.
	 */
	public static void showCoinPopupDefaultNoBg(final int freeCoin,
			final String coinUrl, final FrameLayout frameRootView) {
		showCoinPopupNoBackground(App.getAppContext(), freeCoin, coinUrl,
				frameRootView);
	}

	/**
	 * Works the same way, but delegates to showCoinPopupAlt.
	 */
	public static void showCoinPopupDefaultAlt(final int freeCoin,
			final String coinUrl, final FrameLayout frameRootView) {
		showCoinPopupAlt(App.getAppContext(), freeCoin, coinUrl, frameRootView);
	}

	/**
	 * Plays shake3 on target; a null target is ignored.
	 */
	public static void shakeView(Context context, View target) {
		if (null == target) {
			return;
		}

		// Clearing first drops any animation still set on the view, including one held by
		// fill-after, before the shake begins.
		target.clearAnimation();

		Animation shakeAnimation = AnimationUtils.loadAnimation(context,
				R.anim.shake3);
		target.startAnimation(shakeAnimation);
	}

	/**
	 * Cancels a view animation, such as one started by shakeView, and does nothing for a null
	 * target.
	 */
	public static void stopViewAnimation(View target) {
		if (null == target) {
			return;
		}
		target.clearAnimation();
	}

	/**
	 * 浮现+值效果
	 * 
	 * @param value
	 *            显示的值
	 * @param imgUrl
	 *            显示图片URL
	 * @param rootView
	 *            坐标参照的父级视图
	 * @param mainContainer
	 *            父级容器
	 */
	public static void showFloatingText(int value, final String imgUrl,
			View rootView, final FrameLayout mainContainer, int[] ints) {
		// Without a container nothing is added. A null rootView is allowed and leaves the start
		// point at 0,0.
		if (null == mainContainer)
			return;
		// 参数定义
		int imgRealWidth = App.screenWidth / 8;

		// 获取参照物的坐标，参照物为产生动画的View的父级View
		int[] xy = new int[2];
		if (null != rootView) {
			rootView.getLocationOnScreen(xy);
		}
		// 获得左上角在屏幕的坐标
		int startX = xy[0];
		// The start Y is the screen Y minus App.statusBarHeight, and it is used directly in the
		// top margins below.
		int startY = xy[1] - App.statusBarHeight;

		// For example, a width of 1080 gives an image width of 135 and endTranX (int)(540 -
		// 179.55) = 360; the end Y is 30% of screen height.
		int endTranX = (int) (App.screenWidth * 0.5 - 1.33 * imgRealWidth);
		int endTranY = (int) (App.screenHeight * 0.3);
		// 创建显示的图片视图
		final ImageView image = new ImageView(App.appContext);
		// This matches the 0.3 starting alpha of the image animator, so nothing jumps on the first
		// frame.
		image.setAlpha(0.3f);
		GlideImageHelper.loadImageWithCache(App.appContext, imgUrl, image,
				false);
		FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(
				imgRealWidth, imgRealWidth);
		// The image sits 0.3 widths right of and 0.1 widths below the start point; with startX 100
		// and width 135, the left margin is (int)140.5 = 140.
		p1.leftMargin = (int) (startX + imgRealWidth * 0.3);
		p1.topMargin = (int) (startY + imgRealWidth * 0.1);
		mainContainer.addView(image, p1);
		// 创建显示的文本视图
		final TextView text = new TextView(App.appContext);
		text.setTextColor(App.appContext.getResources()
				.getColor(R.color.text_async_gildinfo));
		text.setTextSize(24);
		// The label stays invisible until the animator applies its 0.3 starting alpha.
		text.setAlpha(0f);
		text.setText("X " + value);
		text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
		text.setGravity(Gravity.BOTTOM);

		FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// The label starts to the right of the image: 0.3 width plus one width plus 3dp past
		// startX, and 0.3 width below startY.
		p2.leftMargin = (int) (imgRealWidth * 0.3 + startX + imgRealWidth + Globals.services.viewUtils
				.dpToPx(3));
		p2.topMargin = (int) (imgRealWidth * 0.3 + startY);
		mainContainer.addView(text, p2);

		// 3. 创建动画
		ObjectAnimator imgFloatAnim = createFloatAnimImage(image, startX,
				startY, endTranX, endTranY, 1200, new OvershootInterpolator());
		ObjectAnimator textFloatAnim = createFloatAnimText(text, startX,
				startY, endTranX, endTranY, 1200, new OvershootInterpolator());

		// 4. 同时或者先后执行动画
		AnimatorSet allAnim = new AnimatorSet();
		// Both 1200 ms animators, each with its own OvershootInterpolator, run side by side, so
		// the image and the label arrive together.
		allAnim.playTogether(imgFloatAnim, textFloatAnim);
		allAnim.start();
		// 5. 动画结束时从父视图上删除view
		allAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mainContainer.removeView(image);
				mainContainer.removeView(text);
			}
		});
	}

}
