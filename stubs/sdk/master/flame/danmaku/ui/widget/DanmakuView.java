// Stand-in for DanmakuFlameMaster's DanmakuView: shows the bullet comments it is given, each
// scrolling from the right edge to the left in one of several rows.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmakuView extends View {

    /** Time a comment takes to cross the view. */
    private static final long CROSS_MILLIS = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private int nextRow;
    private long lastFrame;

    private static class Item {
        final String text;
        final int row;
        final float width;
        float x = Float.NaN;

        Item(String text, int row, float width) {
            this.text = text;
            this.row = row;
            this.width = width;
        }
    }

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    /** Adds a comment; it enters from the right edge in the next row. */
    public void addDanmaku(String text) {
        int rows = Math.max(1, (int) (getHeight() / rowHeight()));
        items.add(new Item(text, nextRow % rows, paint.measureText(text)));
        nextRow++;
        if (items.size() == 1) {
            lastFrame = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    /** Removes every comment now on screen, e.g. when the chapter changes. */
    public void clearDanmakusOnScreen() {
        items.clear();
        nextRow = 0;
        invalidate();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private float rowHeight() {
        return paint.getTextSize() * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float step = (now - lastFrame) * getWidth() / (float) CROSS_MILLIS;
        lastFrame = now;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            item.x = Float.isNaN(item.x) ? getWidth() : item.x - step;
            if (item.x + item.width < 0) {
                it.remove();
            } else {
                canvas.drawText(item.text, item.x, (item.row + 1) * rowHeight(), paint);
            }
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
