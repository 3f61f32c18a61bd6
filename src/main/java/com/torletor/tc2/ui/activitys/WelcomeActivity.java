/*
 * Welcome screen with a phone login entry and a visitor entry. onCreate inflates the layout and
 * registers the activity as the click listener of both entries. It pads the content below the
 * status bar when needed, and shows a system hints dialog if the intent carries a "loginError"
 * message. Clicks are wrapped in an AspectJ join point and handed to the shared click-gap handler,
 * which runs onClickAdvice to open the matching screen.
 */
package com.torletor.tc2.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.utils.StatusBarUtils;
import com.torletor.tc2.utils.StringUtils;
import com.torletor.tc2.views.SystemHintsDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WelcomeActivity extends BaseActivity  implements View.OnClickListener {
LinearLayout phoneLoginLayout;
LinearLayout visitLayout;
String loginError;
@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);
    phoneLoginLayout = (LinearLayout) findViewById(R.id.loginlayout);
    visitLayout = (LinearLayout) findViewById(R.id.visitlayout);
    visitLayout.setOnClickListener(this);
    phoneLoginLayout.setOnClickListener(this);
    // Padding goes on the content root only when StatusBarUtils reports that the layout needs it.
    if (StatusBarUtils.needsPadding(this)) {
        StatusBarUtils.applyPadding(findViewById(android.R.id.content));
    }
    loginError = getIntent().getStringExtra("loginError");
    // No dialog appears when the extra is absent or empty; otherwise the message is shown with the
    // close string and the disabled-login icon.
    if (StringUtils.isNotEmpty(loginError))
        new SystemHintsDialog(this, loginError, getString(R.string.ytx_close), R.mipmap.icon_login_disabled, true).show();
}

@Override
protected void onDestroy() {
    super.onDestroy();
}

@Override
public void onClick(final View view) {
    // the click is handed to the click aspect, which runs onClickAdvice
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);

    AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
    Object[] os = new Object[]{this, view, joinPoint};
    WelcomeActivityClickAdvice closure = new WelcomeActivityClickAdvice(os);
    handler.handleClick(closure.linkClosureAndJoinPoint(69648));

}

    /**
     * Chooses the next screen by the clicked view's id: the visitor layout opens
     * SelectSexVisitActivity and the login layout opens PhoneLoginActivity, while any other id
     * matches no case and does nothing.
     */
    static final void onClickAdvice(WelcomeActivity activity, View view, JoinPoint joinPoint) {

            int id = view.getId();
            switch (id) {
                case R.id.visitlayout:
                    activity.jumpActivity(SelectSexVisitActivity.class);
                    break;
                case R.id.loginlayout:
                    activity.jumpActivity(PhoneLoginActivity.class);
                    break;
            }

  }

    /**
     * The static block below runs this as the class loads, so staticPart is set before onClick can
     * build a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("WelcomeActivity.java", WelcomeActivity.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.ui.activitys.WelcomeActivity", "android.view.View", "view", "", "void"), 58);
    }

    static {
        ajc$preClinit();
    }



    /**
     * Has no initializer of its own, so the value assigned by the static block above stays in
     * place.
     */
    private static JoinPoint.StaticPart staticPart;
}
