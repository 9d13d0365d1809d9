/*
 * Holds an entry as three ints, name, icon and flag; the two-argument constructor leaves icon at
 * 0, so an entry built that way has no icon value unless setIcon is called.
 */
package com.zalsalix.ljl.ui.bean;

public class MenuBean {
    private int flag;
    private int icon;
    private int name;

    public MenuBean(int name, int flag) {
        this.name = name;
        this.flag = flag;
    }

    public MenuBean(int name, int icon, int flag) {
        this.name = name;
        this.icon = icon;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public int getIcon() {
        return icon;
    }

    public int getName() {
        return name;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(int name) {
        this.name = name;
    }
}
