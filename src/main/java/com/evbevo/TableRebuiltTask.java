/*
 * Callback given to b_2 in DatabaseManager.initDatabase; running it sets tablesRebuilt so that
 * initDatabase then calls rebuildTables.
 */
package com.evbevo;

class TableRebuiltTask implements Runnable {

    final DatabaseManager manager;

    TableRebuiltTask(final DatabaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.tablesRebuilt = true;
    }

}
