/*
 * Displays each AddRecDTO as a row of work, description, an "all" code and a "claimed" code,
 * turning the two codes into labels, and deletes a row after a confirmation dialog. A delete
 * removes the same index from this adapter's list and from four parallel static lists on AddRec,
 * then rebuilds AddRec's four arrays from those lists. The lists must therefore stay index-aligned
 * with the adapter's list, or a delete removes the wrong entries.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.AddRec;
import com.jalrora.locknloadhubnz.DTO.AddRecDTO;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

/**
 * This adapter is used to display of data in Add Rec DataList in Add Rec screen.
 */
public class AddRecDataListAdapter extends ArrayAdapter<AddRecDTO> {
    String language;
    ListView lv;
    List<AddRecDTO> list;
    Context context;
    int resource;

    AppSession appSession;

    /** This is constructor for getting the values during displaying the data in Add Rec DataList.*/
    public AddRecDataListAdapter(Context context, int resource, List<AddRecDTO> objects, ListView lv) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.list = objects;
        this.lv = lv;
    }

    /**This is main function of adapter used to set values on elements of row.*/
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row is inflated on every call and convertView is not reused, so the holder is
        // never stored as a tag.
        View vi = inflater.inflate(resource, parent, false);
        viewHolder holder = new viewHolder();
        holder.tv1 = (TextView) vi.findViewById(R.id.tv_work_restricted);
        holder.tv2 = (TextView) vi.findViewById(R.id.tv_desc);
        holder.tv3 = (TextView) vi.findViewById(R.id.tv_all);
        holder.tv4 = (TextView) vi.findViewById(R.id.tv_claimed);
        holder.iv_delete = (ImageView) vi.findViewById(R.id.iv_delete);
        // tv1 gets the work text and tv3 the description; tv2 and tv4 get labels decoded from the
        // "all" and "claimed" codes below.
        holder.tv1.setText(list.get(position).getWork());
        holder.tv3.setText(list.get(position).getDesc());
        String str_all_new = list.get(position).getAll();
        // "0" shows All and "1" shows Part; any other string shows None.
        if (str_all_new.equals("0")) {
            holder.tv2.setText("All");
        } else if (str_all_new.equals("1")) {
            holder.tv2.setText("Part");
        } else {
            holder.tv2.setText("None");
        }
        // Only "0" shows Carried Out; every other value shows Supervised.
        if (list.get(position).getClaimed().equals("0")) {
            holder.tv4.setText("Carried Out");
        } else {
            holder.tv4.setText("Supervised");
        }
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete this work?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured at bind time is removed from the adapter list and
                        // from each static list, so all five shrink by one at the same index.
                        list.remove(position);
                        AddRec.list_arr_work.remove(position);
                        AddRec.list_arr_desc.remove(position);
                        AddRec.list_arr_claimed.remove(position);
                        AddRec.list_arr_all.remove(position);
                        notifyDataSetChanged();
                        // The arrays are rebuilt so they match the trimmed lists. For example,
                        // three entries with index 1 deleted leave arrays of length 2 that hold
                        // the old entries 0 and 2.
                        AddRec.arr_all = AddRec.list_arr_all.toArray(new String[AddRec.list_arr_all.size()]);
                        AddRec.arr_claimed = AddRec.list_arr_claimed.toArray(new String[AddRec.list_arr_claimed.size()]);
                        AddRec.arr_desc = AddRec.list_arr_desc.toArray(new String[AddRec.list_arr_desc.size()]);
                        AddRec.arr_work = AddRec.list_arr_work.toArray(new String[AddRec.list_arr_work.size()]);
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        return vi;
    }

    /**
     * A plain holder for the row's four TextViews and its delete icon, filled anew on each
     * getView.
     */
    public static class viewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv4;
        ImageView iv_delete;
        TextView tv3;

    }
}
