package com.app.model;

/**
 * The logged-in user as the server sends it. The wallet comes as text and is shown as given.
 */
public class UserModel {
    private String id;
    private String name;
    private String username;
    private String mobile;
    private String wallet;
    private transient String password;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWallet() {
        return wallet;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
