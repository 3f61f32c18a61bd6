/*
 * Shows a single-column list of games. onCreateView binds gameRc through ButterKnife, then builds
 * one Game per image resource id, names it from names at the same index, and attaches a
 * GameAdapter over that list. onDestroyView releases the binding.
 */
package com.torletor.tc2.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torletor.app.R;
import com.torletor.tc2.base.BaseFragment;
import com.torletor.tc2.models.Game;
import com.torletor.tc2.ui.adapter.GameAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameFrag extends BaseFragment {
    @BindView(R.id.gameRc)
    RecyclerView gameRc;
    Unbinder unbinder;

    private GameAdapter adapter;
    private List<Game> games = new ArrayList<>();
    /**
     * The loop runs over imageResIds and reads names at the same index, so names needs at least as
     * many entries.
     */
    private int[] imageResIds = {};
    private String[] names = {"Master Archer", "Knife Last", "Catching fish"};

    private void populateGames() {
        for (int cnt = 0; cnt < imageResIds.length; cnt++) {
            Game game = new Game();
            game.setImageRes(imageResIds[cnt]);
            game.setName(names[cnt]);
            games.add(game);
        }

        // A span count of 1 lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        gameRc.setLayoutManager(layoutManager);
        gameRc.setHasFixedSize(true);

        gameRc.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new GameAdapter(mActivity, games);
        // Has to come before setAdapter, because RecyclerView refuses to change stable ids once
        // the adapter has observers.
        adapter.setHasStableIds(true);
        gameRc.setAdapter(adapter);
    }

    private void setupList() {
        populateGames();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, null);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears gameRc through the binding that bind returned; unbinding a second time throws.
        unbinder.unbind();
    }
}
