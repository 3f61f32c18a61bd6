/*
 * Handles taps on the play button of PlaybackActivityWithControl. onClick does not toggle playback
 * itself: it builds a JoinPoint from the static clickJoinPoint and hands a PlaybackIClickAdvice,
 * holding this listener, the view and that JoinPoint, to the AspectClickGapHandler singleton.
 * togglePlayback holds the toggle itself, reading the view's tag as the current state and driving
 * the activity's mVideoView and ivPlay together. clickJoinPoint is built once in the static
 * initializer, so it is set before any click arrives.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PlayClickListener implements View.OnClickListener {
    final PlaybackActivityWithControl activity;
    PlayClickListener(PlaybackActivityWithControl activity) {
     this.activity = activity;
  }

    @Override
    public void onClick(View v) {
        // The array order (listener, view, join point) matches the parameter order of
        // togglePlayback.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectClickGapHandler.getInstance().handleClick(new PlaybackIClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }
    /**
     * The tag must be a String or the cast throws. Tags "stop" (set on completion or error) and
     * "pause" both call start() and set the tag to "start". Any other tag, including "start" or
     * null, pauses. Example: tag "start" leads to pause(), icon video_play_stop and tag "pause".
     */
    static final void togglePlayback(PlayClickListener ajc$this, View view, JoinPoint joinPoint) {
    String tag = (String) view.getTag();
    if ("stop".equals(tag)) {
        view.setTag("start");
        ajc$this.activity.mVideoView.start();
        ajc$this.activity.ivPlay.setImageResource(R.mipmap.video_play_start);
        return;
    }
    if ("pause".equals(tag)) {
        view.setTag("start");
        ajc$this.activity.mVideoView.start();
        ajc$this.activity.ivPlay.setImageResource(R.mipmap.video_play_start);
        return;
    }
    // Reached for "start" and also for a missing tag, since equals on a null tag is false in both
    // checks above.
    view.setTag("pause");
    ajc$this.activity.mVideoView.pause();
    ajc$this.activity.ivPlay.setImageResource(R.mipmap.video_play_stop);
}

    
    // Added by the AspectJ compiler   
    private static JoinPoint.StaticPart clickJoinPoint = null;
        
    static {
        initJoinPoints();
    }   

    private static void initJoinPoints() {
        // Describes onClick(View) as a method-execution join point; the signature strings and the
        // position value are passed as they stand.
        Factory factory = new Factory("PlaybackActivityWithControl.java", PlayClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", 
                        factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.PlaybackActivityWithControl$4", "android.view.View", "view", "", "void"), 145);
    }   

}
