/*
 * Backs a conversation list with plain strings, one row per line in Android's one-text-row layout;
 * clearItems empties the list.
 */
package app.callbacks;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The lines of a conversation screen's list. */
public final class ConversationAdapter extends ArrayAdapter<String> {

    public ConversationAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public final void clearItems() {
        clear();
    }
}
