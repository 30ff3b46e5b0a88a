/*
 * Maps CategoryInfoExt entities to the CATEGORY_INFO_EXT SQLite table for greenDAO. createTable
 * and dropTable manage the schema, bindValues copies an entity's fields into an insert or update
 * statement, and readKey and both readEntity methods turn cursor rows back into entities. Column
 * positions are shared by all of these: a property's ordinal is its cursor offset and one less
 * than its bind index. When categoryId is null on insert, SQLite picks the row id and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.aldator.domain.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.dao.session.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CATEGORY_INFO_EXT".
*/
public class CategoryInfoExtDao extends AbstractDao<CategoryInfoExt, Long> {

    public static final String TABLENAME = "CATEGORY_INFO_EXT";

    /**
     * Properties of entity CategoryInfoExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset and constructor position of the key; true marks it as the
         * primary key.
         */
        public final static Property CategoryId = new Property(0, Long.class, "categoryId", true, "CATEGORY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };


    public CategoryInfoExtDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryInfoExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY_INFO_EXT' (" + //
                "'CATEGORY_ID' INTEGER PRIMARY KEY," + // 0: categoryId
                "'NAME' TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY_INFO_EXT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CategoryInfoExt entity) {
        // The statement can be reused for many entities, so clearing first makes every field
        // skipped below bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Bind indexes are one-based, one above the ordinal: categoryId is ordinal 0 and is
            // bound at 1, name is ordinal 1 and is bound at 2.
            stmt.bindLong(1, categoryId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns begin, so the same code
        // works when they sit inside a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryInfoExt readEntity(Cursor cursor, int offset) {
        CategoryInfoExt entity = new CategoryInfoExt( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // categoryId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryInfoExt entity, int offset) {
        entity.setCategoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CategoryInfoExt entity, long rowId) {
        // CATEGORY_ID is an INTEGER PRIMARY KEY, so it is SQLite's row id, and the rowId from the
        // insert is the generated category id.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryInfoExt entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getCategoryId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
