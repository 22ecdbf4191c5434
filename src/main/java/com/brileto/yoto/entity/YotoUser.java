/*
 * Read-only user profile fields. isCheckName is a String, so status checks must compare it with
 * string codes such as "2", not with numbers.
 */
package com.brileto.yoto.entity;

/**
 * 用户（登录返回的用户信息）。isCheckName："2" 已认证管家，"4" 认证中。
 */
public class YotoUser {

    private String id;
    private String username;
    private String name;
    private String photo;
    private String isCheckName;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIsCheckName() {
        return isCheckName;
    }
}
