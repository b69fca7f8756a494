// Stand-in for ActionBar-PullToRefresh (not served): told when the user pulls the page down.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    void onRefreshStarted(View view);
}
