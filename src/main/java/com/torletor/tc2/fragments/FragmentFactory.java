/*
 * Maps fixed names to fragments created once in the constructor. getFragment hands back the same
 * instance for a name on every call, so callers share it, and it falls back to the "empty"
 * fragment.
 */
package com.torletor.tc2.fragments;

import androidx.fragment.app.Fragment;

import com.torletor.tc2.ui.fragment.EmptyFragment;
import com.torletor.tc2.ui.fragment.MomentNewFragment;
import com.torletor.tc2.ui.fragment.VideoOtherFragment;
import com.torletor.tc2.ui.testmain.fragment.OnlineFragmentTest;
import com.torletor.tc2.ui.testmain.fragment.TCFragmentTest;
import com.torletor.tc2.ui.testmain.fragment.YLFragment;

import java.util.HashMap;

public class FragmentFactory {
    private HashMap<String,Fragment> fragments;

    public FragmentFactory() {
        fragments = new HashMap<>();
        fragments.put("empty",new EmptyFragment());

        fragments.put("zaixian",new OnlineFragmentTest());
        fragments.put("tongcheng",new TCFragmentTest());
        fragments.put("shipin",new VideoOtherFragment());
        fragments.put("dongtai",new MomentNewFragment());
        fragments.put("yuliao",new YLFragment());
    }

    public Fragment getFragment(String name) {
        Fragment fragment = fragments.get(name);
        // Unknown names and null both miss the map and return the shared empty fragment.
        if (fragment==null) return fragments.get("empty");
        return fragment;
    }

}
