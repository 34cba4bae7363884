/*
 * Holds one station's name, stream URL and icon as passed in; getters expose only the URL and
 * icon.
 */
package com.norlator.thailandtv;

public class Station {

    private String name;
    private String url;
    private String icon;

    public Station(String name, String url, String icon) {
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
