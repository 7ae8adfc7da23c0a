/*
 * A Gson-filled row of the schedule asset. The upper-case field names match its JSON keys, and
 * CalendarUtils.parseDate parses the two date strings.
 */
package com.zalbemex.burn.models;

/** One class of src/main/assets/schedule.json. */
public class ScheduleDateModel {
    private int APPOINTMENTID;
    private int FACILITYLOCATIONID;
    private String NAME;
    private String STARTDATETIME;
    private String ENDDATETIME;

    public int getAPPOINTMENTID() {
        return APPOINTMENTID;
    }

    public int getFACILITYLOCATIONID() {
        return FACILITYLOCATIONID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSTARTDATETIME() {
        return STARTDATETIME;
    }

    public String getENDDATETIME() {
        return ENDDATETIME;
    }
}
