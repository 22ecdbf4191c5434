package com.brileto.yoto.publishtripline.activity;

/**
 * One reserve-fund row: a name and a start and end amount. Each field stays null until it is set.
 */
public class PrepareMoneyItemBean {

    private String name; //名称
    private String startMoney; //最低金额
    private String endMoney; //最高金额

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartMoney() {
        return startMoney;
    }

    public void setStartMoney(String startMoney) {
        this.startMoney = startMoney;
    }

    public String getEndMoney() {
        return endMoney;
    }

    public void setEndMoney(String endMoney) {
        this.endMoney = endMoney;
    }
}
