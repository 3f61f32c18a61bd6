/*
 * Shows a list of games as icon-and-name rows. Each bind attaches a GameClickListener that
 * remembers the row's position; the listener reads the package-private context to run login
 * checks.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.Game;

import java.util.List;

public class GameAdapter  extends RecyclerView.Adapter {
    private List<Game> games;
    /**
     * Package-private so GameClickListener can pass it to LoginGuard.
     */
    Context context;

    public GameAdapter(Context context, List<Game> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public GameViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_item, null);
        RecyclerView.ViewHolder holder = new GameViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GameViewHolder instances.
        GameViewHolder gameHolder = (GameViewHolder) holder;
        Game game = games.get(position);
        gameHolder.icon.setImageResource(game.getImageRes());
        gameHolder.name.setText(game.getName());
        // A new listener is made on every bind, so the captured position always matches the data
        // last bound to this holder.
        gameHolder.icon.setOnClickListener(new GameClickListener(this, position));
    }
}
