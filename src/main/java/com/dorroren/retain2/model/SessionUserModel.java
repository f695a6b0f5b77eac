/*
 * In-memory record of the signed-in user's name, password, login flag and forward right.
 */
package com.dorroren.retain2.model;

/**
 * Credentials and rights of the signed-in user, kept by DorrorenApplication (not a Gson model).
 */
public class SessionUserModel {

    private String username;
    private String password;
    private Boolean login;
    /**
     * Starts false so the forward action stays hidden until setCanForward is called; login has no
     * default and reads null until set.
     */
    private Boolean canForward = false;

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

    public Boolean getLogin() {
        return login;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public Boolean getCanForward() {
        return canForward;
    }

    public void setCanForward(Boolean canForward) {
        this.canForward = canForward;
    }
}
