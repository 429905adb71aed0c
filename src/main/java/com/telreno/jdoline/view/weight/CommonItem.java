/*
 * Mutable holder that pairs a title string with an integer icon id; the constructor sets both, and
 * each can be replaced through its setter.
 */
package com.telreno.jdoline.view.weight;

public class CommonItem {
    private String mItemTitle;
    private int mIconId;

    public CommonItem(String title, int icon){
        mItemTitle = title;
        mIconId = icon;
    }

    public int getIconId() {
        return mIconId;
    }

    public String getItemTitle() {
        return mItemTitle;
    }

    public void setIconId(int iconId) {
        mIconId = iconId;
    }

    public void setItemTitle(String mItemTitle) {
        this.mItemTitle = mItemTitle;
    }
}
