/*
 * Spinner adapter over HealthJobDTO entries that shows each job's name. The closed spinner uses
 * R.layout.list_item and the drop-down uses R.layout.listview. Both inflate a new row on every
 * call and show position 0 in gray.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.HealthJobDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class HealthJobSpinnerAdapter extends ArrayAdapter<HealthJobDTO> {
    Context mContext;
    /**
     * The field is static, so it holds the label of the last closed-spinner row built by any
     * instance.
     */
    public static TextView label;
    List<HealthJobDTO> list = new ArrayList<HealthJobDTO>();
    LinearLayout linearLayout;
    /**
     * Both view builders share this field. If inflation or binding throws, the previously built
     * row, or null, is returned.
     */
    View row = null;
    int layoutResourceId;

    /*constructor*/
    public HealthJobSpinnerAdapter(Context context, int layoutResourceId, List<HealthJobDTO> list) {
        super(context, layoutResourceId, list);
        mContext = context;
        this.list = list;
        this.layoutResourceId = layoutResourceId;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomDropDownView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        int cn = 0;
        try {
            // A null list throws here, and the count falls back to 0.
            cn = list.size();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error r) {
            r.printStackTrace();
        }
        return cn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);

    }

    /**
     * mContext must be an Activity for the cast. Otherwise the exception is caught and row is
     * returned unchanged.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_item, parent, false);
            label = (TextView) row.findViewById(R.id.textView_listview);
            label.setText(list.get(position).getJobName());
            if (position == 0) {
                label.setTextColor(android.graphics.Color.GRAY);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    @SuppressLint("DefaultLocale")
	public View getCustomDropDownView(int position, View convertView,
                                      ViewGroup parent) {
        try {
            row = ((Activity) mContext).getLayoutInflater().inflate(R.layout.listview, parent, false);
            // A local label is used here, so drop-down rows never replace the static label.
            TextView label = (TextView) row.findViewById(R.id.textView_listview);
            label.setText(list.get(position).getJobName());
            if (position == 0) {
                label.setTextColor(android.graphics.Color.GRAY);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
