/*
 * Read-only description of one trip line, from price and times to the per-day plans. Every field
 * has a getter and none has a setter in this class.
 */
package com.brileto.yoto.entity;

import java.util.ArrayList;

/**
 * 线路。时间为毫秒数，perAccount 为预付款百分比，tripDayList 为每天的安排。
 */
public class YotoTripLine {

    private String id;
    private String title;
    private double price;
    private double perAccount;
    private String departCity;
    private String arriveCity;
    private long departTime;
    private long arriveTime;
    private String picture;
    private ArrayList<YotoTripDay> tripDayList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getPerAccount() {
        return perAccount;
    }

    public String getDepartCity() {
        return departCity;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public long getDepartTime() {
        return departTime;
    }

    public long getArriveTime() {
        return arriveTime;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Returns the stored list itself, so edits made by a caller change this line's days.
     */
    public ArrayList<YotoTripDay> getTripDayList() {
        return tripDayList;
    }
}
