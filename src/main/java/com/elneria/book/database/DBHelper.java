/*
 * Opens the local SQLite file book.db through ORMLite, with one shared helper for the whole
 * process. The first open creates the user table. Raising DB_VERSION makes the next open drop that
 * table and create it again, which deletes every locally stored user.
 */
package com.elneria.book.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elneria.book.bean.UserBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 本地数据库，整个进程只有一个实例
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "book.db";
    private static final int DB_VERSION = 1;
    /**
     * Shared by every caller of getInstance. It is built once and never released.
     */
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Made synchronized so two threads can't each build their own helper.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the helper never holds on to the activity or
            // fragment that first asked for it.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UserBean.class);
        } catch (SQLException e) {
            // The failure is only printed, so the database still opens even if the user table
            // wasn't created.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes a missing table count as a failure to ignore instead of an
            // error, and then onCreate builds the table fresh.
            TableUtils.dropTable(connectionSource, UserBean.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
