/*
 * Handles a tap on a rank row through AspectClickGapHandler. onClick builds an AspectJ JoinPoint
 * from the static part prepared at class load and hands the handler a RankItemClickClosure
 * wrapping this listener, the view and the join point. Running the closure calls handleClick,
 * which reads the row position from the view's tag and passes that list entry to the adapter's
 * item callback when one is set.
 */
package com.torletor.tc2.ui.adapter;

import android.view.View;

import com.torletor.tc2.aspect.AspectClickGapHandler;
import com.torletor.tc2.models.GoddessRank;

import org.aspectj.lang.JoinPoint;

class RankItemClickListener implements View.OnClickListener
{
    private static JoinPoint.StaticPart joinPoint = null;
    final GoddessRankAdapter adapter;

    static {
        // Runs ajc$preClinit once per class so joinPoint is filled before any onClick uses it.
        ajc$preClinit();
    }

    RankItemClickListener(GoddessRankAdapter adapter) {
        this.adapter = adapter;
    }

    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RankAdapter.java", RankItemClickListener.class);
        RankItemClickListener.joinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.torletor.tc2.ui.adapter.RankAdapter$1","android.view.View","view","","void"),64);
    }

    static final void handleClick(RankItemClickListener listener, View view, JoinPoint joinPoint) {
        if (listener.adapter.itemClickListener != null) {
            // the item view's tag holds its adapter position
            int position = (int)view.getTag();
            // The position comes from the tag set in GoddessRankAdapter.onBindViewHolder, so it
            // must still be a valid index into the adapter's current rankList.
            listener.adapter.itemClickListener.onItemClick(listener.adapter.rankList.get(position));
        }

    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(RankItemClickListener.joinPoint, (Object)this, (Object)this, view);
        AspectClickGapHandler.getInstance().handleClick(new RankItemClickClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
