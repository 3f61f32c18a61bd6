/*
 * Runs the share once the user picks an entry in the share popup. onSelect builds a caption from
 * the logged-in user's nickname and the share_hint string and takes the first path in the moment's
 * photo field as the image. It then calls CommonHelper.startShare with the chosen entry and the
 * moment's content. Both outcomes post their toast through App.mainHandler, so the toast shows on
 * that handler's thread whichever thread reports the result.
 */
package com.torletor.tc2.ui.adapter;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.views.popup.ListPopup;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ShareCallback extends ListPopup.ListPopupListener {

    final ShareClickListener listener;

    ShareCallback(ShareClickListener shareClickListener) {
        this.listener = shareClickListener;
    }

    @Override
    public void onSelect(final String str) {
        super.onSelect(str);
        // App.getLoginUser() must be non-null here; ShareClickListener opens the popup only after
        // its login check passes.
        String formatString = App.getLoginUser().getNickName() + " " + App.getAppContext().getString(R.string.share_hint);
        String imageUrl = null;
        // imageUrl stays null when there is no moment or no photo field; otherwise the first path
        // is passed exactly as it appears in the field, without the image base URL.
        if (this.listener.moment != null && this.listener.moment.getDynamicPhoto() != null) {
            String[] photoUrls = this.listener.moment.getDynamicPhoto().replaceAll("\"", "").replace("[", "").replace("]", "").split(",");
            List<String> photoList = new ArrayList<>(Arrays.asList(photoUrls));
            if (photoList.size() > 0) {
                imageUrl = photoList.get(0);
            }
        }
        ShareClickListener listener = this.listener;
        // The activity is cast to MainActivity, so the adapter must have been built with a
        // MainActivity for this call to succeed.
        CommonHelper.startShare((MainActivity) listener.adapter.activity, str, formatString, listener.moment.getDynamicContent(), null, imageUrl, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.success(App.getAppContext(), "share successful ", 200, false).show();
                    }
                });
            }

            @Override
            public void onFailure(String str) {
                App.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(App.getAppContext(), "share error ", 200, false).show();
                    }
                });
            }
        });
    }
}
