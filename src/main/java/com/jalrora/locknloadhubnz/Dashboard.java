/*
 * Builds the home screen from the session's login permission flags: each flag equal to "1" adds a
 * menu entry, and the profile entry is always added. The entries are laid out in rows of three.
 * Each item's view id is set to the entry's numeric id, so onClick can open the matching activity.
 * Before some launches, onClick assigns "Out" to the inherited InOut field; the take-photo icon
 * and label are wired to the same handler.
 */
package com.jalrora.locknloadhubnz;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrora.locknloadhubnz.DTO.MenuDTO;
import com.jalrora.locknloadhubnz.utils.AppSession;

import java.util.ArrayList;
import java.util.List;

public class Dashboard extends MyPrefrences implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        try {

            initHeadernew();
            // The is_tablet resource flag picks the tablet icon variants and an 18sp label size,
            // both here and for every grid item below.
            boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

            findViewById(R.id.iv_take_photo).setOnClickListener(this);
            findViewById(R.id.tv_take_photo).setOnClickListener(this);
            if (isTablet) {
                ((ImageView) findViewById(R.id.iv_take_photo)).setImageResource(R.drawable.camera_icon_tab);
                ((TextView) findViewById(R.id.tv_take_photo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18sp));
            }

            LinearLayout ll_grid = (LinearLayout) findViewById(R.id.ll_grid);

            LayoutInflater inflater = LayoutInflater.from(this);

            // Flags are read at indices 4, 3, 2, 0, 6 and 8, so the array needs at least nine
            // entries. A shorter array or a null entry throws before the grid is built; the catch
            // below swallows that and leaves the grid empty.
            String[] loginPermissions=new AppSession(this).getLoginPermissions();
            // Insertion order is grid order: left to right, then top to bottom.
            List<MenuDTO> menuList = new ArrayList<>();
if(loginPermissions[4].equalsIgnoreCase("1")) {
    MenuDTO menuDTO = new MenuDTO();
    menuDTO.setId(10001);
    menuDTO.setIcon(R.drawable.time_sheet_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.time_sheet_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.time_sheet));
    menuList.add(menuDTO);
}

if(loginPermissions[3].equalsIgnoreCase("1")) {
    MenuDTO menuDTO = new MenuDTO();
    menuDTO.setId(10002);
    menuDTO.setIcon(R.drawable.health_safety_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.health_safety_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.health_and_safety));
    menuList.add(menuDTO);
}

if(loginPermissions[2].equalsIgnoreCase("1")) {
    MenuDTO menuDTO = new MenuDTO();
    menuDTO.setId(10003);
    menuDTO.setIcon(R.drawable.record_of_work_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.record_of_work_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.record_of_work));
    menuList.add(menuDTO);
}


            // The profile entry has no permission check, so the list always holds at least one
            // item. This variable is reused for the remaining entries.
            MenuDTO menuDTO=new MenuDTO();
            menuDTO.setId(10004);
            menuDTO.setIcon(R.drawable.profile_icon);
            if (isTablet) {
                menuDTO.setIcon(R.drawable.profile_icon_tab);
            }
            menuDTO.setName(getResources().getString(R.string.profile));
            menuList.add(menuDTO);

if(loginPermissions[0].equalsIgnoreCase("1")) {
    menuDTO = new MenuDTO();
    menuDTO.setId(10005);
    menuDTO.setIcon(R.drawable.add_job_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.add_job_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.add_job));
    menuList.add(menuDTO);
}
if(loginPermissions[6].equalsIgnoreCase("1")) {
    menuDTO = new MenuDTO();
    menuDTO.setId(10006);
    menuDTO.setIcon(R.drawable.staff_training_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.staff_training_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.staff_training));
    menuList.add(menuDTO);
}
if(loginPermissions[8].equalsIgnoreCase("1")) {
    menuDTO = new MenuDTO();
    menuDTO.setId(10007);
    menuDTO.setIcon(R.drawable.contact_us_icon);
    if (isTablet) {
        menuDTO.setIcon(R.drawable.contact_us_icon_tab);
    }
    menuDTO.setName(getResources().getString(R.string.contact_us));
    menuList.add(menuDTO);
}

            // Lay out the menu items in rows of three
            int entity = menuList.size();
            // The outer loop has no increment because the inner loop advances i. With 5 items, row
            // one takes i = 0..2 and row two takes i = 3..4. The inner loop then runs on to i = 6,
            // which ends the outer loop.
            for (int i = 0; i < entity; ) {

                LinearLayout ll_row = (LinearLayout) inflater.inflate(R.layout.dashboard_row, ll_grid, false);

                ll_grid.addView(ll_row);

                // This loop always runs three times, even after the items run out, so i can pass
                // entity by up to two. The check below skips those empty slots.
                for (int j = 0; j < 3; i++, j++) {

                    if (i < entity) {

                        LinearLayout ll_item = (LinearLayout) inflater.inflate(R.layout.dashboard_item, ll_grid, false);

                        // Because && binds tighter than ||, margins go to the middle column, or to
                        // a last item that sits alone in the first column. With 4 items, item 3 (j
                        // = 0, last) is given margins.
                        if (j == 1 || j == 0 && i == entity - 1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item.getLayoutParams();
                            layoutParams.leftMargin = (int) getResources().getDimensionPixelSize(R.dimen.dp15);
                            layoutParams.rightMargin = (int) getResources().getDimensionPixelSize(R.dimen.dp15);
                        }
                        ((ImageView) ll_item.findViewById(R.id.iv_icon)).setImageResource(menuList.get(i).getIcon());
                        ((TextView) ll_item.findViewById(R.id.tv_name)).setText(menuList.get(i).getName());
                        if (isTablet) {
                            ((TextView) ll_item.findViewById(R.id.tv_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_18sp));
                        }

                        // The ids 10001 to 10007 become view ids so the switch in onClick can tell
                        // the items apart. They must not equal any R.id value used in that switch.
                        ll_item.setId(menuList.get(i).getId());
                        ll_item.setOnClickListener(this);
                        ll_row.addView(ll_item);
                    }
                }
            }
        } catch (Exception ex) {
            // On failure only the stack trace is printed, and the screen keeps whatever views were
            // added before the exception.
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the cases listed here react; a tap on any other view does nothing.
        switch (view.getId()) {
            case 10001:
                // Timesheet, health and safety, records of work, add job and take photo set InOut
                // to "Out" before launching. Profile, staff training and contact us leave it
                // unchanged.
                InOut = "Out";
                startActivity(new Intent(this, Timesheet.class).putExtra("type", "add"));
                break;
            case 10002:
                InOut = "Out";
                startActivity(new Intent(this, HealthandSafety.class).putExtra("type", "add"));
                break;
            case 10003:
                InOut = "Out";
                startActivity(new Intent(this, JobRecordsOfWorks.class).putExtra("type", "add"));
                break;
            case 10004:
               startActivity(new Intent(this, Profile.class));
                break;
            case 10005:
                InOut = "Out";
                startActivity(new Intent(this, AddJob.class));
                break;
            case 10006:
                startActivity(new Intent(this, StaffTraining.class).putExtra("type", "add"));
                break;
            case 10007:
                startActivity(new Intent(this, ContactUs.class));
                break;

            // The icon and its label share one case, so tapping either opens AddRecords.
            case R.id.iv_take_photo:
            case R.id.tv_take_photo:
                InOut = "Out";
                startActivity(new Intent(this, AddRecords.class));
                break;

        }
    }
}
