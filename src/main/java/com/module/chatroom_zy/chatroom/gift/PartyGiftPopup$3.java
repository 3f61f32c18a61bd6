/*
 * Handles a click on a gift group tab view of PartyGiftPopup: the view's tab index tag picks the
 * matching tab in the popup's mGiftGroupTabLayout, and that tab is then selected. onClick does not
 * run this work itself; it wraps the listener, the view and a join point in a
 * PartyGiftPopup3ClickClosure and passes it to AspectClickGapHandler. The body runs only when that
 * closure's run method is called.
 */
package com.module.chatroom_zy.chatroom.gift;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.module.chatroom_zy.chatroom.gift.utils.Ln;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PartyGiftPopup$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final PartyGiftPopup this$0;

    static {
        // Builds the static join-point descriptor when the class loads, before any click reaches
        // onClick, which needs it.
        ajc$preClinit();
    }

    PartyGiftPopup$3(PartyGiftPopup paramPartyGiftPopup) {
        this.this$0 = paramPartyGiftPopup;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PartyGiftPopup.java", PartyGiftPopup$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.gift.PartyGiftPopup$3",
                        "android.view.View", "view", "", "void"), 243);
    }

    static final void onClickAroundBody(PartyGiftPopup$3 listener, View paramView, JoinPoint paramJoinPoint) {
        System.out.println("onClick215");
        // The view must carry an Integer under R.id.party_tab_index; without one, the unboxing
        // throws a NullPointerException.
        int i = ((Integer) paramView.getTag(R.id.party_tab_index)).intValue();
        TabLayout.Tab tab = listener.this$0.mGiftGroupTabLayout.getTabAt(i);
        Ln.i("PartyGiftPopup tab点击 position " + i);
        // getTabAt yields null for an index outside the tab range, and in that case the click is
        // only logged.
        if (tab != null) {
            Ln.i("PartyGiftPopup tab点击处理");
            // The flag is set before tab.select() so anything that call triggers already sees
            // isUserClickTab as true.
            listener.this$0.isUserClickTab = true;
            tab.select();
        }
    }

    @Override
    public void onClick(View paramView) {
        JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, paramView);
        AspectClickGapHandler handler = AspectClickGapHandler.getInstance();
        // The order listener, view, join point must match the indices that the closure's run
        // method reads.
        Object[] arrayOfObject = new Object[3];
        arrayOfObject[0] = this;
        arrayOfObject[1] = paramView;
        arrayOfObject[2] = localJoinPoint;
        handler.handleClick(new PartyGiftPopup3ClickClosure(arrayOfObject).linkClosureAndJoinPoint(69648));
    }
}
