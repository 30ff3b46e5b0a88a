/*
 * Defines the local SQLite file that holds a diary table and a user table. SQLiteOpenHelper calls
 * onCreate to build both tables when the database is first opened, and onUpgrade when the stored
 * version is lower than the one passed to super.
 */
package com.aldator.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens aldator.db at version 2. onCreate runs only when the file does not exist yet.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * 打开数据库 aldator.db，版本号为 2
     *
     * @param context   上下文对象
     */
    public DBOpenHelper(Context context){
        // A null CursorFactory gives the default cursors. An existing file at version 1 moves to 2
        // through onUpgrade, which changes nothing, so edits to the CREATE statements reach only
        // newly created files.
        super(context, "aldator.db", null, 2);
    }

    /**
     * 当数据首次被创建的时候会执行该方法，一般将创建表等初始化操作放在该方法中执行。
     *
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite gives VARCHAR(n) text affinity and does not enforce the length, so these columns
        // accept text of any size, and only _id is an integer key assigned automatically. imgUrl
        // and img_url are separate columns. Both statements run inside the transaction
        // SQLiteOpenHelper opens for onCreate, so if the second fails, neither table is kept.
        db.execSQL("CREATE TABLE diary" +
                "(_id integer primary key autoincrement" +
                ", diary_id varchar(10)" +
                ", cId varchar(10)" +
                ", user_id varchar(10)" +
                ", user_name varchar(10)" +
                ", title VARCHAR(100)" +
                ", content VARCHAR(1000)" +
                ", contentMark VARCHAR(1000)" +
                ", contentNohtml VARCHAR(1000)" +
                ", date VARCHAR(14)" +
                ", latestDate VARCHAR(14)" +
                ", isEssence VARCHAR(1)" +
                ", viewCount VARCHAR(10)" +
                ", status VARCHAR(1)" +
                ",imgUrl VARCHAR(50)" +
                ",imgIds VARCHAR(100)" +
                ",img_url VARCHAR(100)" +
                ", isCollect VARCHAR(4)" +
                ",commentCount VARCHAR(4)"+
                ",goal_id VARCHAR(1000)"+
                ", goal_content VARCHAR(1000)"+
                ", mark_str VARCHAR(1)"+
                ", operation_count VARCHAR(10)"+
                ", isOperation VARCHAR(4))");
        //用户
       db.execSQL("CREATE TABLE user" +
               "(_id integer primary key autoincrement" +
               ", id VARCHAR(10)"+
               ", name VARCHAR(20)"+
               ", birthday VARCHAR(10)"+
               ", isLogin VARCHAR(10)"+
               ", cityId VARCHAR(10)"+
               ", loginIdentity VARCHAR(10)"+
               ", sex VARCHAR(10)"+
               ", isOpenIndex VARCHAR(10)"+
               ", userAccount VARCHAR(10)"+
               ", userType VARCHAR(10)"+
               ", createdTime VARCHAR(10)"+
               ", updatedTime VARCHAR(10)"+
               ", isOutFirstRegister VARCHAR(10)"+
               ", channelId VARCHAR(10)"+
               ", masterStatus VARCHAR(10)"+
               ", gagStatus VARCHAR(10)"+
               ", gagTime VARCHAR(10)"+
               ", gagPeriod VARCHAR(10)"+
               ", userIdentity VARCHAR(10)"+
               ", clientBillUserId VARCHAR(10)"+
               ", clientTlcUserId VARCHAR(10)"+
               ", imgUrl VARCHAR(10)"+
               ", provinceId VARCHAR(10)"+
               ", lastLoginTime VARCHAR(10)"+
               ", loginTimes VARCHAR(10)"+
               ", loginTime VARCHAR(10)"+
               ", status VARCHAR(10)"+
               ", description VARCHAR(10)"+
               ")");

    }

    /**
     * 当数据库版本更新的时候才会被执行，数据库的降级、升级等操作就是在该方法中进行处理
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
