package com.evbevo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps registered views and re-applies their visibility.<br>
 */
public class VisibilityRegistry {
    /**
     * Duplicates are allowed. A view registered twice is refreshed twice, and one unregister
     * removes only one entry.
     */
    private List<ManagedView> registry = new ArrayList<ManagedView>();

    /**
     * Apply visibility to all registered views.<br>
     */
    public void refreshAll() {
        for (ManagedView managedView : registry) {
            managedView.applyVisibility();
        }
    }


    /**
     * Register a view.<br>
     *
     * @param view view to register
     */
    public void register(ManagedView view) {
        registry.add(view);
    }

    /**
     * Unregister a view.<br>
     *
     * @param view view to unregister
     */
    public void unregister(ManagedView view) {
        // remove() matches with ManagedView.equals, which is not overridden, so only the same
        // instance is removed.
        registry.remove(view);
    }
}
