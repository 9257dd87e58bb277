package messages;

import android.view.View;
import android.widget.Toast;

/** A short message shown over the screen that holds the view. */
public final class Notice {

    private final Toast toast;

    private Notice(Toast toast) {
        this.toast = toast;
    }

    public static Notice make(View view, CharSequence text) {
        // Only the view's context is used. The message always shows for LENGTH_LONG.
        return new Notice(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public final void show() {
        toast.show();
    }
}
