/*
 * Base fragment that drops restored child-fragment state before creation, keeps its host activity
 * from onAttach, and lazily creates one loading dialog bound to that activity.
 */
package com.torletor.tc2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.torletor.tc2.utils.LoginGuard;
import com.torletor.tc2.views.LoadingDialog;

public class BaseFragment extends Fragment {

    private LoadingDialog loading;
    public Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mActivity stays null until attach, and loading() dereferences it, so loading must not be
        // called before onAttach.
        this.mActivity = getActivity();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean checkVisitorPermission() {
       return LoginGuard.checkLogin(getContext());
   }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Same saved-state removal as BaseActivity, done before super.onCreate so no child
        // fragments are restored.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

    }

    public void dissLoad() {
        // Once the fragment is detached, nothing is dismissed here.
        if (loading != null && loading.isShowing() && !isDetached()) {
            loading.dismiss();
        }
    }

    public LoadingDialog loading(String str) {
        if (this.loading == null) {
            this.loading = new LoadingDialog(this.mActivity);
            this.loading.setCanceledOnTouchOutside(false);
        }

        if (!mActivity.isFinishing()) {
            this.loading.setTitle(str);
            this.loading.show();
        }
        return loading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
