package com.landaza.smoking.diy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One cigarette: its day (yyyy-MM-dd) and its time (yyyy-MM-dd HH:mm:ss).
 */
public class Smokingmodel extends LitePalSupport {
    private String date;
    private String xxdate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getXxdate() {
        return xxdate;
    }

    public void setXxdate(String xxdate) {
        this.xxdate = xxdate;
    }
}
