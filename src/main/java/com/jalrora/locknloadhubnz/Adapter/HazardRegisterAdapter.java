package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.HazardInfoDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterCheckDTO;
import com.jalrora.locknloadhubnz.DTO.HazardRegisterSingleDTO;
import com.jalrora.locknloadhubnz.HazardRegister;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter for hazard register rows. Each row can expand to show its details, and its checkbox
 * reflects the server flag when online or the local manager-id list when offline.
 */
public class HazardRegisterAdapter extends ArrayAdapter<HazardInfoDTO> implements View.OnClickListener {
    public static int mvar = -1, cout = 1, myvar, draw_cout, certi_cout;
    public static ArrayList<Boolean> hitList;
    Dialog job_dialog;
    /**
     * Values 1 to 5 send the next picked date to etDate1 through etDate5; any other value writes
     * nothing.
     */
    int wh_date = 0;
    ProgressDialog progressDialog;
    int posi;
    HazardInfoDTO jobitm;
    String[] job_arr = new String[2], info_arr, perm_arr;

    private DatePickerDialog dialog;
    private EditText etDate1, etDate2, etDate3, etDate4, etDate5;
    int fromDay, toDay, fromMonth, toMonth, fromYear, toYear;


    String HDocument = "", HPotentialHarm = "", SignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "", HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "", HDate4 = "", HDate5 = "", hazardSuggestion = "", suggestionUpdate = "";

    /**
     * Result array shared by CheckHazardTask and AddHazardRegisterTask. A "1" in [0] means
     * success, and [1] holds the message.
     */
    String[] serverResult = {"", ""};
    private Dialog add_hazards_dialog;
    float smallestWidth;
    private String str_userid = "";
    private String str_user_type = "";
    private String[] arrUserInfo;

    public String jobid;
    Context context;
    int resource;
    List<HazardInfoDTO> list;
    List<HazardRegisterCheckDTO> listCheck = new ArrayList<>();
    List<HazardRegisterSingleDTO> listInfo = new ArrayList<>();
    ListView lv;
    List<String> listHRCheck;
    private RegisterAdapter registerAdapter;
    AppSession appSession;

    public HazardRegisterAdapter(Context context, int resource, List<HazardInfoDTO> list, ListView lv, List<String> listHRCheck) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
        this.lv = lv;
        this.listHRCheck = listHRCheck;
        cout = 1;
        hitList = new ArrayList<>();
        // hitList gets one false entry for each row present now. getView reads
        // hitList.get(position), so rows added to list after construction need a matching entry or
        // drawing them throws IndexOutOfBoundsException. Because hitList is static, building
        // another adapter resets the expand state seen by every instance.
        for (int i = 0; i < list.size(); i++) {
            hitList.add(i, false);
        }

        appSession = new AppSession(context);
        info_arr = appSession.getTempLoginDetails();
        perm_arr = appSession.getLoginPermissions();
        str_userid = info_arr[3];
        str_user_type = info_arr[2];

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float scaleFactor = metrics.density;

        // Screen size in dp, keeping the smaller side. For 1080 x 1920 px at density 3.0 this is
        // 360 x 640 dp, so smallestWidth is 360 and the phone arrows are used.
        float widthDp = width / scaleFactor;
        float heightDp = height / scaleFactor;
        smallestWidth = Math.min(widthDp, heightDp);

