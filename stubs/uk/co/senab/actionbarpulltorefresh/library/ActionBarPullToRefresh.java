// Stand-in for ActionBar-PullToRefresh (not served): the setup chain
// from(activity).allChildrenArePullable().listener(l).setup(layout).
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Setup chain for the layout; from ignores its activity, which the real library uses to lay its
 * header over the action bar.
 */
public class ActionBarPullToRefresh {

    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static class SetupWizard {
        private boolean allChildrenArePullable;
        private OnRefreshListener listener;

        public SetupWizard allChildrenArePullable() {
            allChildrenArePullable = true;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            layout.setup(allChildrenArePullable, listener);
        }
    }
}
