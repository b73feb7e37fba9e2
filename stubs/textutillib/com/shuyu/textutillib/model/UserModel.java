// Stand-in for TextUtilLib (com.github.CarGuo:TextUtilLib, not served here): a user mentioned with @ in a post.
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String user_name;
    public String user_id;

    public UserModel() {
    }

    public UserModel(String user_name, String user_id) {
        this.user_name = user_name;
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
