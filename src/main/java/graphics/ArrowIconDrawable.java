package graphics;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** The drawer toggle's arrow, drawn with the direction and progress the toggle sets. */
public final class ArrowIconDrawable extends DrawerArrowDrawable {

    public boolean flipped;
    public float progress;

    public ArrowIconDrawable(Context context) {
        super(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Fields are applied only during draw, so callers must invalidate after changing them.
        setVerticalMirror(flipped);
        setProgress(progress);
        super.draw(canvas);
    }
}
