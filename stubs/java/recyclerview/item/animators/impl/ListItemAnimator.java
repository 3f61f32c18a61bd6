// Stand-in for an item-animator library's ListItemAnimator (not identified, not served by any registry): RecyclerView's default add/remove/move/change animations.
package recyclerview.item.animators.impl;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
