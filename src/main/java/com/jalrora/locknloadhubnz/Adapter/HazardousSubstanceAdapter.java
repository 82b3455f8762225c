/*
 * Binds hazardous-substance records to expandable list rows and lets the user edit or delete each
 * one. getView inflates a fresh row per call, restores its open or closed state from the static
 * hitList flags, and wires the edit, delete, header and info-image taps. An edit tap runs
 * RegisterInfo, which loads the record (and, online, the substance choices) before showAddDialog
 * builds a prefilled form; the form's values go into shared outer fields that EditSubstanceTask
 * then sends. DeleteJobTask, RegisterInfo and EditSubstanceTask each use the server when a network
 * is connected and the local RegisterAdapter database otherwise, while UpdateTask adds a new
 * substance name through the server only. A successful edit or delete starts the
 * HazardousSubstances screen again so the list is rebuilt.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.HazardSubstanceMainDTO;
import com.jalrora.locknloadhubnz.DTO.HazardousSubstanceDTO;
import com.jalrora.locknloadhubnz.DTO.ResultDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.HazardousSubstances;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The list passed in is kept by reference in list and indexed by adapter position, so hitList,
 * mvar, posi and pos all hold positions in that same list.
 */
public class HazardousSubstanceAdapter extends ArrayAdapter<HazardousSubstanceDTO> implements View.OnClickListener{

    Context context;
    int resource;
    List<HazardousSubstanceDTO> list;
    HazardousSubstanceDTO jobitm;
    public String jobid;
    int current_postion_job;
    /**
     * Position of the row whose detail panel is open, or -1 when none is. It is static, so all
     * instances share it, and each constructor resets it to -1.
     */
    public static int mvar = -1;
    public static int cout = 1;
    public static int myvar;

    /**
     * One flag per list position that tells getView whether that row's detail panel is shown. It
     * is static and rebuilt all-false by each constructor, so a new adapter starts with every row
     * closed.
     */
    public static ArrayList<Boolean> hitList;
    public static int draw_cout=0;
    ProgressDialog progressDialog;
    AppSession appSession;
    String[] info_arr,perm_arr;
    /**
     * Shorter screen side in density-independent pixels, worked out in the constructor. Values
     * above 600 select the _tab arrow drawables.
     */
    float smallestWidth;
    ListView lv;
    /**
     * Position of the row last tapped (edit, delete or header). RegisterInfo's result passes it on
     * to showAddDialog.
     */
    int posi;
    int pos;
    String edit;
    String delete;
    public static int certi_cout = 0;
    /**
     * Tells the shared DatePickerDialog which field to write to: 1 for etDate, 2 for etReviewDate.
     * tvD1 and tvD2 set it just before they open the picker.
     */
    int wh_date = 0;
    private Dialog add_hazards_dialog;
    private DatePickerDialog dialog;
    int fromYear, fromMonth, fromDay;
    int toYear, toMonth, toDay;
    private EditText etDate;
    private EditText etReviewDate;
    RegisterAdapter registerAdapter;
    private String[] arrUserInfo;
    String language;
    /**
     * Form values read by EditSubstanceTask. showAddDialog seeds the three flags from the stored
     * record, the radio buttons overwrite them with "0" or "1", and btnSave fills the text fields
     * just before the task starts.
     */
    String Supplier = "";
    String ClothingRequired = "";
    String HazardPotential = "";
    String Date = "";
    String ReviewDate = "";
    String ActionRecommended = "";
    String SaferAlternative = "";
    String Material = "";
    TextView tvSubstance;
    /**
     * Choices for the substance picker. RegisterInfo refreshes them when online, and UpdateTask
     * refreshes them after a new name is added.
     */
    List<UtilitiesDTO> substanceList = new ArrayList<>();
    /**
     * ID of the chosen substance, which btnSave copies into Material. It starts as the stored
     * record's material value.
     */
    String substanceId = "";
    private Dialog dialogAdd;

