/*
 * Stand-in for AndroidPicker's County (cn.qqtheme.framework.entity), which no registry here serves.
 */
package cn.qqtheme.framework.entity;

public class County extends Area {
}
