/*
 * Stand-in for the device's calendar provider (authority com.android.calendar), which Robolectric
 * lacks: it keeps the inserted events and answers the instances search by time range and text.
 * Not in the manifest: the start, the examples and the tests register it with
 * Robolectric.setupContentProvider.
 */
package com.zalbemex.burn.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

public class CalendarProviderStandIn extends ContentProvider {
    private final List<ContentValues> events = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues event = new ContentValues(values);
        event.put(CalendarContract.Events._ID, events.size() + 1L);
        events.add(event);
        return ContentUris.withAppendedId(uri, events.size());
    }

    /**
     * instances/search/BEGIN/END/TEXT: the events that overlap the range and whose title or
     * description holds the text; events: all of them.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean search = "instances".equals(path.get(0));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues event : events) {
            // Selection, sort order and recurrence are ignored here, unlike the device provider.
            if (search && !matches(event, Long.parseLong(path.get(2)), Long.parseLong(path.get(3)), path.get(4))) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = CalendarContract.Instances.BEGIN.equals(projection[i]) ? CalendarContract.Events.DTSTART
                        : CalendarContract.Instances.END.equals(projection[i]) ? CalendarContract.Events.DTEND : projection[i];
                row[i] = event.get(column);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static boolean matches(ContentValues event, long begin, long end, String text) {
        return event.getAsLong(CalendarContract.Events.DTSTART) <= end
                && event.getAsLong(CalendarContract.Events.DTEND) >= begin
                && (event.getAsString(CalendarContract.Events.TITLE).contains(text)
                || event.getAsString(CalendarContract.Events.DESCRIPTION).contains(text));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Changes nothing, unlike the device provider, which updates matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
