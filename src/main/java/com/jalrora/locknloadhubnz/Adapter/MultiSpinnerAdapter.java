/*
 * Supplies spinner rows of country names, building both the selected view and each drop-down row
 * from the listview layout. Both views set the item's getCName() at their position and grey out
 * position 0, so the first item stands apart from the rest. getCount reports the size of the
 * shared list.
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

import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class MultiSpinnerAdapter extends ArrayAdapter<ContryDTO> {

    /**
     * Starts empty and is the same list the base adapter fills through add and addAll, so the
     * spinner shows those items unless this field is replaced.
     */
    List<ContryDTO> list = new ArrayList<ContryDTO>();
    Context mContext;
    LinearLayout linearLayout;
    /**
     * Static, so it points at the label of the last view built by getCustomView in any instance.
     */
    public static TextView label;
    int id;
    int layoutResourceId;
    /**
     * Shared across calls and overwritten by each view built; if inflating throws, the row from
     * the previous call is returned.
     */
    View row = null;

    public MultiSpinnerAdapter(Context context, int layoutResourceId,
                               int textViewResourceId) {
        this(context, layoutResourceId, textViewResourceId, new ArrayList<ContryDTO>());
    }

    /**
     * Private, so the public constructor always passes a new empty list, which becomes both the
     * list field and the base adapter's items.
     */
    private MultiSpinnerAdapter(Context context, int layoutResourceId,
                                int textViewResourceId, List<ContryDTO> items) {
        super(context, layoutResourceId, textViewResourceId, items);
        this.list = items;
        this.mContext = context;
        this.id = textViewResourceId;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Returns 0 if the size lookup throws.
        int result = 0;
        try {
            result = list.size();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * convertView is not reused and a new row is inflated per call; only position 0 gets a color
     * here, so other rows keep the layout's text color.
     */
    public View getCustomView(final int position, View convertView,
                              ViewGroup parent) {
        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.listview, parent, false);
            label = (TextView) row.findViewById(R.id.textView_listview);

            label.setText(list.get(position).getCName());

            if (position == 0) {
                label.setTextColor(Color.GRAY);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;
    }

    @SuppressLint("DefaultLocale")
    public View getCustomDropDownView(final int position, View convertView,
                                      ViewGroup parent) {

        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.listview, parent, false);
            // A local label, unlike getCustomView, so drop-down rows leave the static label
            // unchanged.
            TextView label = (TextView) row.findViewById(R.id.textView_listview);

            label.setText(list.get(position).getCName());

            if (position == 0) {
                label.setTextColor(Color.GRAY);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return row;

    }
}
