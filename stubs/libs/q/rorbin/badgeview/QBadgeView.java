// Stands in for BadgeView (q.rorbin.badgeview): a number badge drawn in a corner of its target view (on the target's overlay).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends Drawable implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
    }

    public Badge bindTarget(View target) {
        target.getOverlay().add(this);
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> setBounds(0, 0, r - l, b - t));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0) return;
        // A negative number is drawn as its digits here, where the library draws a plain dot; zero
        // hides the badge in both.
        String text = number > 99 ? "99+" : String.valueOf(number);
        float radius = Math.max(paint.measureText(text) / 2, paint.getTextSize() / 2) + 3 * density;
        Rect b = getBounds();
        // Only the full END and BOTTOM bits count, so CENTER lands top-left here, where the
        // library centers the badge.
        float cx = (gravity & Gravity.END) == Gravity.END ? b.right - offsetX - radius : b.left + offsetX + radius;
        float cy = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? b.bottom - offsetY - radius : b.top + offsetY + radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
