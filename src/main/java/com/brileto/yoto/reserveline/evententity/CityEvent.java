package com.brileto.yoto.reserveline.evententity;

/**
 * Posted by ChoseStartArriveCityActivity with the chosen cities, joined with "_". flag is true
 * when the start city was picked and false for arrival cities.
 */
public class CityEvent {

    private String cities;
    private boolean flag;

    public CityEvent(String cities, boolean flag) {
        this.cities = cities;
        this.flag = flag;
    }

    public String getCities() {
        return cities;
    }

    public boolean isFlag() {
        return flag;
    }
}
