/*
 * Full-screen multi-select dialog that lets the user search a list of items and confirm a set of
 * selected indices into a JRSpinner. newInstance passes the title and the preselected ids through
 * the argument bundle, which onCreate reads back. setItems and setSelectionListener must be called
 * before the dialog is shown. onCreateView finds the views; onViewCreated then builds a
 * multi-select SearchableAdapter and wires up search, clear, confirm and cancel, or dismisses at
 * once when no items were set. The dialog and the adapter each hold their own copy of the selected
 * ids, and every click updates both.
 */
package com.alrilia.searchablespinner;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchableDialog extends androidx.fragment.app.DialogFragment {
    private RecyclerView recyclerView;
    private SearchableAdapter adapter;
    private EditText searchInput;
    private ImageView clearButton;

    private CardView cardView;
    private View cancelButton;
    private Button confirmButton;

    private TextView titleView;

    private JRSpinner.OnMultipleSelectListener selectionListener;
    private JRSpinner spinner;

    private Item[] items;
    private String title;
    private List<Integer> selectedIds;

    /**
     * ids must actually be an ArrayList, or the cast throws ClassCastException.
     */
    public static SearchableDialog newInstance(String title, List<Integer> ids)
    {
        SearchableDialog fragment = new SearchableDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putIntegerArrayList("selected", (ArrayList<Integer>) ids);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public SearchableDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog's window exists by then. It makes the dialog fill
            // the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        confirmButton.setVisibility(View.VISIBLE);

        // items is a plain field that is not kept in the arguments. Without a setItems call, the
        // dialog closes right away.
        if(items != null) {
            titleView.setText(title);
            adapter = new SearchableAdapter(true, new SearchableAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Pair<Integer, Item> item, int pos) {
                    // Clicks change nothing when no selection listener was supplied.
                    if (selectionListener != null) {
                        // A click toggles the item: an already-selected index is removed from both
                        // the dialog list and the adapter, otherwise it is added to both.
                        if (selectedIds.contains(item.first)) {
                            for(int i=0; i< selectedIds.size();i++) {
                                if(selectedIds.get(i).equals(item.first)){
                                    selectedIds.remove(i);
                                    adapter.removeSelection(item.first);
                                    return;
                                }
                            }
                        } else {
                            selectedIds.add(item.first);
                            adapter.addSelection(item.first);
                        }
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter copies selectedIds, so the two lists are kept in step only by the click
            // handler above.
            adapter.setItemsWithSelection(items, selectedIds);
            recyclerView.setAdapter(adapter);

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every keystroke using the whole current text, not just the
                    // change.
                    adapter.filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The clear button is shown only while there is search text.
                    if (!s.toString().isEmpty()) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText("") also fires onTextChanged, which filters with an empty query and
                    // matches everything, and afterTextChanged, which hides the button.
                    adapter.resetFilter();
                    searchInput.setText("");
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder displayText = new StringBuilder();

                    // Comma-separated labels of the selected items
                    for (int i = 0; i < items.length; i++) {
                        // Labels are appended in item order, not click order. For example, with
                        // selected {2, 0} and items A, B, C, the text becomes "A, C".
                        if (displayText.length() == 0 && selectedIds.contains(i)) {
                            displayText.append(items[i].label);
                        }else if(selectedIds.contains(i)) {
                            displayText.append(", ").append(items[i].label);
                        }
                    }

                    spinner.setText(displayText);
                    // Hands over the dialog's own list object, and that same list is cleared in
                    // onDismiss.
                    spinner.setSelected(selectedIds);
                    if (selectionListener != null) {
                        selectionListener.onMultipleSelected(selectedIds);
                    }
                    dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Setting a listener makes the card clickable, so taps on it are consumed there and do
            // nothing.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else{
            dismiss();
        }
    }

    public void setItems(Item[] items) {
        this.items = items;
    }

    public void setSelectionListener(JRSpinner.OnMultipleSelectListener selectionListener, JRSpinner spinner)
    {
        this.selectionListener = selectionListener;
        this.spinner = spinner;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close, whether confirm, cancel or any other dismiss.
        selectedIds.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.SearchableDialogStyle);
        // selectedIds is only created when the arguments carry a title. newInstance always
        // supplies both the title and the id list.
        if (getArguments() != null && getArguments().getString("title") != null) {
            title = getArguments().getString("title");

            selectedIds = new ArrayList<>(getArguments().getIntegerArrayList("selected"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field that onViewCreated uses is looked up here.
        View view = inflater.inflate(R.layout.dialog_searchable, container, false);

        searchInput = view.findViewById(R.id.search_input);
        recyclerView = view.findViewById(R.id.recycler_view);

        titleView = view.findViewById(R.id.title_text);

        clearButton = view.findViewById(R.id.clear_button);
        cancelButton = view.findViewById(R.id.cancel_view);
        cardView = view.findViewById(R.id.card_view);
        confirmButton = view.findViewById(R.id.confirm_button);

        return view;
    }
}
