// Stand-in for Baidu location BDLocation: a located position (city, longitude, latitude).
package com.baidu.location;

public class BDLocation {
    private String city;
    private double longitude;
    private double latitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
