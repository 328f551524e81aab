/*
 * Stand-in for AndroidPicker's Province (cn.qqtheme.framework.entity), which no registry here serves.
 */
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
