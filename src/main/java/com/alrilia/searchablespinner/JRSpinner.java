/*
 * A text view that opens a SearchableDialog when clicked and shows the label of the picked item.
 * The spinner keeps the items, the dialog title and a list of selected positions. Each open passes
 * a copy of that list to a new dialog. The dialog's result is reduced to one position, which sets
 * the text and is reported to the OnItemClickListener.
 */
package com.alrilia.searchablespinner;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose items are picked from a searchable list (SearchableDialog). The pick is the
 * item last ticked when the list is confirmed.
 */
public class JRSpinner extends AppCompatTextView {

    public interface OnMultipleSelectListener {
        void onMultipleSelected(List<Integer> selectedPositions);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Item item);
    }

    private Item[] items = new Item[0];
    private String title = "";
    /**
     * Holds positions into items; setItems empties it because old positions would not match new
     * items.
     */
    private ArrayList<Integer> selected = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public JRSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> openList());
    }

    public void setItems(Item[] items) {
        this.items = items;
        selected = new ArrayList<>();
        setText("");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelected(List<Integer> selectedPositions) {
        selected = new ArrayList<>(selectedPositions);
    }

    private void openList() {
        // Passes a copy, so changes made in the dialog cannot reach this field.
        SearchableDialog dialog = SearchableDialog.newInstance(title, new ArrayList<>(selected));
        dialog.setItems(items);
        dialog.setSelectionListener(positions -> {
            // With nothing ticked or no listener set, the pick is dropped and the text stays
            // unchanged.
            if (positions.isEmpty() || itemClickListener == null) return;
            // The last ticked position wins: positions [2, 5] show and report item 5.
            int position = positions.get(positions.size() - 1);
            setText(items[position].label);
            itemClickListener.onItemClick(position, items[position]);
        }, this);
        dialog.show(activity().getSupportFragmentManager(), "JRSpinner");
    }

    private FragmentActivity activity() {
        Context context = getContext();
        while (!(context instanceof FragmentActivity)) context = ((ContextWrapper) context).getBaseContext();
        return (FragmentActivity) context;
    }
}
