/*
 * Describes one bottom-bar tab through three resource ids and a selected flag; only the flag can
 * change after construction.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * One tab of the main screen's bottom bar: its icons when selected and not, its title, and
 * whether it is the selected one.
 */
public class NativeGuideBean {

    private int selectImg;
    private int unSelectImg;
    private int text;
    /**
     * The one field with a setter, so a change of tab can only be shown through this flag; the
     * icons and the title stay as built.
     */
    private boolean select;

    public NativeGuideBean(int selectImg, int unSelectImg, int text, boolean select) {
        this.selectImg = selectImg;
        this.unSelectImg = unSelectImg;
        this.text = text;
        this.select = select;
    }

    public int getSelectImg() {
        return selectImg;
    }

    public int getUnSelectImg() {
        return unSelectImg;
    }

    public int getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
