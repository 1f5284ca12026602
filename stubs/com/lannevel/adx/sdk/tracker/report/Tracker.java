package com.lannevel.adx.sdk.tracker.report;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the adx SDK's event tracker (an ad service, not rebuilt here): it keeps the events
 * in the order they are tracked and logs each, where the real one sends them to the exchange.
 */
public final class Tracker {
    private final List<Event> events = new ArrayList<>();

    public void track(String name, Map<String, String> fields) {
        events.add(new Event(name, fields));
        BLogger.d("ADX_TRACKER", name + " " + fields);
    }

    public List<Event> getEvents() {
        return Collections.unmodifiableList(events);
    }

    public static final class Event {
        public final String name;
        public final Map<String, String> fields;

        Event(String name, Map<String, String> fields) {
            this.name = name;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return name + " " + fields;
        }
    }
}
