package com.pelsator.thecambridge.models;

/**
 * One event or holiday (date "dd-MM-yyyy", title, description), or the OTP of a login answer.
 * Filled by the extras.ParseJSONFor* parsers.
 */
public class Schoolmodelmessage {

    String date;
    String eventtitle;
    /**
     * Holidays leave this null; only events set it.
     */
    String eventdesc;
    /**
     * Only the login parser sets this; events and holidays leave it null.
     */
    String otp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEventtitle() {
        return eventtitle;
    }

    public void setEventtitle(String eventtitle) {
        this.eventtitle = eventtitle;
    }

    public String getEventdesc() {
        return eventdesc;
    }

    public void setEventdesc(String eventdesc) {
        this.eventdesc = eventdesc;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
