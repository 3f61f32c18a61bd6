/*
 * Shows a static layout with no behavior of its own: onCreateView inflates fragment_empty against
 * the container without attaching it, leaving the fragment framework to add it.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
