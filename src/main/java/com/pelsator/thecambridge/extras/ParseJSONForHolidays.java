/*
 * Turns the holidays answer into Schoolmodelmessage items holding only date and title, so each
 * item's description stays null. Any JSON error ends the loop and returns the holidays parsed
 * before it, which is an empty list if the array itself is missing.
 */
package com.pelsator.thecambridge.extras;

import com.pelsator.thecambridge.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads GetHoliday_Master: {"Holiday_Master":[{"date":"dd-MM-yyyy","Holiday_Name":"…"}]}.
 */
public class ParseJSONForHolidays {

    private final String json;

    public ParseJSONForHolidays(String json) {
        this.json = json;
    }

    public ArrayList<Schoolmodelmessage> parseJSONForHolidays() {
        ArrayList<Schoolmodelmessage> holidays = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(json).getJSONArray("Holiday_Master");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Schoolmodelmessage holiday = new Schoolmodelmessage();
                // Lowercase "date" here, whereas the events answer uses "Column1" for the same
                // field.
                holiday.setDate(item.getString("date"));
                holiday.setEventtitle(item.getString("Holiday_Name"));
                holidays.add(holiday);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return holidays;
    }
}
