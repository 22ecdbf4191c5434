/*
 * Holds one day of a trip: its number, its cities, its sight names and its list of points. Only
 * city and the point list can be read back here; dayNumber and dayView are set but have no
 * getters.
 */
package com.brileto.yoto.entity;

import java.util.ArrayList;

/**
 * 行程中的一天：dayNumber 从 0 开始，city 为逗号分隔的城市，dayView 为逗号分隔的景点名。
 */
public class YotoTripDay {

    private int dayNumber;
    private String city;
    private String dayView;
    private ArrayList<YotoTripPoint> tripPointList;

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDayView(String dayView) {
        this.dayView = dayView;
    }

    public ArrayList<YotoTripPoint> getTripPointList() {
        return tripPointList;
    }

    public void setTripPointList(ArrayList<YotoTripPoint> tripPointList) {
        this.tripPointList = tripPointList;
    }
}
