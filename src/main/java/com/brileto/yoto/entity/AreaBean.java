/*
 * Holds one region's id, its parent's id and its name, all read-only, plus a selected flag that
 * only setSelected changes, for marking a choice in a list.
 */
package com.brileto.yoto.entity;

/**
 * 地区（省、市、区），由 assets 中的 area.json 解析而来；parent id 指向上一级地区。
 */
public class AreaBean {

    private int areaId;
    private int areaParentId;
    private String areaName;
    private boolean selected;

    public int getAreaId() {
        return areaId;
    }

    public int getAreaParentId() {
        return areaParentId;
    }

    public String getAreaName() {
        return areaName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
