// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLVideoView, built on the project's own
// copy of the library's BaseVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends BaseVideoView {
    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RenderView getRenderView() {
        return new StandInRenderView(getContext());
    }
}
