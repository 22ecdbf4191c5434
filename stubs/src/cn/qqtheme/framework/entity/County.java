// Stand-in for AndroidPicker's County (cn.qqtheme.framework): a county or district, read with Gson
// from assets/city.json ({"areaName": ...}).
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