        appSession = new AppSession(context);
        registerAdapter = new RegisterAdapter(context);
        arrUserInfo = appSession.getTempLoginDetails();
        // Local check records for this user and the current last ID, read once at construction.
        listCheck = registerAdapter.getHazardRegisterCheck(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID());
    }

    public static class viewHolder {
        TextView tvTitle, tvSigniRisk, tvTrainingRequired,
                tvpotentialHarm, tvHazardControl, tvDateChecked1, tvDateChecked2, tvDateChecked3, tvDateChecked4, tvDateChecked5;
        ImageView ivArrow, ivE, ivI, ivM, ivEdit, ivDelete, ivInfo1, ivInfo2, ivDetail;
        CheckBox cbCheck;
        RelativeLayout relativeLayout2;
        LinearLayout llHeader, ll_bottom_button_list_jobs;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // A new row view is inflated on every call and convertView is not reused, so every
        // listener is attached fresh each time.
        View vi = inflater.inflate(resource, parent, false);
        // jobitm and current_postion_job hold the last row drawn, not the row the user touches.
        // The click handlers below use the captured final position instead.
        jobitm = list.get(position);
        current_postion_job = position;
        final viewHolder holder = new viewHolder();
        holder.ll_bottom_button_list_jobs = (LinearLayout) vi.findViewById(R.id.ll_bottom_button_list_jobs);
        holder.tvTitle = (TextView) vi.findViewById(R.id.tvTitle);
        holder.ivArrow = (ImageView) vi.findViewById(R.id.ivArrow);
        holder.ivArrow = (ImageView) vi.findViewById(R.id.ivArrow);
        holder.ivDetail = (ImageView) vi.findViewById(R.id.ivDetail);
        holder.tvpotentialHarm = (TextView) vi.findViewById(R.id.tvpotentialHarm);
        holder.tvSigniRisk = (TextView) vi.findViewById(R.id.tvSigniRisk);
        holder.ivInfo1 = (ImageView) vi.findViewById(R.id.iv_info_1);
        holder.ivInfo2 = (ImageView) vi.findViewById(R.id.iv_info_2);
        holder.ivE = (ImageView) vi.findViewById(R.id.ivE);
        holder.ivI = (ImageView) vi.findViewById(R.id.ivI);
        holder.ivM = (ImageView) vi.findViewById(R.id.ivM);
        holder.cbCheck = (CheckBox) vi.findViewById(R.id.cbCheck);
        holder.tvHazardControl = (TextView) vi.findViewById(R.id.tvHazardControl);
        holder.tvTrainingRequired = (TextView) vi.findViewById(R.id.tvTrainingRequired);
        holder.llHeader = (LinearLayout) vi.findViewById(R.id.ll_header);
        holder.relativeLayout2 = (RelativeLayout) vi.findViewById(R.id.rl_subheader_listitem_jobs);
        holder.ivEdit = (ImageView) vi.findViewById(R.id.ivEdit);
        holder.ivDelete = (ImageView) vi.findViewById(R.id.ivDelete);

        holder.tvDateChecked1 = (TextView) vi.findViewById(R.id.tvDateChecked1);
        holder.tvDateChecked2 = (TextView) vi.findViewById(R.id.tvDateChecked2);
        holder.tvDateChecked3 = (TextView) vi.findViewById(R.id.tvDateChecked3);
        holder.tvDateChecked4 = (TextView) vi.findViewById(R.id.tvDateChecked4);
        holder.tvDateChecked5 = (TextView) vi.findViewById(R.id.tvDateChecked5);


        // Above 600 dp the tablet arrow drawables are used. Expanded rows show the sub-header with
        // an up arrow, and collapsed rows hide it and show a down arrow.
        if (smallestWidth > 600) {
            /* If expand show the expand image and layout else dont show*/
            if (hitList.get(position)) {
                holder.relativeLayout2.setVisibility(View.VISIBLE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowup_tab);
            } else {
                holder.relativeLayout2.setVisibility(View.GONE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowdown_tab);
            }
        } else {
            /* If expand show the expand image and layout else dont show*/
            if (hitList.get(position)) {
                holder.relativeLayout2.setVisibility(View.VISIBLE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowup);
            } else {
                holder.relativeLayout2.setVisibility(View.GONE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowdown);
            }
        }


        holder.tvTitle.setText(jobitm.getHDocument());
        holder.tvpotentialHarm.setText(jobitm.getHPotentialHarm());
        if (jobitm.getHSignificantRisk().equals("0")) {
            holder.tvSigniRisk.setText("No");
        } else {
            holder.tvSigniRisk.setText("Yes");
        }

        holder.tvHazardControl.setText(jobitm.getHControl());

        // Only "0" shows No. Any other value, including an empty string, shows Yes.
        if (jobitm.getHTrainingRequired().equals("0")) {
            holder.tvTrainingRequired.setText("No");
        } else {
            holder.tvTrainingRequired.setText("Yes");
        }

        holder.tvDateChecked1.setText(jobitm.getHDate1());

        holder.tvDateChecked2.setText(jobitm.getHDate2());
        holder.tvDateChecked3.setText(jobitm.getHDate3());
        holder.tvDateChecked4.setText(jobitm.getHDate4());
        holder.tvDateChecked5.setText(jobitm.getHDate5());

        // Only the exact string "1" shows the tick and anything else shows the grey cross. The
        // same rule applies to ivI and ivM below.
        if (list.get(position).getHEleminate().equals("1")) {
            holder.ivE.setBackgroundResource(R.drawable.rightnew);
        } else {


            holder.ivE.setBackgroundResource(R.drawable.cross_icon_grey);

        }

        if (list.get(position).getHIsolate().equals("1")) {
            holder.ivI.setBackgroundResource(R.drawable.rightnew);
        } else {


            holder.ivI.setBackgroundResource(R.drawable.cross_icon_grey);

        }

        if (list.get(position).getHMinimise().equals("1")) {
            holder.ivM.setBackgroundResource(R.drawable.rightnew);
        } else {


            holder.ivM.setBackgroundResource(R.drawable.cross_icon_grey);

        }


        // Online, the checkbox and bottom buttons follow the row's Hazardcheck flag, and only "1"
        // counts as checked.
        if (isNetworkAvailable()) {


            if (list.get(position).getHazardcheck().equals("1")) {
                holder.cbCheck.setChecked(true);
                holder.ll_bottom_button_list_jobs.setVisibility(View.VISIBLE);

            } else {
                holder.cbCheck.setChecked(false);
                holder.ll_bottom_button_list_jobs.setVisibility(View.GONE);
            }

        } else {

            // Offline, the checked state comes from the local list of manager ids instead of the
            // server flag. Each non-matching id unchecks the row and a match checks it and stops,
            // so the row ends up checked only when some id matches. When listHRCheck is null or
            // empty the loop never runs, and the checkbox and bottom buttons keep their layout
            // defaults.
            if (listHRCheck != null && listHRCheck.size() > 0) {
                for (int i = 0; i < listHRCheck.size(); i++) {

                    if (list.get(position).getManagerId().equals(listHRCheck.get(i))) {
                        holder.cbCheck.setChecked(true);
                        holder.ll_bottom_button_list_jobs.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        holder.cbCheck.setChecked(false);
                        holder.ll_bottom_button_list_jobs.setVisibility(View.GONE);
                    }
                }
            }

        }








        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // posi is shared by all rows and overwritten by every click. Each task copies it
                // into its own pos when constructed, so later clicks do not change a task already
                // started.
                posi = position;
                if (isNetworkAvailable()) {


                    // A CheckBox has already toggled when its click listener runs, so isChecked()
                    // is the state the user just chose. Checked sends the select call and
                    // unchecked sends the not-select call.
                    if (holder.cbCheck.isChecked()) {
                        new CheckHazardTask(posi, "addhazardRegisterWithselect").execute();
                    } else {

                        new CheckHazardTask(posi, "addhazardRegisterWithNotselect").execute();
                    }


                } else {

                    // Offline, ticking writes the manager id to the local check table and
                    // unticking deletes it. The row's Hazardcheck flag, listHRCheck and the
                    // bottom-button visibility are left as they were.
                    if (holder.cbCheck.isChecked()) {
                        registerAdapter.open();
                        registerAdapter.insertHazardRegisterCheck(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), list.get(posi).getManagerId());
                        registerAdapter.close();
                    } else {
                        registerAdapter.open();
                        registerAdapter.deleteSingleHazardRegisterCheck(list.get(posi).getManagerId(), arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID());
                        registerAdapter.close();
                    }

                }


            }
        });


        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posi = position;

                new RegisterInfo(posi).execute();

            }
        });


        // The details icon appears only when the row has a non-empty suggestion, and the click
        // handler checks again before opening the dialog.
        if (list.get(position).getSuggestion().equalsIgnoreCase("")) {
            holder.ivDetail.setVisibility(View.GONE);
        } else {
            holder.ivDetail.setVisibility(View.VISIBLE);
        }

        holder.ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posi = position;
                if (!list.get(position).getSuggestion().equalsIgnoreCase("")) {
                    Dialog(list.get(position).getSuggestion());
                }

            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posi = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // The captured position is used again here because posi may have
                                // been changed by another row between the prompt and the
                                // confirmation.
                                posi = position;
                                new DeleteJobTask(posi).execute();

                                dialog.cancel();
                            }
                        }).setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });


        holder.llHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posi = position;
                new RegisterInfo(posi).execute();

            }
        });

        holder.ivInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });


        holder.ivInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });


        return vi;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    int current_postion_job;

    /**
     * Shows msg in a scrollable, non-cancelable dialog. The cancel button is the only way out, and
     * it also clears MyPrefrences.popmessage.
     */
    void Dialog(String msg) {
        job_dialog = new Dialog(context);
        job_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        job_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);

        job_dialog.setCancelable(false);
        job_dialog.setContentView(R.layout.dialog_details);

        Button cancel_btn = (Button) job_dialog.findViewById(R.id.cancel_btn);
        TextView tv_multi_job = (TextView) job_dialog.findViewById(R.id.mshg);
        tv_multi_job.setText(msg);
        tv_multi_job.setMovementMethod(new ScrollingMovementMethod());
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                job_dialog.dismiss();
                MyPrefrences.popmessage = "";

            }
        });

        job_dialog.show();


    }


    /**
     * Returns false when there is no active network, when it is not connected, or when the lookup
     * throws.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // if no network is available networkInfo will be null, otherwise check if we are connected
            if (networkInfo != null && networkInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        } catch (Error e) {

            e.printStackTrace();

        }
        return false;
    }


    /**
     * Edit dialog for the record at pos. listInfo must hold at least one entry, and only entry 0
     * is read. The flag fields are seeded from that entry so Save sends the stored values for any
     * radio group the user leaves alone.
     */
    public void showAddDialog(final int pos, final List<HazardRegisterSingleDTO> listInfo) {

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day


        System.out.println("the selected " + mDay);



        // One date picker serves all five date fields, and wh_date, set by the tvD labels, says
        // which field receives the date. It always opens on today's date, not on the date already
        // in the field.
        dialog = new DatePickerDialog(context, new mDateSetListener(), mYear, mMonth, mDay);


        add_hazards_dialog = new Dialog(context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_hazard_register);

        final EditText etIdentifyHazard = (EditText) add_hazards_dialog.findViewById(R.id.etIdentifyHazard);
        final EditText etPotentialHarm = (EditText) add_hazards_dialog.findViewById(R.id.etPotentialHarm);

        RadioButton rbYesSigRisk = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesSigRisk);
        RadioButton rbNoSigRisk = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoSigRisk);

        final EditText etHazardControl = (EditText) add_hazards_dialog.findViewById(R.id.etHazardControl);
        // Let the field scroll its own text instead of the surrounding dialog while touched
        etHazardControl.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etHazardControl) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & android.view.MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        RadioButton rbYesTraiReq = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesTraiReq);
        RadioButton rbNoTraiReq = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoTraiReq);

        etDate1 = (EditText) add_hazards_dialog.findViewById(R.id.etDate1);
        etDate2 = (EditText) add_hazards_dialog.findViewById(R.id.etDate2);
        etDate3 = (EditText) add_hazards_dialog.findViewById(R.id.etDate3);
        etDate4 = (EditText) add_hazards_dialog.findViewById(R.id.etDate4);
        etDate5 = (EditText) add_hazards_dialog.findViewById(R.id.etDate5);


        ImageView iv_cross_header = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
        Button btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
        Button btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);

        TextView tvD5 = (TextView) add_hazards_dialog.findViewById(R.id.tvD5);


        TextView tvD1 = (TextView) add_hazards_dialog.findViewById(R.id.tvD1);
        TextView tvD2 = (TextView) add_hazards_dialog.findViewById(R.id.tvD2);
        TextView tvD3 = (TextView) add_hazards_dialog.findViewById(R.id.tvD3);
        TextView tvD4 = (TextView) add_hazards_dialog.findViewById(R.id.tvD4);

        final EditText etHazardSuggestion = (EditText) add_hazards_dialog.findViewById(R.id.et_hazard_suggestion);
        // The suggestion box works like the hazard-control field: it keeps the touch stream until
        // the finger lifts, so its text scrolls instead of the dialog.
        etHazardSuggestion.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_hazard_suggestion) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & android.view.MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        etIdentifyHazard.setText(listInfo.get(0).getHDocument());
        etPotentialHarm.setText(listInfo.get(0).getHPotentialHarm());
        etHazardControl.setText(listInfo.get(0).getHControl());
        etDate1.setText(listInfo.get(0).getHDate1());
        etDate2.setText(listInfo.get(0).getHDate2());
        etDate3.setText(listInfo.get(0).getHDate3());
        etDate4.setText(listInfo.get(0).getHDate4());
        etDate5.setText(listInfo.get(0).getHDate5());
        etHazardSuggestion.setText(listInfo.get(0).getSuggestion());

        if (listInfo.get(0).getSuggestionUpdate().equalsIgnoreCase("yes")) {
            add_hazards_dialog.findViewById(R.id.ll_suggestion).setVisibility(View.VISIBLE);
        } else {
            add_hazards_dialog.findViewById(R.id.ll_suggestion).setVisibility(View.VISIBLE);
        }

        HTrainingRequired = listInfo.get(0).getHTrainingRequired();
        HEleminate = listInfo.get(0).getHEleminate();
        HIsolate = listInfo.get(0).getHIsolate();
        HMinimise = listInfo.get(0).getHMinimise();
        SignificantRisk = listInfo.get(0).getHSignificantRisk();


        if (listInfo.get(0).getHSignificantRisk().equals("1")) {
            rbYesSigRisk.setChecked(true);
        } else {
            rbNoSigRisk.setChecked(true);
        }


        tvD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 1;
                dialog.show();
            }
        });

        tvD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 2;
                dialog.show();
            }
        });


        tvD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 3;
                dialog.show();
            }
        });

        tvD4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wh_date = 4;
                dialog.show();
            }
        });


        tvD5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wh_date = 5;

                dialog.show();
            }
        });


        if (listInfo.get(0).getHTrainingRequired().equals("1")) {
            rbYesTraiReq.setChecked(true);
        } else {
            rbNoTraiReq.setChecked(true);
        }

        // The three risk levels map one-to-one onto the flags. Low sets HEleminate, moderate sets
        // HIsolate and high sets HMinimise, each to "1" with the other two set to "0".
        RadioButton rbLow = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_low);
        rbLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "1";
                HIsolate = "0";
                HMinimise = "0";
            }
        });


        RadioButton rbModerate = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_moderate);
        rbModerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "0";
                HIsolate = "1";
                HMinimise = "0";
            }
        });
        RadioButton rbHigh = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_high);
        rbHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HEleminate = "0";
                HIsolate = "0";
                HMinimise = "1";
            }
        });


        // The flags are checked in E, I, M order, so the first "1" wins. If none is "1", no level
        // is preselected and the three flags keep their stored values.
        if (listInfo.get(0).getHEleminate().equals("1")) {
            rbLow.setChecked(true);
        } else if (listInfo.get(0).getHIsolate().equals("1")) {
            rbModerate.setChecked(true);
        } else if (listInfo.get(0).getHMinimise().equals("1")) {
            rbHigh.setChecked(true);
        }


        rbNoSigRisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignificantRisk = "0";


            }
        });


        rbNoTraiReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HTrainingRequired = "0";


            }
        });
        rbYesSigRisk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignificantRisk = "1";


            }
        });


        rbYesTraiReq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HTrainingRequired = "1";


            }
        });


        iv_cross_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                add_hazards_dialog.dismiss();

            }
        });


        // Text fields are read at click time. The risk, significance and training flags come from
        // the fields the radio listeners set.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HDate1 = etDate1.getText().toString();
                HDate2 = etDate2.getText().toString();
                HDate3 = etDate3.getText().toString();
                HDate4 = etDate4.getText().toString();
                HDate5 = etDate5.getText().toString();
                HControl = etHazardControl.getText().toString();
                HDocument = etIdentifyHazard.getText().toString();
                HPotentialHarm = etPotentialHarm.getText().toString();
                hazardSuggestion = etHazardSuggestion.getText().toString();
                // hazardSuggestion and suggestionUpdate are not constructor arguments; the task
                // reads these outer fields in doInBackground.
                suggestionUpdate = listInfo.get(0).getSuggestionUpdate();


                // The id passed here (the local row id) is used only by the offline path. The
                // online call takes the hid and main id from list at pos.
                new AddHazardRegisterTask(listInfo.get(0).getManagerId(), HDocument, HPotentialHarm, SignificantRisk, HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, pos).execute();

            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();

            }
        });


        add_hazards_dialog.findViewById(R.id.iv_info_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });

        add_hazards_dialog.findViewById(R.id.iv_info_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix).show();
            }
        });

        add_hazards_dialog.findViewById(R.id.iv_info_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });


        add_hazards_dialog.show();

    }


    class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        /**
         * Writes the date as day-month-year with no zero padding. DatePicker months start at 0, so
         * day 5 with monthOfYear 2 gives "5-3-" followed by the year. Fields 1, 2, 3 and 5 get a
         * trailing space and field 4 does not, and Save sends the text as it stands.
         */
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;


            // The from* fields receive the chosen date whichever field is targeted. The display
            // field is the only thing that differs between branches.
            if (wh_date == 1) {


                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                etDate1.setText(new StringBuilder()
                        .append(mDay).append("-").append(mMonth + 1)
                        .append("-").append(mYear).append(" "));


            } else if (wh_date == 2) {

                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                etDate2.setText(new StringBuilder()
                        .append(mDay).append("-").append(mMonth + 1)
                        .append("-").append(mYear).append(" "));

            } else if (wh_date == 3) {


                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                etDate3.setText(new StringBuilder()
                        .append(mDay).append("-").append(mMonth + 1)
                        .append("-").append(mYear).append(" "));

            } else if (wh_date == 4) {

                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                etDate4.setText(new StringBuilder()
                        .append(mDay).append("-").append(mMonth + 1)
                        .append("-").append(mYear).append(""));
            } else if (wh_date == 5) {

                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;

                etDate5.setText(new StringBuilder()
                        .append(mDay).append("-").append(mMonth + 1)
                        .append("-").append(mYear).append(" "));
            }

        }

    }


    /**
     * Posts a tick or untick for the row at pos. A "1" in serverResult[0] means success, and
     * serverResult[1] is the message shown either way.
     */
    public class CheckHazardTask extends AsyncTask<Void, Void, Void> {
        int pos = 0;

        String method = "";

        public CheckHazardTask(int posi, String method) {
            this.pos = posi;
            this.method = method;
        }

        @Override
        protected Void doInBackground(Void... params) {

            serverResult = new HealthandSafetyNewDAO().CheckHazard(
                    method, arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), list.get(pos).getHid());

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                progressDialog.dismiss();
                if (serverResult != null) {
                    if (serverResult[0].equals("1")) {
                        Toast.makeText(context, serverResult[1], Toast.LENGTH_SHORT).show();

                        // The row's flag before the call decides the direction. A checked row
                        // reverts its hid to HazardMainId and clears the flag. An unchecked row
                        // takes the new hid from serverResult[2] and sets the flag, so a success
                        // reply to a select call must carry three entries. Any exception here,
                        // such as from a shorter array, is caught after the progress dialog is
                        // dismissed and leaves the row unchanged with no message.
                        if (list.get(pos).getHazardcheck().equals("1")) {
                            list.get(pos).setHid(list.get(pos).getHazardMainId());
                            list.get(pos).setHazardcheck("0");

                        } else {
                            list.get(pos).setHid(serverResult[2]);
                            list.get(pos).setHazardcheck("1");

                        }
                        notifyDataSetChanged();


                    } else {

                        Toast.makeText(context, serverResult[1], Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Saves the edited record. Online it goes to the server with the row's hid and main id plus
     * the suggestion fields. Offline it updates the local record by Hid (its own row id), with "0"
     * as the last argument.
     */
    public class AddHazardRegisterTask extends AsyncTask<Void, Void, Void> {
        String Hid = "", HDocument = "", HPotentialHarm = "", SignificantRisk = "", HEleminate = "", HIsolate = "", HMinimise = "", HControl = "", HTrainingRequired = "", HDate1 = "", HDate2 = "", HDate3 = "", HDate4 = "", HDate5 = "";
        int pos = 0;

        public AddHazardRegisterTask(String Hid, String HDocument, String HPotentialHarm, String SignificantRisk, String HEleminate, String HIsolate, String HMinimise, String HControl, String HTrainingRequired, String HDate1, String HDate2, String HDate3, String HDate4, String HDate5, int pos) {
            this.Hid = Hid;
            this.HDocument = HDocument;
            this.HPotentialHarm = HPotentialHarm;
            this.SignificantRisk = SignificantRisk;
            this.HEleminate = HEleminate;
            this.HIsolate = HIsolate;
            this.HMinimise = HMinimise;
            this.HControl = HControl;
            this.HTrainingRequired = HTrainingRequired;
            this.HDate1 = HDate1;
            this.HDate2 = HDate2;
            this.HDate3 = HDate3;
            this.HDate4 = HDate4;
            this.HDate5 = HDate5;
            this.pos = pos;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Connectivity is checked again on the worker thread, so the path taken reflects the
            // network when the task runs, not when Save was pressed.
            if (isNetworkAvailable()) {
                serverResult = new HealthandSafetyNewDAO().EditHazardReg(

                        arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID()
                        , HDocument, HPotentialHarm, SignificantRisk,
                        HEleminate, HIsolate, HMinimise, HControl, HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5
                        , list.get(pos).getHid(), list.get(pos).getHazardMainId(), hazardSuggestion, suggestionUpdate);
            } else {
                registerAdapter.open();
                serverResult = registerAdapter.updateHazards(Hid, HDocument, HDocument, HPotentialHarm,
                        SignificantRisk, HEleminate, HIsolate, HMinimise, HControl,
                        HTrainingRequired, HDate1, HDate2, HDate3, HDate4, HDate5, "0");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                progressDialog.dismiss();
                if (serverResult != null) {
                    // On success the dialog closes and HazardRegister is started again to reload
                    // the list, rather than the row being updated in place. A null result shows
                    // a message.
                    if (serverResult[0].equals("1")) {

                        add_hazards_dialog.dismiss();
                        context.startActivity(new Intent(context, HazardRegister.class));
                    } else {

                        Toast.makeText(context, "" + serverResult[1].toString(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Deletes the row at pos. Online it deletes by hid and main id; offline it deletes by manager
     * id from the local table.
     */
    public class DeleteJobTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;

        public DeleteJobTask(int posi) {
            this.pos = posi;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                job_arr = new HealthandSafetyNewDAO()
                        .deleteHazardRegister(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), list.get(pos).getHid(), list.get(pos).getHazardMainId());
            } else {
                registerAdapter.open();
                job_arr = registerAdapter.deleteSingleHazardRegister(list.get(pos).getManagerId());
                registerAdapter.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();
                // A null or too-short job_arr is caught below and reported as
                // MyPrefrences.NETWORK_ERROR.
                if (job_arr[0].equals("1")) {
                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, HazardRegister.class));

                } else {
                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }


    /**
     * Loads the full record for the row at pos. It opens the edit dialog only when entry 0 reports
     * success "1"; otherwise that entry's message is shown.
     */
    public class RegisterInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;

        public RegisterInfo(int posi) {
            this.pos = posi;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (isNetworkAvailable()) {
                listInfo = new HealthandSafetyNewDAO().getSingleHazardRegister(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), list.get(pos).getHid(), list.get(pos).getHazardMainId());
            } else {
                registerAdapter.open();
                listInfo = registerAdapter.getSingleHazards(list.get(pos).getManagerId());
                registerAdapter.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {

                progressDialog.dismiss();
                if (listInfo != null) {
                    if (listInfo.size() > 0) {
                        if (listInfo.get(0).getSuccess().equals("1")) {

                            showAddDialog(posi, listInfo);


                        } else {

                            Toast.makeText(context, listInfo.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Null, empty and failing results all fall back to
                        // MyPrefrences.MSG_FROM_SERVER.
                        Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();


                }
            } catch (Exception e) {
                e.printStackTrace();

                Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();

            }
        }
    }


}
