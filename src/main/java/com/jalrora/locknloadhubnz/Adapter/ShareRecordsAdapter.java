/*
 * Shows job records with notes, a thumbnail and a check icon, and tracks which records the user
 * has checked. Tapping a row's icon toggles that record in checkedList and redraws every row. It
 * then sets an outside icon, handed in through setIvCheck, to checked only when every record is
 * checked. Callers read the selection through getCheckedList and can preset it with
 * setCheckedList.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.JobRecordsDTO;
import com.jalrora.locknloadhubnz.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordsAdapter extends ArrayAdapter<JobRecordsDTO> {

    /**
     * This is the outside icon. It must be set through setIvCheck before any row icon is tapped,
     * because the click handler writes to it.
     */
    private ImageView ivCheck;
    private List<JobRecordsDTO> list, checkedList = new ArrayList<>();
    private Context context;

    public ShareRecordsAdapter(Context context, int resourceId, List<JobRecordsDTO> items) {
        super(context, resourceId, items);
        this.context = context;
        this.list = items;
    }

    /* private view holder class */
    private class ViewHolder {
        TextView tvNotes;
        ImageView ivImage, ivCheck;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        final JobRecordsDTO dto = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.share_records_list_item, null);
            holder = new ViewHolder();
            holder.tvNotes = (TextView) convertView.findViewById(R.id.tv_notes);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The background is set on every bind because rows are recycled: positions 0, 2, 4 get
        // light gray and odd positions get white.
        if(position%2==0)
            convertView.setBackgroundColor(Color.LTGRAY);
        else
            convertView.setBackgroundColor(Color.WHITE);

        holder.tvNotes.setText(dto.getNotes());
        holder.ivCheck.setImageResource(checkedList.contains(dto) ? R.drawable.checkbox : R.drawable.blank_checkbox);
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(checkedList.contains(dto))
                    checkedList.remove(dto);
                else
                    checkedList.add(dto);

                notifyDataSetChanged();
                // Only the sizes are compared. With 3 records and 3 checked the outer icon shows
                // checked, and unchecking one sets it back to blank.
                ivCheck.setImageResource(checkedList.size() == list.size() ? R.drawable.checkbox : R.drawable.blank_checkbox);
            }
        });

        // TextUtils.isEmpty covers both null and "", so records without an image name show noimage
        // directly.
        if (TextUtils.isEmpty(list.get(position).getImagename())) {
            holder.ivImage.setImageResource(R.drawable.noimage);

        } else {
            // The image name is passed straight to Picasso as the source. noimage shows while
            // loading and on failure, and the result is scaled to 200x200.
            Picasso.with(context)
                    .load(list.get(position).getImagename())
                    .placeholder(R.drawable.noimage)
                    .error(R.drawable.noimage)
                    .resize(200, 200)
                    .into(holder.ivImage);

        }

        return convertView;
    }

    public void setIvCheck(ImageView ivCheck) {
        this.ivCheck = ivCheck;
    }

    /**
     * Returns the live list, so later toggles show up in a reference taken earlier.
     */
    public List<JobRecordsDTO> getCheckedList() {
        return checkedList;
    }

    public void setCheckedList(List<JobRecordsDTO> checkedList) {
        // The entries are copied into the existing list rather than keeping the argument, so a
        // list obtained earlier from getCheckedList stays current.
        this.checkedList.clear();
        this.checkedList.addAll(checkedList);
    }
}
