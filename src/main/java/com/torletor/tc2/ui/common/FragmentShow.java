/*
 * Generic host activity: it instantiates the Fragment class passed in the "fragment" extra,
 * injects itself into that fragment's FragmentShow-typed fields, adds the fragment over the
 * content root, and styles the status and navigation bars. setBackButton lets a hosted fragment
 * wire its back view to finish this activity through BackClickListener.
 */
package com.torletor.tc2.ui.common;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.R;
import com.torletor.tc2.base.BaseActivity;

import java.lang.reflect.Field;

public class FragmentShow extends BaseActivity {

    public static void setBackButton(FragmentShow activity, View backButton) {
        Log.i("FragmentShow", "setBackButton");
        // With no activity to finish, the back button is hidden instead of wired; in this branch
        // backButton must be non-null.
        if (activity == null) {
            Log.i("FragmentShow", "fragmentShow == null");
            backButton.setVisibility(View.GONE); // 直接隐藏
        } else {
            Log.i("FragmentShow", "fragmentShow != null");

            if(backButton != null) {
                Log.i("FragmentShow", "view != null");
                backButton.setOnClickListener(new BackClickListener(activity));
            }
        }

        Log.i("FragmentShow", "setBackButton ok");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold a Class of a Fragment subclass with an accessible no-argument
            // constructor; otherwise creation fails and the activity finishes at once, skipping
            // the bar styling below.
            Class fragmentCls = (Class) bundle.get("fragment");
            if (fragmentCls != null) {
                Fragment fragment=null;

                try {
                    fragment = (Fragment) fragmentCls.getDeclaredConstructor().newInstance();
                    Log.i("FragmentShow", "newInstance");
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return;
                }

                try {
                    Field[] declaredFields = fragmentCls.getDeclaredFields();
                    // 把当前Activity注入到Fragment中类型为FragmentShow的字段
                    for (int i = 0; i < declaredFields.length; i++) {
                        // Matching uses exact type equality on fields declared in the fragment
                        // class only, so inherited fields and fields typed as a subtype or
                        // supertype of FragmentShow are not filled; injection failures are logged
                        // and the fragment is still added.
                        if (declaredFields[i].getType() == FragmentShow.class) {
                            Field declaredField = declaredFields[i];
                            declaredField.setAccessible(true);
                            declaredField.set(fragment, this);
                        }
                    }
                    Log.i("FragmentShow", "set. break");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Injection happens before the transaction is committed, so the fields are already
                // set when the fragment's lifecycle callbacks run.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                //添加到根视图 android.R.id.content
                fragmentTransaction.add(android.R.id.content, fragment);
                fragmentTransaction.commit();
                Log.i("FragmentShow", "commit");
            }
        }

        ImmersionBar immersionBar = ImmersionBar.with(this);// 沉浸式状态栏
        immersionBar.statusBarColor(R.color.WGT_FFFFFF);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.navigationBarColor(R.color.CS_Background);
        immersionBar.init();

        Log.i("FragmentShow", "沉浸式Activity");
    }
}
