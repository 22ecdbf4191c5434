/*
 * Pairs the display text for a head count with a selection flag; the text is fixed at
 * construction, while the flag can be toggled afterwards.
 */
package com.brileto.yoto.entity;

/**
 * 人数选择项：显示的人数文字和是否选中。
 */
public class PersonNumberBean {

    private String number;
    private boolean selected;

    public PersonNumberBean(String number, boolean selected) {
        this.number = number;
        this.selected = selected;
    }

    public String getNumber() {
        return number;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
