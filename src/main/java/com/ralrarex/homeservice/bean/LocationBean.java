/*
 * Mutable holder for one position fix: coordinates, address parts and fix details, each set and
 * read through plain setters and getters with no validation or cross-field logic. Because the
 * class is Serializable, a filled instance can be written with Java object serialization, so every
 * field type kept here must stay serializable.
 */
package com.ralrarex.homeservice.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure; adding or removing members changes it, and forms written before such a change will no
 * longer read back.
 */
public class LocationBean implements Serializable {

    /**
     * Latitude and longitude are doubles that default to 0.0, so an instance whose coordinates
     * were never set reports 0.0, 0.0 rather than an absent value, and a caller cannot tell "not
     * set" apart from a real fix at that point.
     */
    private double latitude;
    private double longitude;
    /**
     * The address parts are stored independently, and nothing here keeps them consistent with the
     * coordinates or with addStr; whoever fills the fix must set each one.
     */
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String locName;
    private String addStr;
    private String uid;
    /**
     * time is kept as a String and never parsed, so its format is whatever the caller passes in.
     */
    private String time;
    private int locType;
    private float radius;
    private float speed;
    private int satellite;
    private float direction;
    private int operationers;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setOperationers(int operationers) {
        this.operationers = operationers;
    }
}
