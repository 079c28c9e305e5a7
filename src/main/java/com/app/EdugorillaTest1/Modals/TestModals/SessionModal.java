/*
 * Holds three integers for a session: its id, its total session count and its total price, all set
 * together by the constructor. The fields are public and also have getters and setters, so callers
 * can change them either way. There is no no-argument constructor, so every instance needs all
 * three values.
 */
package com.app.EdugorillaTest1.Modals.TestModals;

public class SessionModal {
    public int session_id;
    public int total_sessions;
    public int total_price;

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public int getTotal_sessions() {
        return total_sessions;
    }

    public void setTotal_sessions(int total_sessions) {
        this.total_sessions = total_sessions;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public SessionModal(int session_id, int total_sessions, int total_price)
    {
        this.session_id=session_id;
        this.total_sessions=total_sessions;
        this.total_price=total_price;
    }
}
