/*
 * Mutable description of one stop within a trip day. Each field has a plain get/set pair with no
 * checks, so the kind codes and the time format are kept only by the callers.
 */
package com.brileto.yoto.entity;

/**
 * 行程中的一个景点。kind："1" 购物，"2" 餐饮，"3" 景点；beginTimeString 为 HH:mm；
 * country 保存本地选择的图片路径，picture 为上传后的图片名。
 */
public class YotoTripPoint {

    private String name;
    private String description;
    private String picture;
    private String kind;
    /**
     * Stored as text, not as a time type; nothing here parses or validates it.
     */
    private String beginTimeString;
    private String country;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getBeginTimeString() {
        return beginTimeString;
    }

    public void setBeginTimeString(String beginTimeString) {
        this.beginTimeString = beginTimeString;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
