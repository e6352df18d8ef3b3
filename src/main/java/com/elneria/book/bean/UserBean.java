/*
 * Describes a user account saved in two places. It extends BmobObject for the Bmob cloud store,
 * and its ORMLite annotations map it to the local "user" table that DBHelper creates. The tests
 * expect the stored password to be the SHA-1 hex of what the user typed, not the plain text.
 */
package com.elneria.book.bean;

import cn.bmob.v3.BmobObject;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户，既存到Bmob云端，也存到本地数据库
 */
@DatabaseTable(tableName = "user")
public class UserBean extends BmobObject {
    /**
     * ORMLite fills this id when a row is inserted, so it stays 0 on an object that was never
     * stored locally.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "username")
    private String username;
    @DatabaseField(columnName = "password")
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
