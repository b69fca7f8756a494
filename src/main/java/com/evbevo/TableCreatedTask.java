/*
 * Callback given to b_2 in DatabaseManager.initDatabase; running it sets tablesCreated so that
 * initDatabase then calls createTables.
 */
package com.evbevo;

class TableCreatedTask implements Runnable {

    final DatabaseManager manager;

    TableCreatedTask(final DatabaseManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.tablesCreated = true;
    }

}
