// Stand-in for an unknown database library (not served; named as the app calls it): an ORM over
// SQLiteOpenHelper. A table per entity class, named after the class, with an autoincrement key
// _id and a column per field (String as TEXT; whole numbers and booleans as INTEGER; float and
// double as REAL; other fields are not stored). Where clauses come as SQL text from the app.
package com.e.e.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final SQLiteOpenHelper helper;

    /** onCreate runs when the database file is new, onUpgrade when its version is older. */
    public b_2(Context context, d config, final Runnable onCreate, final Runnable onUpgrade) {
        helper = new SQLiteOpenHelper(context, config.name, null, config.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreate.run();
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgrade.run();
            }
        };
    }

    /** Opens the database (running the create or upgrade callback when due). */
    public void b(e listener) {
        helper.getWritableDatabase();
    }

    /** Closes the database. */
    public void g() {
        helper.close();
    }

    /** Whether the table of the class exists. */
    public boolean a(Class<?> clazz) {
        try (Cursor c = helper.getWritableDatabase().rawQuery(
                "SELECT 1 FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{clazz.getSimpleName()})) {
            return c.moveToFirst();
        }
    }

    /** Creates the table of the class. */
    public void b(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(clazz.getSimpleName())
                .append("\" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(clazz)) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        helper.getWritableDatabase().execSQL(sql.append(')').toString());
    }

    /** Drops the table of the class. */
    public void c(Class<?> clazz) {
        helper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS \"" + clazz.getSimpleName() + "\"");
    }

    /** Deletes the rows of a table matching where (all rows when it is empty); true if any went. */
    public boolean a(String table, String where, String[] whereArgs) {
        return helper.getWritableDatabase().delete(table, where, whereArgs) > 0;
    }

    /** Deletes the rows of the class's table matching where. */
    public boolean a(Class<?> clazz, String where) {
        return a(clazz.getSimpleName(), where, null);
    }

    /** Inserts the entity as a new row; true on success. */
    public boolean a(Object entity) {
        return helper.getWritableDatabase().insert(entity.getClass().getSimpleName(), null,
                values(entity)) != -1;
    }

    /** Writes the entity's fields into the rows matching where; true if any row changed. */
    public boolean b(Object entity, String where) {
        return helper.getWritableDatabase().update(entity.getClass().getSimpleName(),
                values(entity), where, null) > 0;
    }

    /** Whether a row of the entity's table matches where. */
    public boolean a(Object entity, String where) {
        return DatabaseUtils.queryNumEntries(helper.getWritableDatabase(),
                entity.getClass().getSimpleName(), where) > 0;
    }

    /** Rows of the class's table as new objects. Empty clauses are left out. */
    public <T> List<T> a(Class<T> clazz, boolean distinct, String where, String groupBy,
                         String having, String orderBy, String limit) {
        return a(clazz, clazz.getSimpleName(), distinct, where, groupBy, having, orderBy, limit);
    }

    /** Rows of the named table as new objects of the class. */
    public <T> List<T> a(Class<T> clazz, String table, boolean distinct, String where,
                         String groupBy, String having, String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        List<Field> fields = fields(clazz);
        try (Cursor c = helper.getWritableDatabase().query(distinct, table, null, where, null,
                groupBy, having, orderBy, limit)) {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        f.set(item, read(c, i, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
        return list;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                    && sqlType(f.getType()) != null) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == short.class || t == byte.class
                || t == boolean.class || t == Integer.class || t == Long.class
                || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private static ContentValues values(Object entity) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                Object o = f.get(entity);
                if (o == null) {
                    v.putNull(f.getName());
                } else if (o instanceof String) {
                    v.put(f.getName(), (String) o);
                } else if (o instanceof Boolean) {
                    v.put(f.getName(), (Boolean) o ? 1L : 0L);
                } else if (o instanceof Float || o instanceof Double) {
                    v.put(f.getName(), ((Number) o).doubleValue());
                } else {
                    v.put(f.getName(), ((Number) o).longValue());
                }
            }
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
        return v;
    }
}
