package com.landaza.smoking.diy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One clock-in: its day (yyyy-MM-dd) and the days clocked in a row up to it.
 */
public class SingeModel extends LitePalSupport {
    private String date;
    private int singenum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSingenum() {
        return singenum;
    }

    public void setSingenum(int singenum) {
        this.singenum = singenum;
    }
}
