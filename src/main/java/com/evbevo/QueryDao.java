package com.evbevo;

import java.util.List;

/** Entity query interface. */
public interface QueryDao {

    <T> List<T> queryByFilter(Class<?> tableClass, String flagField, boolean withMeta,
                            String primaryKey, String orderField, String order,
                            String offset, String limit);

    <T> List<T> queryByFlag(Class<?> tableClass, boolean withMeta, String uniqueField,
                              String orderField, String order,
                              String offset, String limit);

    /**
     * The two list queries above take offset and limit as String, not int.
     */
    boolean existsByName(Class<?> tableClass, String name);

    boolean isValid(Object entity);

    boolean containsKey(Object entity, String uniqueField);

    boolean removeKey(Object entity, String uniqueField);

    void clearAll();
}
