// Stand-in for ActionBar-PullToRefresh (not served): a FrameLayout around the page. Once set up it
// lays a header (a TextView with the id named ptr_text) over the top of the page, shown while
// refreshing. A pull down while the page is at its top starts a refresh and tells the listener.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Unlike ActionBar-PullToRefresh, whose header sits over the action bar with a progress bar that
 * follows the pull, this stub adds a plain text header inside the layout and shows it only once a
 * refresh has started.
 */
public class PullToRefreshLayout extends FrameLayout {
    private final FrameLayout headerView;
    private boolean pullable;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;
    private View pulledView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setId(getResources().getIdentifier("ptr_text", "id", context.getPackageName()));
        text.setText("Loading…");
        text.setGravity(Gravity.CENTER);
        headerView = new FrameLayout(context);
        headerView.setBackgroundColor(Color.WHITE);
        headerView.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView.setVisibility(GONE);
    }

    void setup(boolean allChildrenArePullable, OnRefreshListener listener) {
        this.pullable = allChildrenArePullable;
        this.listener = listener;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The header, or null before setup. */
    public View getHeaderView() {
        return headerView.getParent() == null ? null : headerView;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullable || refreshing || listener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulledView = null;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child != headerView && child.getVisibility() == VISIBLE
                        && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                    pulledView = child;
                    break;
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulledView != null
                && !pulledView.canScrollVertically(-1)) {
            float needed = Math.max(ViewConfiguration.get(getContext()).getScaledTouchSlop(),
                    getHeight() / 6f);
            if (ev.getY() - downY > needed) {
                setRefreshing(true);
                listener.onRefreshStarted(pulledView);
                return true;
            }
        }
        return false;
    }
}
