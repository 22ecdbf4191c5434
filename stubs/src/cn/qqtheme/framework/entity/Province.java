// Stand-in for AndroidPicker's Province (cn.qqtheme.framework): a province and its cities, read
// with Gson from assets/city.json ({"areaName": ..., "cities": [...]}).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
