/*
 * Stand-in for the ad service's SDK (a service not rebuilt here): one reason for not wanting an ad, with
 * its second-level options.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private final String name;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public void addOption(FilterWord option) {
        options.add(option);
    }
}
