/*
 * Reads only the first entry of the Login array. The status goes into this parser and the OTP into
 * the returned message; Mobileno is not read. Call parseJSONForLogin before getLoginStatus, which
 * otherwise returns "".
 */
package com.pelsator.thecambridge.extras;

import com.pelsator.thecambridge.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a login answer: {"Login":[{"LoginStatus":"…","OTPno":"…","Mobileno":"…"}]}.
 */
public class ParseJSONForLogin {

    private final String json;
    /**
     * Stays "" when the array is empty or the JSON fails before LoginStatus is read.
     */
    private String loginStatus = "";

    public ParseJSONForLogin(String json) {
        this.json = json;
    }

    public Schoolmodelmessage parseJSONForLogin() {
        Schoolmodelmessage message = new Schoolmodelmessage();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("Login");
            if (array.length() > 0) {
                JSONObject login = array.getJSONObject(0);
                // Set before the OTP is read, so an entry with a status but no OTPno keeps the
                // status while the message's OTP stays null.
                loginStatus = login.getString("LoginStatus");
                message.setOtp(login.getString("OTPno"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public String getLoginStatus() {
        return loginStatus;
    }
}
