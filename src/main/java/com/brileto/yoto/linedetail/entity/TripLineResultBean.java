/*
 * Holds one trip-line result as two parts, the supplier user and the trip line itself, each with a
 * getter and a setter and no other logic.
 */
package com.brileto.yoto.linedetail.entity;

import com.brileto.yoto.entity.YotoTripLine;
import com.brileto.yoto.entity.YotoUser;

public class TripLineResultBean {

    private YotoUser supplier; //供应商
    private YotoTripLine tripLine; //行程

    public YotoUser getSupplier() {
        return supplier;
    }

    public void setSupplier(YotoUser supplier) {
        this.supplier = supplier;
    }

    public YotoTripLine getTripLine() {
        return tripLine;
    }

    public void setTripLine(YotoTripLine tripLine) {
        this.tripLine = tripLine;
    }
}
