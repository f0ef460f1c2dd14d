/*
 * Stores one day as a LitePal record together with that day's cigarettes. The list starts empty,
 * and the getter returns the live list rather than a copy.
 */
package com.landaza.smoking.diy.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

/**
 * One day (yyyy-MM-dd) and the cigarettes recorded on it.
 */
public class SmokingdateModel extends LitePalSupport {
    private String date;
    private List<Smokingmodel> smokingmodels = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Smokingmodel> getSmokingmodels() {
        return smokingmodels;
    }
}
