package com.landaza.smoking.diy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * The habits entered in the guide: years smoked, cigarettes a day, pack price, tar per cigarette
 * (mg) and cigarettes a pack.
 */
public class SmokingjcModel extends LitePalSupport {
    private int age;
    private int daynum;
    private int money;
    private int jynum;
    private int hnum;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getJynum() {
        return jynum;
    }

    public void setJynum(int jynum) {
        this.jynum = jynum;
    }

    public int getHnum() {
        return hnum;
    }

    public void setHnum(int hnum) {
        this.hnum = hnum;
    }
}
