package com.torletor.tc2.ui.adapter;

import com.torletor.tc2.callbacks.ClickListener;

/**
 * Confirm action of the failure dialog. It removes the same index the success path would.
 */
class RemoveConfirmCallback implements ClickListener {

    final DeleteMomentCallback callback;

    RemoveConfirmCallback(DeleteMomentCallback deleteMomentCallback) {
        this.callback = deleteMomentCallback;
    }

    @Override
    public void onClick() {
        this.callback.adapter.moments.remove(this.callback.position);
        this.callback.adapter.notifyItemRemoved(this.callback.position);
        this.callback.adapter.notifyDataSetChanged();
    }
}
