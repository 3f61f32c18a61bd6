/*
 * Opens the profile page of the current video's owner when a row's avatar is tapped. onClick
 * passes a closure over this listener, the view and a new AspectJ join point to
 * AspectClickGapHandler, and openProfile holds the action. After the visitor check, the method
 * works out a type extra from the login user and the owner, then starts SpaceActivity with the
 * owner's id and that type.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ProfileClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final VideoReviewActivity.VideoPreviewAdapter adapter;

    static final void openProfile(ProfileClickListener profileClickListener, View view, JoinPoint joinPoint) {
        if (!profileClickListener.adapter.getHostActivity().checkVisitorPermission()) {
            return;
        }
        LoginUser user = App.getLoginUser();
        String type = "0";
        // Example trace: a logged-in user viewing someone else's video gets type "1" when their
        // sex is "0" and keeps "0" otherwise. With no login user, or when the video is the user's
        // own, type becomes "".
        if (user != null && !App.getLoginUser().getuId().equals("" + profileClickListener.adapter.getHostActivity().currentVideo.getTargetId())) {
            if (App.getLoginUser().getSex().equals("0")) {
                type = "1";
            }
        } else {
            type = "";
        }
        BaseActivity activity = profileClickListener.adapter.getHostActivity();
        int targetId = profileClickListener.adapter.getHostActivity().currentVideo.getTargetId();
        // The owner id and the type are passed as the two extras, in that order.
        activity.jumpActivityExtra(SpaceActivity.class, "" + targetId, type);
    }

    static {
        initJoinPoint();
    }

    ProfileClickListener(VideoReviewActivity.VideoPreviewAdapter videoPreviewAdapter) {
        adapter = videoPreviewAdapter;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ProfileClickListener.joinPoint, this, this, view);
        AspectClickGapHandler.getInstance().handleClick(new VideoReviewActivityRCClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private static void initJoinPoint() {
        Factory builder = new Factory("VideoReviewActivity.java", ProfileClickListener.class);
        joinPoint = builder.makeSJP("method-execution", builder.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.VideoReviewActivity$VideoPreviewAdapter$4", "android.view.View", "v", "", "void"), 1392);
    }
}