    public HazardousSubstanceAdapter(Context context, int resource, List<HazardousSubstanceDTO> list,ListView lv) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
        this.lv = lv;
        cout = 1;
        mvar = -1;

        // Gives hitList exactly one false entry per item so getView can index it by position. An
        // empty list gives an empty hitList.
        hitList = new ArrayList<Boolean>();
        for (int i = 0; i < list.size(); i++) {
            hitList.add(i, false);
        }
        appSession = new AppSession(context);
        info_arr = appSession.getTempLoginDetails();
        perm_arr = appSession.getLoginPermissions();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        float dpi = displayMetrics.density;
        // Pixels are divided by density to get dp. For example, 1200 x 1920 px at density 2.0 is
        // 600 x 960 dp, so smallestWidth is 600; that is not above 600, so the phone drawables are
        // used.
        float wi = (float) width / (float) dpi;
        float hi = (float) height / (float) dpi;
        smallestWidth = Math.min(wi, hi);
        appSession = new AppSession(context);
        registerAdapter = new RegisterAdapter(context);
        // Login details: entries 5, 3 and 2, together with appSession.getLastID(), are passed to
        // every server call in this class.
        arrUserInfo = appSession.getTempLoginDetails();

    }

    /**
     * Inflates a new row on every call and never reuses convertView, so all row state must come
     * from list and hitList. jobitm and current_postion_job are overwritten with whichever row was
     * bound last.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View vi = inflater.inflate(resource, parent, false);
        jobitm = list.get(position);
        current_postion_job = position;
        final viewHolder holder = new viewHolder();
        holder.tvTitle = (TextView) vi.findViewById(R.id.tvTitle);
        holder.ivArrow = (ImageView) vi.findViewById(R.id.ivArrow);
        holder.tvSubstance = (TextView) vi.findViewById(R.id.tvSubstance);
        holder.tvSafer = (TextView) vi.findViewById(R.id.tvSafer);
        holder.ivSupplier = (ImageView) vi.findViewById(R.id.ivSupplier);
        holder.ivPotential = (ImageView) vi.findViewById(R.id.ivPotential);
        holder.ivProtective = (ImageView) vi.findViewById(R.id.ivProtective);
        holder.tvAction = (TextView) vi.findViewById(R.id.tvAction);
        holder.tvReviewDate = (TextView) vi.findViewById(R.id.tvReviewDate);
        holder.relativeLayout1 = (RelativeLayout) vi.findViewById(R.id.rl_header_listitem_mng_jobs);
        holder.relativeLayout2 = (RelativeLayout) vi.findViewById(R.id.rl_subheader_listitem_jobs);
        holder.ivEdit = (ImageView) vi.findViewById(R.id.ivEdit);
        holder.ivDelete = (ImageView) vi.findViewById(R.id.ivDelete);
        holder.ivInfo1 = (ImageView) vi.findViewById(R.id.iv_info_1);
        holder.ivInfo2 = (ImageView) vi.findViewById(R.id.iv_info_2);

        // The tablet and phone branches differ only in the arrow drawable. In both, the panel's
        // visibility follows this position's hitList flag.
        if (smallestWidth > 600) {
            if (hitList.get(position)) {
                holder.relativeLayout2.setVisibility(View.VISIBLE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowup_tab);
            } else {
                holder.relativeLayout2.setVisibility(View.GONE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowdown_tab);
            }
        } else {
            if (hitList.get(position)) {
                holder.relativeLayout2.setVisibility(View.VISIBLE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowup);
            } else {
                holder.relativeLayout2.setVisibility(View.GONE);
                holder.ivArrow.setBackgroundResource(R.drawable.arrowdown);
            }
        }

        holder.tvTitle.setText(jobitm.getDate());
        holder.tvAction.setText(jobitm.getActionRecommended());
        holder.tvReviewDate.setText(jobitm.getReviewDate());
        holder.tvSafer.setText(jobitm.getSaferAlternative());
        holder.tvSubstance.setText(jobitm.getMaterial());

        // Each yes/no field shows a tick only for the exact string "1". Any other value, including
        // "0" or an empty string, shows the grey cross.
        if (jobitm.getSupplier().equals("1")) {
            holder.ivSupplier.setBackgroundResource(R.drawable.rightnew);
        } else {
            holder.ivSupplier.setBackgroundResource(R.drawable.cross_icon_grey);
        }

        if (jobitm.getHazardPotential().equals("1")) {
            holder.ivPotential.setBackgroundResource(R.drawable.rightnew);
        } else {
            holder.ivPotential.setBackgroundResource(R.drawable.cross_icon_grey);
        }

        if (jobitm.getClothingRequired().equals("1")) {
            holder.ivProtective.setBackgroundResource(R.drawable.rightnew);
        } else {
            holder.ivProtective.setBackgroundResource(R.drawable.cross_icon_grey);
        }

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored in posi because RegisterInfo's result reads the outer
                // posi, not the task's own copy, when it opens the form.
                posi = position;
                new RegisterInfo(posi).execute();


            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                posi = position;
                // Deletion waits for a confirmation dialog. Only Yes starts DeleteJobTask, with
                // the tapped position; No just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete?");
                builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        pos = position;
                        new DeleteJobTask(posi).execute();
                        dialog.cancel();
                    }
                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        holder.relativeLayout1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                posi = position;
                if (smallestWidth > 600) {

                    // Opens this row when none is open: it scrolls the list to the row, shows the
                    // panel, records the row in mvar and sets its flag so a later getView keeps it
                    // open.
                    if (mvar == -1) {

                        lv.setSelection(position);
                        holder.relativeLayout2.setVisibility(View.VISIBLE);
                        holder.ivArrow.setBackgroundResource(R.drawable.arrowup_tab);
                        mvar = position;
                        for (int i = 0; i < list.size(); i++) {
                            hitList.add(i, false);
                        }
                        hitList.set(position, true);

                        pos = position;

                    } else {

                        // While mvar is set, any header tap lands here. It closes the tapped row's
                        // panel, clears that position's flag and resets mvar, so the next header
                        // tap opens a row.
                        holder.relativeLayout2.setVisibility(View.GONE);
                        holder.ivArrow.setBackgroundResource(R.drawable.arrowdown_tab);
                        mvar = -1;
                        hitList.set(position, false);

                    }

                } else {

                    if (mvar == -1) {

                        lv.setSelection(position);
                        holder.relativeLayout2.setVisibility(View.VISIBLE);
                        holder.ivArrow.setBackgroundResource(R.drawable.arrowup);
                        mvar = position;
                        for (int i = 0; i < list.size(); i++) {
                            hitList.add(i, false);
                        }
                        hitList.set(position, true);
                        pos = position;


                    } else {

                        holder.relativeLayout2.setVisibility(View.GONE);
                        holder.ivArrow.setBackgroundResource(R.drawable.arrowdown);
                        mvar = -1;
                        hitList.set(position, false);

                    }

                }

            }
        });



        holder.ivInfo1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both info icons open the same risk assessment matrix image in a full-screen
                // dialog.
                final ImageFullViewDialog message = new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix);
                message.show();
            }
        });

        holder.ivInfo2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final ImageFullViewDialog message = new ImageFullViewDialog(context, R.drawable.risk_assesssment_matrix);
                message.show();
            }
        });

        return vi;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Holds one row's looked-up views. getView creates a new holder per call, and the header
     * listener uses it to toggle that row's panel and arrow in place.
     */
    public static class viewHolder {
        TextView tvTitle,tvSubstance,tvSafer,tvAction,tvReviewDate;
        ImageView ivArrow,ivSupplier,ivPotential,ivProtective,ivEdit,ivDelete,ivInfo1,ivInfo2;
        RelativeLayout relativeLayout1;
        RelativeLayout relativeLayout2;
    }

    public class DeleteJobTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;


        public DeleteJobTask(int pos)
        {
            this.pos=pos;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

        }

        protected Void doInBackground(Void... params) {


            // Online, the server deletes by the record's HSubsId; offline, the local database
            // deletes the same ID. Either way, the two-element [status, message] result goes into
            // the shared job_arr.
            if (isNetworkAvailable()) {
                job_arr = new HealthandSafetyNewDAO().DeleteHazardousSubstance(arrUserInfo[5],arrUserInfo[3],arrUserInfo[2],appSession.getLastID(),list.get(pos).getHSubsId());
            } else {
                registerAdapter.open();
                job_arr = registerAdapter.deleteSingleHazardousSub(list.get(pos).getHSubsId());
                registerAdapter.close();
            }

            return null;
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            try {

                progressDialog.dismiss();


                // Status "1" shows the message and starts HazardousSubstances so the list is
                // rebuilt; any other status only shows the message. If job_arr is null or too
                // short, the catch shows the network error text.
                if (job_arr[0].equals("1")) {

                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
                    context.startActivity(new Intent(context, HazardousSubstances.class));

                } else {
                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {

                ex.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();

            }
        }
    }

    public boolean isNetworkAvailable() {


        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Returns true only when an active network exists and reports itself connected. No
            // network, a disconnected one, or any thrown Exception or Error gives false.
            if ((netInfo != null) && (netInfo.isConnected())) {


                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        } catch (Error er) {
            er.printStackTrace();
        }
        return false;
    }

    /**
     * Filled by RegisterInfo. Element 0 carries the success flag, the message and the record list
     * that showAddDialog reads from.
     */
    List<HazardSubstanceMainDTO> listInfo = new ArrayList<>();
    /**
     * Shared [status, message] result of DeleteJobTask, read in its onPostExecute.
     */
    String[] job_arr = new String[2];

    public class RegisterInfo extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;

        public RegisterInfo(int pos)
        {
            this.pos=pos;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");

        }

        protected Void doInBackground(Void... params) {

            // Loads the single record by the tapped row's HSubsId: from the server when connected,
            // and from the local table otherwise.
            if (isNetworkAvailable()) {
                listInfo = new HealthandSafetyNewDAO().SingleHazardousSubstanceInfo(arrUserInfo[5],arrUserInfo[3],arrUserInfo[2],appSession.getLastID(),list.get(pos).getHSubsId());
            } else {
                registerAdapter.open();
                listInfo = registerAdapter.getSiteHazardousList(list.get(pos).getHSubsId());
                registerAdapter.close();
            }

            // Online, the substance list is fetched from the server too. If the call fails, does
            // not report "1" or is not made (offline), substanceList keeps its earlier contents.
            ResultDTO resultDTO = isNetworkAvailable() ? new HealthandSafetyNewDAO().substanceChemical(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID()) : null;
            if (resultDTO != null){
                if (resultDTO.getSuccess().equalsIgnoreCase("1")){
                    if (resultDTO.getList() != null){
                        substanceList = resultDTO.getList();
                    }
                }
            }

            return null;
        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            try {

                progressDialog.dismiss();

                // The form opens only when the result is non-empty and its first element reports
                // "1". A null or empty result, or any exception while the form is built, shows the
                // generic server message instead.
                if (listInfo != null) {

                    if (listInfo.size() > 0) {

                        if (listInfo.get(0).getSuccess().equals("1")) {

                            // Passes the outer posi, the position recorded by the last row tap,
                            // rather than this task's own pos.
                            showAddDialog(posi, listInfo);

                        } else {
                            Toast.makeText(context, listInfo.get(0).getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();

                }
            } catch (Exception ex) {

                ex.printStackTrace();
                Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showAddDialog(int pos, final List<HazardSubstanceMainDTO> listInfo)

    {
        // One DatePickerDialog, opened at today's date, serves both date fields. wh_date tells
        // mDateSetListener which field to fill.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("the selected " + mDay + "----" + pos);
        dialog = new DatePickerDialog(context, new mDateSetListener(), mYear, mMonth,
                mDay);

        add_hazards_dialog = new Dialog(context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        // The dialog is not cancelable, so Back does not close it. Only the header cross, Cancel
        // or a successful save dismiss it.
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_hazardous_substance);

        etDate = (EditText) add_hazards_dialog.findViewById(R.id.etDate);
        final EditText etSaferAlt = (EditText) add_hazards_dialog.findViewById(R.id.etSaferAlt);
        etReviewDate = (EditText) add_hazards_dialog.findViewById(R.id.etReviewDate);
        final RadioButton rbYesSupplier = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesSupplier);
        final RadioButton rbNoSupplier = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoSupplier);
        tvSubstance = (TextView) add_hazards_dialog.findViewById(R.id.tv_substance);
        tvSubstance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when substanceList has entries. The user makes a single
                // choice, and onCompleteListener writes it into tvSubstance and substanceId.
                if (substanceList != null && substanceList.size() != 0) {
                    DialogChooser dialogChooser = new DialogChooser(context, "Select substance chemical, material or solvent");
                    dialogChooser.setList(substanceList);
                    dialogChooser.setSingleSelection();
                    dialogChooser.setOnCompleteListener(onCompleteListener);
                    dialogChooser.show();
                } else {
                    Toast.makeText(context, "Please add record", Toast.LENGTH_LONG).show();
                }
            }
        });

        add_hazards_dialog.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens DialogAdd for a new substance name. Its UpdateTask reads the dialogAdd
                // field to close it after a successful add.
                dialogAdd = new DialogAdd(context);
                dialogAdd.show();
            }
        });

        final RadioButton rbYesProtect = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesProtect);
        final RadioButton rbNoProtect = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoProtect);
        final RadioButton rbYesHazardPot = (RadioButton) add_hazards_dialog.findViewById(R.id.rbYesHazardPot);
        final RadioButton rbNoHazardPot = (RadioButton) add_hazards_dialog.findViewById(R.id.rbNoHazardPot);
        final EditText etAction = (EditText) add_hazards_dialog.findViewById(R.id.etAction);
        final TextView tvD1 = (TextView) add_hazards_dialog.findViewById(R.id.tvD1);
        final TextView tvD2 = (TextView) add_hazards_dialog.findViewById(R.id.tvD2);
        final ImageView iv_cross_header = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
        final Button btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
        final Button btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);

        // Every field is prefilled from the first record inside the first result element.
        etDate.setText(listInfo.get(0).getList().get(0).getDate());
        etSaferAlt.setText(listInfo.get(0).getList().get(0).getSaferAlternative());
        etReviewDate.setText(listInfo.get(0).getList().get(0).getReviewDate());
        // substanceId starts as the stored material value, so saving without picking a substance
        // sends that value back unchanged.
        substanceId = listInfo.get(0).getList().get(0).getMaterial();
        tvSubstance.setText(listInfo.get(0).getList().get(0).getMaterial());
        etAction.setText(listInfo.get(0).getList().get(0).getActionRecommended());

        if (listInfo.get(0).getList().get(0).getSupplier().equals("1")) {
            rbYesSupplier.setChecked(true);
        } else {
            rbNoSupplier.setChecked(true);
        }

        // The flags start as the stored strings, so an untouched radio group sends back exactly
        // what was loaded. The click listeners below replace a flag with "0" or "1" only when its
        // button is tapped.
        Supplier = listInfo.get(0).getList().get(0).getSupplier();
        ClothingRequired = listInfo.get(0).getList().get(0).getClothingRequired();
        HazardPotential = listInfo.get(0).getList().get(0).getHazardPotential();

        if (listInfo.get(0).getList().get(0).getHazardPotential().equals("1")) {
            rbYesHazardPot.setChecked(true);
        } else {
            rbNoHazardPot.setChecked(true);
        }

        if (listInfo.get(0).getList().get(0).getClothingRequired().equals("1")) {
            rbYesProtect.setChecked(true);
        } else {
            rbNoProtect.setChecked(true);
        }


        tvD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showing the picker so the chosen date lands in the date field, not
                // the review date.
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


        rbNoSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplier = "0";
            }
        });

        rbNoProtect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClothingRequired = "0";
            }
        });

        rbYesSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Supplier = "1";
            }
        });

        rbYesProtect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClothingRequired = "1";
            }
        });

        rbYesHazardPot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HazardPotential = "1";
            }
        });

        rbNoHazardPot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HazardPotential = "0";
            }
        });

        iv_cross_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();
            }
        });

        // The text is read into the shared fields before the task starts, because
        // EditSubstanceTask reads them on its background thread. The form stays open until the
        // task reports success.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Date = etDate.getText().toString();
                ReviewDate = etReviewDate.getText().toString();
                ActionRecommended = etAction.getText().toString();
                SaferAlternative = etSaferAlt.getText().toString();
                Material = substanceId;
                // pos here is the parameter that RegisterInfo passed in from posi.
                new EditSubstanceTask(pos).execute();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                add_hazards_dialog.dismiss();
            }
        });
        add_hazards_dialog.show();

    }

    class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            int mYear = year;
            int mMonth = monthOfYear;
            int mDay = dayOfMonth;

            // Writes day-month-year, adding one to the zero-based month and ending with a space.
            // For example, dayOfMonth 7, monthOfYear 0 and year y give "7-1-y ".
            if (wh_date == 1) {

                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etDate.setText(new StringBuilder().append(mDay).append("-")
                        .append(mMonth + 1).append("-").append(mYear).append(" "));

            } else if (wh_date == 2) {

                // Both branches store the pick in the from* fields; only the target text field
                // differs.
                fromYear = year;
                fromMonth = monthOfYear;
                fromDay = dayOfMonth;
                etReviewDate.setText(new StringBuilder().append(mDay).append("-")
                        .append(mMonth + 1).append("-").append(mYear).append(" "));
            }
        }
    }

    /**
     * Sends the edited fields for row pos, to the server if online and to the local database
     * otherwise. Only status "1" closes the form and restarts the list screen. Any other status
     * or an exception leaves the form open and shows a message.
     */
    public class EditSubstanceTask extends AsyncTask<Void, Void, Void> {
        /**
         * List position whose HSubsId identifies the record to update.
         */
        int pos = 0;

        public EditSubstanceTask(int pos) {
            this.pos = pos;
        }


        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }


        protected Void doInBackground(final Void... params) {

            // The server call takes the record ID last, while the local update takes it first. The
            // remaining fields follow each method's own order, and both return the [status,
            // message] pair into statusInfo.
            if (isNetworkAvailable()) {
                statusInfo = new HealthandSafetyNewDAO().EditHazardousSubstance(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), Date,
                        Material, Supplier, HazardPotential, SaferAlternative, ActionRecommended,
                        ReviewDate, ClothingRequired, list.get(pos).getHSubsId());
            } else {
                registerAdapter.open();
                statusInfo = registerAdapter.updateHazardousSubstance(list.get(pos).getHSubsId(), Date, Material, Supplier, HazardPotential, SaferAlternative,
                        ActionRecommended, ReviewDate, ClothingRequired);
                registerAdapter.close();
            }
            return null;

        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            try {

                progressDialog.dismiss();

                if (statusInfo != null) {
                    if (statusInfo[0].equals("1")) {
                        add_hazards_dialog.dismiss();
                        context.startActivity(new Intent(context, HazardousSubstances.class));
                    } else {
                        Toast.makeText(context, statusInfo[1], Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {

                Toast.makeText(context, MyPrefrences.MSG_FROM_SERVER, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shared [status, message] result of the edit. It starts as two empty strings so reading an
     * index before any update does not fail.
     */
    String[] statusInfo = {"", ""};


    public class CheckHazardTask extends AsyncTask<Void, Void, Void> {
        int pos = 0;
        String method = "";

        public CheckHazardTask(int pos, String method) {
            this.pos = pos;
            this.method = method;
        }


        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");

        }


        protected Void doInBackground(final Void... params) {


            return null;

        }

        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            try {

                progressDialog.dismiss();

                if (statusInfo != null) {

                    if (statusInfo[0].equals("1")) {
                        Toast.makeText(context, statusInfo[1], Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(context, statusInfo[1], Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {


            }
        }
    }

    /**
     * Small dialog that asks for a new substance name and hands it to UpdateTask.
     */
    class DialogAdd extends Dialog {
        private Context context;
        private InputMethodManager mgr;
        private EditText etName;
        private String name = "";

        public DialogAdd(Context context) {
            super(context);
            try {
                this.context = context;
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.add_dialog);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                setCanceledOnTouchOutside(false);
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The keyboard starts hidden, and the window resizes when the keyboard appears.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                ((TextView) findViewById(R.id.tv_header)).setText(context.getResources().getString(R.string.add));
                ((TextView) findViewById(R.id.tv_mydialog)).setText(context.getResources().getString(R.string.name));
                etName = (EditText) findViewById(R.id.et_add_dialog);

                findViewById(R.id.btn_save_add_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is trimmed first, so input made only of spaces counts as empty
                        // and shows the prompt instead of starting the task.
                        name = etName.getText().toString().trim();
                        if (TextUtils.isEmpty(name)){
                            toastMessage(DialogAdd.this.context, "Please enter name.");
                        } else {
                            mgr.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                            new UpdateTask().execute(name);
                        }
                    }
                });
                findViewById(R.id.iv_cross_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mgr.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a new substance name on the server, with no connectivity check and no offline path,
     * then refreshes the picker data and the form.
     */
    public class UpdateTask extends AsyncTask<String, Void, ResultDTO> {
        ProgressDialog progressDialog;
        String name = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected ResultDTO doInBackground(String... name) {
            ResultDTO resultDTO = null;
            // Any exception leaves resultDTO null, and onPostExecute then shows the network error
            // text.
            try {
                this.name = name[0];
                resultDTO = new HealthandSafetyNewDAO().addSubstanceChemical(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2], appSession.getLastID(), this.name);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultDTO;
        }

        @Override
        protected void onPostExecute(ResultDTO resultDTO) {
            super.onPostExecute(resultDTO);
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (resultDTO != null) {
                    // On "1" the add dialog closes, and substanceList is replaced with the
                    // returned list when there is one. A status other than "1" leaves both dialogs
                    // as they are and shows no message.
                    if (resultDTO.getSuccess().equalsIgnoreCase("1")) {
                        if (dialogAdd != null && dialogAdd.isShowing()) {
                            dialogAdd.dismiss();
                        }
                        if (resultDTO.getList() != null) {
                            substanceList = resultDTO.getList();
                        }

                        // With a non-empty new ID, the name is appended to substanceList and, when
                        // the form's substance view exists, selected as the current substance, so
                        // saving the form sends the new ID.
                        if (!TextUtils.isEmpty(resultDTO.getId())) {
                            UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                            utilitiesDTO.setId(resultDTO.getId());
                            utilitiesDTO.setName(name);
                            substanceList.add(utilitiesDTO);

                            if (tvSubstance != null) {
                                tvSubstance.setText(name);
                                substanceId = resultDTO.getId();
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastMessage(context, e.getMessage());
            }
        }
    }

    public void toastMessage(final Context c, final String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {
        @Override
        public void onComplete(String idList, String nameList) {

            try {
                // Only a non-empty idList changes the selection. The chooser's id and name strings
                // are stored exactly as received.
                if (!TextUtils.isEmpty(idList)) {
                    tvSubstance.setText(nameList);
                    substanceId = idList;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };
}
