/*
 * Holds an int type and an optional series id; the one-argument and no-argument constructors leave
 * the id null.
 */
package com.renvenia.sqtwin.ui1.main.event;

public class MainEvent {
    public int type;
    public String seriesId;

    public MainEvent() {
    }

    public MainEvent(int type, String seriesId) {
        this.type = type;
        this.seriesId = seriesId;
    }

    public MainEvent(int type) {
        this.type = type;
    }

}
