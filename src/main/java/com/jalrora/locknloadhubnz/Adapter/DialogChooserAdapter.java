/*
 * Lists UtilitiesDTO names in a chooser, each row with a checkbox bound to the item's selected
 * flag. In multi-select mode, which is the default, tapping a row flips that item's flag and
 * redraws the list. In single-selection mode the checkbox is hidden and the row takes no clicks of
 * its own. The mode flag is read on every getView call.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.R;

import java.util.ArrayList;
import java.util.List;

public class DialogChooserAdapter extends ArrayAdapter<UtilitiesDTO> {

    private LayoutInflater mInflater;
    /**
     * Points to the same list the superclass holds, so toggling selection here changes the objects
     * getItem returns.
     */
    private List<UtilitiesDTO> list = new ArrayList<>();
    private boolean isSingleSelection = false;

    public DialogChooserAdapter(Context context, List<UtilitiesDTO> list) {
        super(context, R.layout.dialog_chooser_list_item, list);
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Does not refresh the list itself; rows already on screen change only when getView runs for
     * them again.
     */
    public void setSingleSelection(boolean singleSelection) {
        isSingleSelection = singleSelection;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dialog_chooser_list_item, parent, false);

            holder = new Holder();

            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final UtilitiesDTO s = getItem(position);
        // When the item is null, the recycled row keeps its previous text and check state.
        if (s != null) {
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            holder.tvName.setText("" + s.getName());
            holder.cbCheck.setChecked(s.isSelected());

        }
        // Both branches set visibility and the listener on every bind because a recycled row keeps
        // whatever the previous mode left on it.
        if (isSingleSelection) {
            holder.cbCheck.setVisibility(View.GONE);
            // Clearing the listener and the clickable flag keeps the row from consuming taps in
            // single-selection mode.
            holder.llItem.setOnClickListener(null);
            holder.llItem.setClickable(false);
        } else {
            holder.cbCheck.setVisibility(View.VISIBLE);
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on the item at this row's position, e.g. false to true, then
                    // notifyDataSetChanged redraws so the checkbox shows the new state.
                    list.get(position).setSelected(!list.get(position).isSelected());
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's views in the convertView tag so recycled rows skip findViewById.
     */
    private static class Holder {
        LinearLayout llItem;
        TextView tvName;
        CheckBox cbCheck;
    }
}
