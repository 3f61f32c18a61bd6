package com.torletor.tc2.ui.adapter;

import com.torletor.tc2.callbacks.ClickListener;

/**
 * Confirm action of the failure dialog. It removes the same moment the success path would.
 */
class RemoveConfirmCallback implements ClickListener {

    final DeleteMomentCallback callback;

    RemoveConfirmCallback(DeleteMomentCallback deleteMomentCallback) {
        this.callback = deleteMomentCallback;
    }

    @Override
    public void onClick() {
        int index = this.callback.adapter.moments.indexOf(this.callback.moment);
        if (index < 0) {
            return;
        }
        this.callback.adapter.moments.remove(index);
        this.callback.adapter.notifyItemRemoved(index);
        this.callback.adapter.notifyDataSetChanged();
    }
}
