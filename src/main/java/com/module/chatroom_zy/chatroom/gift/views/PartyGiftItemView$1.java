/*
 * Click listener for a gift item view, routed through AspectJ around-advice. A click builds a join
 * point, packs this listener, the view and the join point into a PartyGiftItemView$1$AjcClosure1,
 * and passes it to AspectClickGapHandler.handleClick. The item callback runs only if the handler
 * runs that closure, which reaches onClick_aroundBody0. That method forwards the owning view's
 * mGiftProduct to its mClickItemListener.
 */
package com.module.chatroom_zy.chatroom.gift.views;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PartyGiftItemView$1 implements View.OnClickListener {
        /**
         * Static join point description for onClick. It is filled once during class
         * initialization, before any click can use it.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        /**
         * Owning item view. Its public mGiftProduct and mClickItemListener fields are read when a
         * click is delivered.
         */
        final PartyGiftItemView this$0;

        static {
            ajc$preClinit();
        }

        PartyGiftItemView$1(PartyGiftItemView partygiftitemview) {
            super();
            this$0 = partygiftitemview;
        }

        /**
         * Describes the onClick method signature for the join point factory so each click can
         * build its JoinPoint cheaply.
         */
        private static void ajc$preClinit() {
            Factory joinPointFactory = new Factory("PartyGiftItemView.java", PartyGiftItemView$1.class);
            ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.module.chatroom_zy.chatroom.gift.views.PartyGiftItemView$1", "android.view.View", "view", "", "void"), 58);
        }

        /**
         * Actual click behaviour, reached only through the closure. A null listener makes the
         * click a no-op. The product passed on is whatever setGiftProduct last stored, which is
         * null if it was never called.
         */
        static final void onClick_aroundBody0(PartyGiftItemView$1 partygiftitemview$1, View view, JoinPoint joinpoint) {
            if (partygiftitemview$1.this$0.mClickItemListener != null)
                partygiftitemview$1.this$0.mClickItemListener.onClickItem(partygiftitemview$1.this$0.mGiftProduct);
        }

        @Override
        public void onClick(View view) {
            // A fresh join point is made per click, binding this listener as both this and target,
            // with the clicked view as argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            AspectClickGapHandler aspectClickGapHandler = AspectClickGapHandler.getInstance();
            // Argument order here defines the state indices the closure's run method reads.
            Object arrayOfObject[] = new Object[]{this, view, joinPoint};
            aspectClickGapHandler.handleClick(new PartyGiftItemView$1$AjcClosure1(arrayOfObject).linkClosureAndJoinPoint(69648));
        }
    }
