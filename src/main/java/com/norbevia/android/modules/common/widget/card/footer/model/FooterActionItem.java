/*
 * Holds the data of one footer action: its text, an optional drawable id, visibility, id and order
 * priority. Actions are ordered by that priority.
 */
package com.norbevia.android.modules.common.widget.card.footer.model;

import android.view.View;

public class FooterActionItem implements Comparable {

    private String actionText;
    private Integer drawableId;
    private View.OnClickListener onClickListener;
    private boolean showAsAction;
    private int orderPriority;
    private int visibility;
    /**
     * The id that FooterView's model lookup matches on when the action is tapped.
     */
    private int itemId;

    /**
     * Raw Comparable: the argument is cast, so comparing with anything but a FooterActionItem
     * throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return comparePriority((FooterActionItem) another);
    }

    public void setItemId(int itemId){
        this.itemId = itemId;
    }

    public int getItemId(){
        return this.itemId;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public Integer getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(Integer drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isShowAsAction() {
        return showAsAction;
    }

    public void setShowAsAction(boolean showAsAction) {
        this.showAsAction = showAsAction;
    }

    public int getOrderPriority() {
        return orderPriority;
    }

    public void setOrderPriority(int orderPriority) {
        this.orderPriority = orderPriority;
    }

    public int getVisibility(){
        return visibility;
    }

    public void setVisibility(int visibility){
        this.visibility = visibility;
    }

    /**
     * Returns the other priority minus this one, so higher priorities sort first. With this at 1
     * and the other at 3 the result is 2, which places this item after the other.
     */
    public int comparePriority(FooterActionItem footerActionItem) {
        return footerActionItem.orderPriority - orderPriority;
    }

}
