/*
 * Event carrying one login flag; RequestCallback posts it with true on response code 100.
 */
package com.ellelio.framework.http.bean;

public class LoginoutEvent {
    public boolean login;

    public LoginoutEvent() {
    }

    public LoginoutEvent(boolean login) {
        this.login = login;
    }
}
