// Stand-in for AndroidPicker's City (cn.qqtheme.framework): a city and its counties, read with Gson
// from assets/city.json ({"areaName": ..., "counties": [...]}).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
