/*
 * Holds one public string, location_city. The getter and setter read and write that same field, so
 * callers may use either the field or the accessors.
 */
package com.lc.peipei.event;

public class RefreshLocationEvent {

    public RefreshLocationEvent(String location_city) {
        this.location_city = location_city;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String location_city;
}
