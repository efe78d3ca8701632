/*
 * Stores and reads a single user's login context in the SQLite user table. Each call opens the
 * database through the shared CommonSQLiteOpenHelper instance and closes it in a finally block.
 * addUser binds bean fields to a configured insert statement by position, getUser reads every row
 * back into beans and rejects more than one, and removeUser empties the table. The column enum
 * ties each field to both its bind position and its column name.
 */
package com.norbevia.android.storage.db.user.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norbevia.android.storage.db.common.openhelper.CommonSQLiteOpenHelper;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * User DAO class.
 */
public class UserDAO{ 
       
    /**
     * Each constant's columnIndex is its 1-based bind position in the insert statement, and its
     * name feeds the query projection; setupUserContextBean reads columns back by the 0-based
     * positions of that projection, so reordering the constants or the projection means updating
     * both.
     */
    private enum UserTableColumns {
        EMAIL(1, "email"), 
        TOKEN(2, "loginToken"), 
        INFORMAL_SALUTATION(3, "informalSalutation"),
        WR(4, "wrEnabled"),
        LEVEL(5, "customerEliteLevel");
        
        private int columnIndex;
        private String columnName;

        private UserTableColumns(int columnIndex, String columnName) {
            this.columnIndex = columnIndex;
            this.columnName = columnName;
        }
    }

     /**
     * Adds user.
     * @param model the user model
     * @param context the relative context
     * @return the id
     */
    public long addUser(UserContextBean model, Context context) {

        long ret;
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            String stmtString = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_INSERT_USER_STATEMENT);
            SQLiteStatement stmt = db.compileStatement(stmtString);
            // bindString rejects null, so email, token, salutation and elite level must all be
            // non-null, or the call throws before any insert.
            bindUserValues(model, stmt);
            // executeInsert returns the new row id, or -1 if the insert did not happen.
            ret = stmt.executeInsert();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return ret;
    }

    /**
     * Removes all users.
     * @param context the relative Context
     */
    public void removeUser(Context context) {

        String userTable = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_USER_TABLE);
        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getWritableDatabase();
        try {
            // Passing a null where clause deletes every row, not just one user.
            db.delete(userTable, null, null);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Retrieves the only user from the database and return it.
     * Returns null if no user was registered to the database. 
     * @param context the relative Context
     * @return the user.
     * @throws IllegalStateException in case more then one user exists in the database.
     */
    public UserContextBean getUser(Context context) {
       // An empty table yields null and two or more rows throw, so callers see at most one user.
       return processUserResults(getUsers(context));
    }

    private List<UserContextBean> getUsers(Context context) {
        List<UserContextBean> models;
        String userTable = ConfigurationProvider.getConfigValue(ConfigurationKey.DB_USER_TABLE);

        SQLiteDatabase db = CommonSQLiteOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;

        try {
            models = new ArrayList<UserContextBean>();

            // No selection, grouping or ordering is given, so every row comes back in no
            // guaranteed order.
            cursor = db.query(userTable, new String[] {
                    UserTableColumns.EMAIL.columnName, 
                    UserTableColumns.TOKEN.columnName, 
                    UserTableColumns.INFORMAL_SALUTATION.columnName,
                    UserTableColumns.WR.columnName,
                    UserTableColumns.LEVEL.columnName
            }, 
                    null, 
                    null, 
                    null, 
                    null, 
                    null
            );
            setupUserContextBeans(cursor, models);

        } finally {
            // The cursor stays null if the query throws, hence the null check before closing.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return models;
    }

    private UserContextBean processUserResults(List<UserContextBean> users) {
        UserContextBean model = null;
        
        // Duplicates count too: two identical rows give a size of 2 and throw.
        if (users != null && users.size() > 1) {
            throw new IllegalStateException("More then one user is accessibel.");
        }
        
        if(users != null && users.size() == 1) {
            model = users.get(0);
        }
        
        return model;
    }

    private void setupUserContextBeans(Cursor cursor, List<UserContextBean> models) {
        // moveToFirst is false on an empty cursor, which leaves the list empty.
        if (cursor.moveToFirst()) {
            do {
                UserContextBean model = setupUserContextBean(createUserContextBean(), cursor);
                models.add(model);
                
            } while (cursor.moveToNext());
        }
    }

    private UserContextBean setupUserContextBean(UserContextBean model, Cursor cursor) {
        model.setEmail(cursor.getString(0));
        model.setLoginToken(cursor.getString(1));
        model.setInformalSalutation(cursor.getString(2));
        // Written as 1 or 0 by bindUserValues; any positive stored value reads as true.
        model.setWrEnabled(cursor.getInt(3) > 0);
        model.setCustomerEliteLevel(cursor.getString(4));
        return model;
    }

    private UserContextBean createUserContextBean() {
        UserContextBean model;
        model = new UserContextBean();
        return model;
    }
    
    private void bindUserValues(UserContextBean model, SQLiteStatement stmt) {
        stmt.bindString(UserTableColumns.EMAIL.columnIndex, model.getEmail());
        stmt.bindString(UserTableColumns.TOKEN.columnIndex, model.getLoginToken());
        stmt.bindString(UserTableColumns.INFORMAL_SALUTATION.columnIndex, model.getInformalSalutation());
        // The boolean is stored as an integer, true as 1 and false as 0.
        stmt.bindLong(UserTableColumns.WR.columnIndex, model.isWrEnabled() ? 1 : 0);
        stmt.bindString(UserTableColumns.LEVEL.columnIndex, model.getCustomerEliteLevel());
    }
}
