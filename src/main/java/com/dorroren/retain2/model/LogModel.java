package com.dorroren.retain2.model;

import com.dorroren.retain2.R;

import java.util.Date;

/**
 * Entry of the activity log, stored in the local SQLite database (not a Gson model).
 */
public class LogModel {

    /**
     * Kind of the logged event. The name is what the database stores, so toString must give the
     * constant name back for valueOf; each type carries the string shown in the activity log.
     */
    public enum EventType {
        /**
         * Constant names are what the database stores. Renaming one makes valueOf throw
         * IllegalArgumentException on rows already saved.
         */
        loginSuccessfull(R.string.event_loginSuccessfull),
        loginFailedServerAddressUnreachable(R.string.event_loginFailedServerAddressUnreachable),
        loginFailedUsernamePasswordIncorrect(R.string.event_loginFailedUsernamePasswordIncorrect),
        forbiddenAccess(R.string.event_forbiddenAccess),
        resourceNotFound(R.string.event_resourceNotFound),
        internalServerError(R.string.event_internalServerError),
        serviceUnavailable(R.string.event_serviceUnavailable),
        actionFailedNotConnectedToInternet(R.string.event_actionFailedNotConnectedToInternet),
        accountTypeSelected(R.string.event_accountTypeSelected),
        defaultError(R.string.event_defaultError);

        /**
         * String resource id shown in the activity log; it is not stored.
         */
        private final int resId;

        EventType(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }

        @Override
        public String toString() {
            // name() keeps the stored text equal to the constant name, even if a constant body is
            // added later.
            return name();
        }
    }

    /**
     * Row id in the local database.
     */
    private Long id;
    private EventType eventType;
    private String code;
    private String detail;
    private String fullMessage;
    private Date creationDate;
    /**
     * Failure behind the event, kept in memory only; null for answers the server gave.
     */
    private Throwable cause;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getFullMessage() {
        return fullMessage;
    }

    public void setFullMessage(String fullMessage) {
        this.fullMessage = fullMessage;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }
}
