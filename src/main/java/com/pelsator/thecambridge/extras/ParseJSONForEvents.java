/*
 * Turns the events answer into Schoolmodelmessage items, one per array entry, copying date, title
 * and description as strings. A JSON error stops parsing and returns the items built so far. A
 * malformed entry therefore drops itself and every entry after it, and a missing array gives an
 * empty list.
 */
package com.pelsator.thecambridge.extras;

import com.pelsator.thecambridge.models.Schoolmodelmessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads GetCalender_Events: {"Calender_Events":[{"Column1":"dd-MM-yyyy","Event_Name":"…","Description":"…"}]}.
 */
public class ParseJSONForEvents {

    private final String json;

    public ParseJSONForEvents(String json) {
        this.json = json;
    }

    public ArrayList<Schoolmodelmessage> parseJSONForEvents() {
        ArrayList<Schoolmodelmessage> events = new ArrayList<>();
        try {
            // Throws if the top-level key is missing or not an array, which lands in the catch and
            // yields an empty list.
            JSONArray array = new JSONObject(json).getJSONArray("Calender_Events");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Schoolmodelmessage event = new Schoolmodelmessage();
                // getString throws on an absent key but turns a number into its text.
                event.setDate(item.getString("Column1"));
                event.setEventtitle(item.getString("Event_Name"));
                event.setEventdesc(item.getString("Description"));
                events.add(event);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return events;
    }
}
