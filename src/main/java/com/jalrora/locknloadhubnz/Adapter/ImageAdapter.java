/*
 * Supplies list rows inflated from the layout resource given at construction. Each row's image
 * view and its title and description edit texts are gathered into a new viewHolder. The public
 * static counters and the jobid field are left for other code to read and set, and no method here
 * changes them.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.List;

public class ImageAdapter extends ArrayAdapter<List<String>> implements View.OnClickListener {
    public static int myvar = 0, equip_cout, draw_cout, certi_cout;
    public String jobid;
    public static int mvar = -1;
    List<String> list;
    Context context;
    ListView lv;
    int posi;
    int resource;
    AppSession appSession;
    String delete, edit;
    String language;

    public static class viewHolder {

        ImageView imageView;
        EditText et_title, et_desc;
    }

    /**
     * super receives only the context and the resource, so the list given here is kept in this
     * class's field rather than as the base adapter's items.
     */
    public ImageAdapter(Context c, int resource, List<String> list, ListView lv) {
        super(c, resource);
        context = c;
        this.resource = resource;
        this.list = list;
        this.lv = lv;
    }

    /**
     * Each call inflates a new row from resource instead of reusing convertView, and the holder
     * exists only for the length of this call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View vi = inflater.inflate(resource, parent, false);

        final ImageAdapter.viewHolder holder = new viewHolder();
        holder.imageView = (ImageView) vi.findViewById(R.id.iv_listitem_image);
        holder.et_title = (EditText) vi.findViewById(R.id.et_title_listitem_image);
        holder.et_desc = (EditText) vi.findViewById(R.id.et_desc_listitem_image);


        return vi;
    }

    @Override
    public void onClick(View v) {

    }

}
