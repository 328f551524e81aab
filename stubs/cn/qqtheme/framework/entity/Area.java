/*
 * Stand-in for AndroidPicker's region entities (cn.qqtheme.framework.entity), which no registry here serves:
 * a place by its name, read from the region data with Gson.
 */
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
