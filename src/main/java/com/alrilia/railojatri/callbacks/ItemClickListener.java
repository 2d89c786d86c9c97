package com.alrilia.railojatri.callbacks;

/**Receives clicks on list items.*/
public interface ItemClickListener {
    /**
     * Called with the clicked item's adapter position; no range is enforced here.
     */
    void onItemClick(int position);
}
