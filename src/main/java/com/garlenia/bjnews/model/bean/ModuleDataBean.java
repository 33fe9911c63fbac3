package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * Map module of a special entry: coordinates as decimal strings and the place name.
 */
public class ModuleDataBean implements Serializable {
    private String latitude;
    private String longitude;
    private String location;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }
}
