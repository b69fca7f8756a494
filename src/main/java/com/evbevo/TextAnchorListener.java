/*
 * Layout listener from AppUtils.alignOverlay that moves overlay to an estimated right edge of
 * target's text, centred vertically on it. The Boolean tag on target gates it: it is set false
 * after one placement, so later layout passes return at once.
 */
package com.evbevo;

import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TextAnchorListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View target;
    private final View overlay;

    TextAnchorListener(final View target, final View overlay) {
        this.target = target;
        this.overlay = overlay;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (!(Boolean) this.target.getTag()) {
            return;
        }
        int height = this.target.getHeight();
        String text = ((TextView) this.target).getText().toString();
        // The offset is the character count, so getLineForOffset returns the last line.
        int charCount = text.length();
        Layout layout = ((TextView) this.target).getLayout();
        int line = layout.getLineForOffset(charCount);
        Rect rect = new Rect();
        layout.getLineBounds(line, rect);
        // Text width is estimated as text size times character count: 5 characters at 40 px give
        // 200, and with target spanning 100 to 500 the left margin is 200/2 + 100 + 400/2 = 400.
        float textWidth = ((TextView) this.target).getTextSize() * charCount;
        float left = textWidth / 2 + this.target.getLeft() + (this.target.getRight() - this.target.getLeft()) / 2;
        // With target spanning 50 to 150 and a last-line rect.bottom of 60, top is 50 + 50 − 30 =
        // 70.
        float top = this.target.getTop() + (this.target.getBottom() - this.target.getTop()) / 2 - rect.bottom / 2;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.leftMargin = (int) left;
        param.topMargin = (int) top;
        // Margins are measured from overlay's parent, so they line up with target's getLeft and
        // getTop only when both share the same RelativeLayout parent.
        this.overlay.setLayoutParams(param);
        this.target.setTag(false);
    }

}
