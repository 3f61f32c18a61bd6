/*
 * Supplies one grid page of emoji cells plus a final delete key. getCount reports one more than
 * the emoji list, getItem returns null for that extra position, and getView uses the null to show
 * the delete drawable instead of text. Cell views are reused through a holder kept in the view's
 * tag, which also keeps the cell's original background so a reused delete cell can be restored.
 */
package com.torletor.tc2.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torletor.app.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
   private Context context;
   private List<Emojicon> emojis;

   public EmojiAdapter(Context context, List<Emojicon> emojis, int pageIndex) {
      this.context = context;
      this.emojis = emojis;
   }

   // the extra last position is the delete key and has no emoji
   public Emojicon getItem(int position) {
      return position == this.emojis.size() ? null : this.emojis.get(position);
   }

   public int getCount() {
      // For example 20 emojis give 21 cells, with position 20 as the delete key.
      return this.emojis.size() + 1;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      EmojiAdapter.EmojiViewHolder holder;
      if (convertView == null) {
         convertView = View.inflate(this.context, R.layout.item_chat_emoji, null);
         holder = new EmojiAdapter.EmojiViewHolder();
         holder.emojiText = (EmojiconTextView)convertView.findViewById(R.id.item_chat_emoji_text);
         holder.emojiText.setUseSystemDefault(false);
         // Captured once on inflation, before any delete drawable is set, so it is the plain
         // background used for restoring.
         holder.defaultBackground = holder.emojiText.getBackground();
         convertView.setTag(holder);
      }

      Emojicon emoji = this.getItem(position);
      holder = (EmojiAdapter.EmojiViewHolder)convertView.getTag();
      if (emoji == null) {
         // Clearing the text keeps a reused emoji cell from showing a character over the delete
         // icon.
         holder.emojiText.setText(null);
         holder.emojiText.setBackgroundResource(R.drawable.ic_emoji_delete);
      } else {
         // Restores the plain background because convertView may last have been the delete cell.
         holder.emojiText.setBackgroundDrawable(holder.defaultBackground);
         holder.emojiText.setText(emoji.getEmoji());
      }

      return convertView;
   }

   static class EmojiViewHolder {
      EmojiconTextView emojiText;
      Drawable defaultBackground;
   }
}
