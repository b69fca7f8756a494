/*
 * Contract for storing and reading entity objects by class, with SQL clause fragments passed as
 * strings; the first list query names its table explicitly and the second takes no table.
 */
package com.evbevo;

import java.util.List;

/** Entity query interface. */
public interface QueryDao {

    <T> List<T> query(Class<?> tableClass, String table, boolean distinct,
                            String where, String groupBy, String having,
                            String orderBy, String limit);

    <T> List<T> query(Class<?> tableClass, boolean distinct, String where,
                              String groupBy, String having,
                              String orderBy, String limit);

    /**
     * The two list queries above take limit as String, not int.
     */
    boolean delete(Class<?> tableClass, String where);

    /**
     * Insert, exists, update and delete report their outcome as a boolean.
     */
    boolean insert(Object entity);

    boolean exists(Object entity, String where);

    boolean update(Object entity, String where);

    void close();
}
