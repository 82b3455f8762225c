/*
 * Feeds CatDTO category names to a spinner, using the list_item layout for the closed view and the
 * listview layout for the dropdown rows. Both views show getCatName and gray out the entry at
 * position 0. The closed view also stores its label in a static field, so the label of the last
 * closed view built can be reached from outside the adapter.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.CatDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is used to display a list of categories in a spinner.
 */
@SuppressLint("DefaultLocale")
public class CatagorySpinnerAdapter extends ArrayAdapter<CatDTO> {
    /**
     * Shared by both builders and overwritten on each call; if inflation throws, the view built on
     * an earlier call is returned, or null on the first call.
     */
    View row = null;
    Context mContext;
    List<CatDTO> list = new ArrayList<>();
    int layoutResourceId;
    /**
     * Static, so it holds the label of whichever closed view was built last, across all instances.
     */
    public static TextView label;
    LinearLayout linearLayout;

    /** This is constructor for getting the values of categories list */
    public CatagorySpinnerAdapter(Context context, int textViewResourceId, List<CatDTO> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        list = objects;
        layoutResourceId = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Gives 0 instead of throwing when the list is null.
        int count = 0;
        try {
            count = list.size();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /** This function builds the selected item view; the first entry is shown in gray. */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.list_item, parent, false);
            label = (TextView) row.findViewById(R.id.textView_listview);
            label.setText(list.get(position).getCatName());
            // No else branch resets the color; rows are freshly inflated each time, so the other
            // rows keep the layout's color.
            if (position == 0) {
                label.setTextColor(Color.GRAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /** This function is for getting the values in Drop down list. */
    @SuppressLint("DefaultLocale")
    public View getCustomDropDownView(int position, View convertView,
                                      ViewGroup parent) {
        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.listview, parent, false);
            TextView label = (TextView) row
                    .findViewById(R.id.textView_listview);
            label.setText(list.get(position).getCatName());
            // The dropdown grays only position 0 as well, and uses a local label rather than the
            // static field.
            if (position == 0) {
                label.setTextColor(Color.GRAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
