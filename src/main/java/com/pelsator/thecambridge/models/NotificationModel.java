package com.pelsator.thecambridge.models;

/**
 * One stored push notification (table Notification: id, message, type, datetime); "type" picks the screen NotificationAdapter opens.
 */
public class NotificationModel {

    /**
     * The row id in the Notification table.
     */
    int id;
    String message;
    /**
     * The screen this value opens is decided by NotificationAdapter; it is not checked here.
     */
    String type;
    /**
     * The stored text, unparsed.
     */
    String dateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
