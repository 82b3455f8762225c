/*
 * An ArrayAdapter that shows the sub-task rows of a task analysis and lets the user edit or delete
 * each one. Each row's edit icon opens a dialog. The dialog is pre-filled from that row, and it
 * keeps the user's choices in fields of the adapter. EditTask then reads those fields and writes
 * them either through HealthandSafetyNewDAO or, when there is no network, through the local
 * RegisterAdapter database. Delete follows the same online/offline split through DeleteJobTask. A
 * new potential hazard can also be added to the server from inside the edit dialog. After a
 * successful edit or delete, the worksheet activity is started again, either TaskAnalysisWorksheet
 * or TaskAnalysisWorksheetOld depending on connectivity at that moment.
 */
package com.jalrora.locknloadhubnz.Adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrora.locknloadhubnz.DAO.HealthandSafetyNewDAO;
import com.jalrora.locknloadhubnz.DTO.AddPotentialDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisDTO;
import com.jalrora.locknloadhubnz.DTO.AnalysisMainDTO;
import com.jalrora.locknloadhubnz.DTO.ContryDTO;
import com.jalrora.locknloadhubnz.DTO.TaskAnalysisInfoDTO;
import com.jalrora.locknloadhubnz.DTO.UtilitiesDTO;
import com.jalrora.locknloadhubnz.MyPrefrences;
import com.jalrora.locknloadhubnz.R;
import com.jalrora.locknloadhubnz.TaskAnalysisWorksheet;
import com.jalrora.locknloadhubnz.TaskAnalysisWorksheetOld;
import com.jalrora.locknloadhubnz.database.RegisterAdapter;
import com.jalrora.locknloadhubnz.utils.AppSession;
import com.jalrora.locknloadhubnz.utils.DialogChooser;
import com.jalrora.locknloadhubnz.utils.ImageFullViewDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Several fields of this adapter are shared working state. They are not per-row data: the edit
 * dialog writes them, and the AsyncTask inner classes read them later. Only one edit dialog should
 * be active at a time, because a second one would overwrite the values of the first.
 */
public class TaskSubListAdapter extends ArrayAdapter<TaskAnalysisInfoDTO>
{
    Context context;

    AppSession appSession;
    private String[] arrUserInfo;

    private Dialog add_hazards_dialog;
    private TextView tvPotential;
    /**
     * These fields hold the current selection in the edit dialog. The hazard ids are a
     * comma-separated string, for example "4,7", and the hazard names are kept in the same order.
     * The control method is "3", "2" or "1", set by the radio buttons. EditTask sends these values
     * exactly as they are.
     */
    String strPotentialHazard = "", strPotentialHazardName = "", strControlMethod = "",
            strSteps = "",
            strResidualRiskAssessmentName="";
    private String strAdd = "";

    /**
     * These fields are reassigned every time showAddDialog builds a dialog, so they always refer
     * to the dialog that was opened last.
     */
    EditText etSequencesteps,etlevelofControl;
    int posi = 0;

    RegisterAdapter registerAdapter;
    String language,category_Id;
    private String[] arrSubInfo = {"", "","","","",""};
    int resource;
    viewHolder holder;
    List<TaskAnalysisInfoDTO> list;
    List<AnalysisMainDTO> listMain;
    /**
     * This list holds the choices offered by the hazard chooser. showAddDialog clears and refills
     * it each time it runs, and a successful AddPotential rebuilds it again.
     */
    private List<UtilitiesDTO> listPotential = new ArrayList<>();
    TaskSubListAdapter listAdapter;
    List<AnalysisDTO> listParent;
    ListView lv;
    int pos;
    /**
     * EditTask fills this array. Index 0 is a status, where "1" means success, and index 1 is the
     * message that is shown in a toast.
     */
    String[] editResult = {"", ""};
    String levelofControl,residualofrskAssessment;
    /**
     * DeleteJobTask fills this array with the same layout, a status at index 0 and a message at
     * index 1. It is replaced on each delete.
     */
    String[] job_arr = new String[2];
    Dialog addDialog;

    /**
     * The list, the main lists and the parent lists are stored by reference. The parent list is
     * later indexed with TaskAnalysisAdapter.whPos to find the main task id that is sent with
     * every edit and delete. The login details are read once here, and their entries 5, 3 and 2
     * are passed to every server call.
     */
    public TaskSubListAdapter(Context context, int resource, List<TaskAnalysisInfoDTO> list,List<AnalysisMainDTO> listMain,List<AnalysisDTO> listParent)
    {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
        this.listMain = listMain;
        this.listParent = listParent;
        appSession = new AppSession(context);
        registerAdapter = new RegisterAdapter(context);
        arrUserInfo = appSession.getTempLoginDetails();
    }


    /**
     * Fills one row and attaches its listeners. The listeners capture this row's position and DTO,
     * so a recycled view always acts on the item it currently shows.
     */
    @Override
    public View getView(final int position, View vv, ViewGroup parent)
    {
        final TaskAnalysisInfoDTO rowItem = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view reuses the holder stored in its tag, so the findViewById lookups only
        // happen when a row is first inflated.
        if (vv == null)
        {
            vv = mInflater.inflate(R.layout.list_item_analysis_subtask, null);
            holder = new viewHolder();
            holder.tvMain = (TextView) vv.findViewById(R.id.tvMain);
            holder.tvBasicSteps = (TextView) vv.findViewById(R.id.tvBasicSteps);
            holder.tvSigHazard = (TextView) vv.findViewById(R.id.tvSigHazard);
            holder.tvControlMethod = (TextView) vv.findViewById(R.id.tvControlMethod);
            holder.tvLevelOfControl = (TextView) vv.findViewById(R.id.tvlevelofcontrol);
            holder.tvResidualAssessment = (TextView) vv.findViewById(R.id.tvresidualriskassessmentname);
            holder.ivEdit = (ImageView) vv.findViewById(R.id.ivEdit);
            holder.ivDelete = (ImageView) vv.findViewById(R.id.ivDelete);
            vv.setTag(holder);
        } else
        {
            holder = (viewHolder) vv.getTag();
        }

        holder.tvMain.setText(rowItem.getSubTitleTask());
        holder.tvBasicSteps.setText(rowItem.getSeqStepJob());
        holder.tvLevelOfControl.setText(rowItem.getLevelofControl());
        Log.i("rowItem.","rowItem.getLevelofControl()>>>>"+rowItem.getLevelofControl());
        // The stored code is turned into a label. For example, "3" shows High and "2" shows
        // Medium, while any other value, including "1", shows Low.
        if (rowItem.getControlMethod().equals("3")) {
            holder.tvControlMethod.setText("High");
        } else if (rowItem.getControlMethod().equals("2")) {
            holder.tvControlMethod.setText("Medium");

        } else {
            holder.tvControlMethod.setText("Low");
        }
        // The residual risk code uses the same three-way mapping as the control method, with Low
        // for anything other than "3" or "2".
        if (rowItem.getResidualRiskAssessment().equals("3")) {
            holder.tvResidualAssessment.setText("High");
        } else if (rowItem.getResidualRiskAssessment().equals("2")) {
            holder.tvResidualAssessment.setText("Medium");

        } else {
            holder.tvResidualAssessment.setText("Low");
        }



        holder.tvSigHazard.setText(rowItem.getPotSignHazardName());
        // Editing copies the row's values into arrSubInfo and opens the dialog pre-filled from the
        // same DTO. The position is passed on so that EditTask can find the sub-task id again.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                arrSubInfo[0] = rowItem.getSeqStepJob();
                arrSubInfo[1] = rowItem.getPotSignHazard();
                arrSubInfo[2] = rowItem.getControlMethod();
                arrSubInfo[3] = rowItem.getTaskListSubId();
                arrSubInfo[4] = rowItem.getLevelofControl();
                arrSubInfo[5] = rowItem.getResidualRiskAssessment();
                showAddDialog(position,rowItem);
            }
        });
        // Nothing is deleted until the user confirms. Choosing "No" only closes the alert.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posi = position;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are you sure you want to delete?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        pos=position;
                        // The position captured when the icon was clicked is passed to the task,
                        // which looks up the sub-task id from it in the background.
                        new DeleteJobTask(posi).execute();
                        dialog.cancel();
                    }
                })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Both info icons open the same full-screen image.
        vv.findViewById(R.id.iv_info_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });

        vv.findViewById(R.id.iv_info_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });
        return vv;
    }

    /**
     * Caches the six text views and two icons of a row. It is stored as the view's tag.
     */
    public static class viewHolder {
        TextView tvMain, tvBasicSteps, tvSigHazard, tvControlMethod, tvLevelOfControl, tvResidualAssessment;
        ImageView ivEdit, ivDelete;
    }

    /**
     * Returns true only when there is an active network and it reports itself as connected. Any
     * Exception or Error is printed and treated as offline, so the callers fall back to the local
     * database.
     */
    public boolean isNetworkAvailable() {
        boolean netConn = false;
        try
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ( (null != networkInfo) && (networkInfo.isConnected()) )
            {
                netConn = true;
            }
        }
        catch(Exception e){
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        }catch(Error error){
            error.printStackTrace();
        }
        return netConn;
    }

    /**
     * Builds a new edit dialog for one row. The row's values are copied into the shared fields,
     * the hazard choices are loaded, the controls are pre-set, and listeners are wired so that
     * Save starts EditTask with the given position. The DTO values are read directly, so a null
     * control method or residual code from the DTO would throw when the radio buttons are pre-set.
     */
    public void showAddDialog(int pos,TaskAnalysisInfoDTO dto) {
        Button btnSave, btnCancel;
        ImageView iv_cross_header,ivAddPHazard;
        RadioButton rbEliminate, rbIsolate, rbMinimise,rbHigh,rbMed,rbLow;

        add_hazards_dialog = new Dialog(context);
        add_hazards_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        add_hazards_dialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        // The dialog cannot be cancelled by back or an outside tap. It closes only through the
        // cross icon, the Cancel button, or a successful save in EditTask, and a failed save
        // leaves it open so the user can retry.
        add_hazards_dialog.setCancelable(false);
        add_hazards_dialog.setContentView(R.layout.add_task_subitem);

        etSequencesteps = (EditText) add_hazards_dialog.findViewById(R.id.etSequencesteps);
        etlevelofControl = (EditText) add_hazards_dialog.findViewById(R.id.etInitial_risk_assesment);
        ivAddPHazard= (ImageView) add_hazards_dialog.findViewById(R.id.ivAddPHazard);
        rbEliminate = (RadioButton) add_hazards_dialog.findViewById(R.id.rbEliminate);
        rbIsolate = (RadioButton) add_hazards_dialog.findViewById(R.id.rbIsolate);
        rbMinimise = (RadioButton) add_hazards_dialog.findViewById(R.id.rbMinimise);
        rbHigh = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_resi_high);
        rbMed = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_resi_mediam);
        rbLow = (RadioButton) add_hazards_dialog.findViewById(R.id.rb_resi_low);
        iv_cross_header = (ImageView) add_hazards_dialog.findViewById(R.id.iv_cross_header);
        btnSave = (Button) add_hazards_dialog.findViewById(R.id.btnSave);
        btnCancel = (Button) add_hazards_dialog.findViewById(R.id.btnCancel);

        tvPotential = (TextView) add_hazards_dialog.findViewById(R.id.tv_potential);

        // The fields start from the row's current values, so saving without touching the hazard,
        // control method or residual risk keeps them.
        strPotentialHazardName = dto.getPotSignHazardName();
        strPotentialHazard = dto.getPotSignHazard();
        strControlMethod = dto.getControlMethod();
        residualofrskAssessment = dto.getResidualRiskAssessment();


        etSequencesteps.setText(dto.getSeqStepJob());
        etlevelofControl.setText(dto.getLevelofControl());
        levelofControl=dto.getLevelofControl();
        if (TextUtils.isEmpty(strPotentialHazardName)) {
            tvPotential.setText(context.getResources().getString(R.string.select_potential));
        } else
            tvPotential.setText(strPotentialHazardName);
        ivAddPHazard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDialog("");
            }
        });

        // Clearing first keeps reopened dialogs from showing duplicate entries.
        listPotential.clear();
        if (isNetworkAvailable())
        {
            // When online, the choices come from the first entry of listMain, so that list must
            // not be empty. Its id and name are copied into UtilitiesDTO objects for the chooser.
            for (int i = 0; i < listMain.get(0).getListPotential().size(); i++)
            {
                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                utilitiesDTO.setId(listMain.get(0).getListPotential().get(i).getCId());
                utilitiesDTO.setName(listMain.get(0).getListPotential().get(i).getCName());
                listPotential.add(utilitiesDTO);
            }
        } else
        {
            // Offline: read the hazards from the local database
            registerAdapter.open();
            List<ContryDTO> listPot = registerAdapter.getPotential();
            registerAdapter.close();
            for (int i = 0; i < listPot.size(); i++)
            {
                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                utilitiesDTO.setId(listPot.get(i).getCId());
                utilitiesDTO.setName(listPot.get(i).getCName());
                listPotential.add(utilitiesDTO);
            }
        }


        // When the chooser finishes, it replaces both the ids and the names as a whole. An empty
        // name list sets the label back to the select prompt.
        final DialogChooser.OnCompleteListener onCompleteListener = new DialogChooser.OnCompleteListener() {
            @Override
            public void onComplete(String ids, String names) {
                strPotentialHazard = ids;
                strPotentialHazardName = names;
                if (TextUtils.isEmpty(strPotentialHazardName))
                    tvPotential.setText(context.getResources().getString(R.string.select_potential));
                else
                    tvPotential.setText(strPotentialHazardName);
            }
        };
        // The chooser is opened with the current comma-separated ids already ticked. Because it
        // receives the shared listPotential, it sees any hazard that AddPotential has just added.
        tvPotential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogChooser dialogChooser = new DialogChooser(context, context.getResources().getString(R.string.select_potential));
                dialogChooser.setList(listPotential);
                String[] strings = strPotentialHazard.split(",");
                List<String> ids = Arrays.asList(strings);
                dialogChooser.setSelected(ids);
                dialogChooser.setOnCompleteListener(onCompleteListener);
                dialogChooser.show();
            }
        });
        // Calling setChecked does not fire the OnClickListeners below, so pre-selecting the
        // buttons leaves the codes copied from the DTO unchanged.
        if(dto.getControlMethod().equals("3"))
        {
            rbEliminate.setChecked(true);

        }else if(dto.getControlMethod().equals("2"))
        {
            rbIsolate.setChecked(true);
        }else
        {
            rbMinimise.setChecked(true);
        }
        if(dto.getResidualRiskAssessment().equals("3"))
        {
            rbHigh.setChecked(true);

        }else if(dto.getResidualRiskAssessment().equals("2"))
        {
            rbMed.setChecked(true);
        }else
        {
            rbLow.setChecked(true);
        }
        // These listeners only react to clicks. A code changes only when the user taps a button;
        // otherwise it keeps the value it started with.
        rbEliminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strControlMethod = "3";
            }
        });

        rbIsolate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strControlMethod = "2";
            }
        });
        rbMinimise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strControlMethod = "1";
            }
        });
        // Each residual button sets the code that is sent on save and a short label.
        rbHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                residualofrskAssessment = "3";
                strResidualRiskAssessmentName="High";
            }
        });

        rbMed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                residualofrskAssessment = "2";
                strResidualRiskAssessmentName="Med";
            }
        });

        rbLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                residualofrskAssessment = "1";
                strResidualRiskAssessmentName="Low";
            }
        });
        iv_cross_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_hazards_dialog.dismiss();
            }
        });

        // The text fields are read only at this point, so typing changes nothing until Save is
        // pressed. The hazard, control and residual values already sit in the fields.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strSteps = etSequencesteps.getText().toString();
                levelofControl = etlevelofControl.getText().toString();
                new EditTask(pos).execute();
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
                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });

        add_hazards_dialog.findViewById(R.id.iv_info_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageFullViewDialog(context, R.drawable.hierarchy).show();
            }
        });
        add_hazards_dialog.show();
    }

    /**
     * Opens a small dialog where the user types a new hazard name. It needs a network connection,
     * because the new entry is created only on the server through AddPotential.
     */
    void AddDialog(String name) {
        addDialog = new Dialog(context);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDialog.getWindow().setBackgroundDrawableResource(R.color.Transparent);
        addDialog.setCancelable(false);
        addDialog.setContentView(R.layout.add_dialog);

        TextView tv_header_maincont = (TextView) addDialog.findViewById(R.id.tv_header);
        TextView tv_mydialog_maincont = (TextView) addDialog.findViewById(R.id.tv_mydialog);
        final EditText et_dialog_maincont = (EditText) addDialog.findViewById(R.id.et_add_dialog);

        final ImageView iv_dialog_maincont = (ImageView) addDialog.findViewById(R.id.iv_cross_header);
        Button btn_save_maincont = (Button) addDialog.findViewById(R.id.btn_save_add_dialog);

        tv_header_maincont.setText("Add Task");
        tv_mydialog_maincont.setText("Name");

        iv_dialog_maincont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });


        // An empty name shows a toast and the dialog stays open. Without a network, only the error
        // toast is shown. The entered name is kept in strAdd so that AddPotential can send it and
        // then find it in the reply.
        btn_save_maincont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                strAdd = et_dialog_maincont.getText().toString();

                if (!strAdd.equals(""))
                {
                    if (isNetworkAvailable()) {

                        new AddPotential().execute();

                    } else
                    {
                        Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                    }

                } else
                    {
                    Toast.makeText(context, "Please enter name.", Toast.LENGTH_SHORT).show();

                }

            }
        });

        addDialog.show();
    }




    /**
     * Sends the new hazard name to the server. On success, it rebuilds the hazard choices from the
     * reply and adds the new entry to the current selection.
     */
    public class AddPotential extends AsyncTask<Void, Void, List<AddPotentialDTO>> {
        ProgressDialog progressDialog;

        @Override
        protected List<AddPotentialDTO> doInBackground(Void... params) {
            // The result has the same shape as the other server calls here. The list comes first,
            // and the first element carries the success flag, the message and the updated hazard
            // list.
            return new HealthandSafetyNewDAO().AddPotential(arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],appSession.getLastID(), strAdd);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait.....");
        }

        @Override
        protected void onPostExecute(List<AddPotentialDTO> result) {
            super.onPostExecute(result);

            try {
                progressDialog.dismiss();

                // A null or empty result shows the server error toast below.
                if (result != null && !result.isEmpty()) {
                    // A status other than "1" shows the server's message, and the add dialog stays
                    // open.
                    if (result.get(0).getSuccess().equals("1"))
                    {

                        // The hazard list in listMain is replaced with the one from the server, so
                        // later dialogs in this adapter offer the new entry even when they are
                        // opened again.
                        listMain.get(0).getListPotential().clear();
                        listMain.get(0).setListPotential(result.get(0).getList());
                        listPotential.clear();
                        for (int i = 0; i < listMain.get(0).getListPotential().size(); i++)
                        {
                            // An entry at index 0 with an empty id is skipped, so it is neither
                            // offered in the chooser nor matched against the new name.
                            if (i==0&&TextUtils.isEmpty(listMain.get(0).getListPotential().get(i).getCId()))
                            {

                            }
                            else
                            {
                                // The entry just added (found by its name) is appended to the
                                // current selection. For example, ids "4,7" plus the new entry's
                                // id 9 become "4,7,9", and its name is appended the same way.
                                if (listMain.get(0).getListPotential().get(i).getCName().equals(strAdd)) {
                                    if (TextUtils.isEmpty(strPotentialHazard))
                                        strPotentialHazard = listMain.get(0).getListPotential().get(i).getCId();
                                    else
                                        strPotentialHazard = strPotentialHazard + "," + listMain.get(0).getListPotential().get(i).getCId();

                                    if (TextUtils.isEmpty(strPotentialHazardName))
                                        strPotentialHazardName = listMain.get(0).getListPotential().get(i).getCName();
                                    else
                                        strPotentialHazardName = strPotentialHazardName + "," + listMain.get(0).getListPotential().get(i).getCName();
                                }

                                UtilitiesDTO utilitiesDTO = new UtilitiesDTO();
                                utilitiesDTO.setId(listMain.get(0).getListPotential().get(i).getCId());
                                utilitiesDTO.setName(listMain.get(0).getListPotential().get(i).getCName());
                                listPotential.add(utilitiesDTO);
                            }
                        }
                        // The label shows the updated name list. The ids were already changed
                        // above, so a later Save includes the new hazard.
                        tvPotential.setText(strPotentialHazardName);
                        addDialog.dismiss();

                    } else
                        Toast.makeText(context, result.get(0).getMsg(), Toast.LENGTH_SHORT).show();

                }

                else
                    Toast.makeText(context, "Server error.", Toast.LENGTH_SHORT).show();
            }

            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the sub-task at the given position. It uses the server when online and the local
     * database otherwise, and then restarts the worksheet on success.
     */
    public class DeleteJobTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;

        public DeleteJobTask(int pos) {
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Connectivity is checked on the background thread. The server and the database calls
            // both return the same status-and-message pair in job_arr.
            if (isNetworkAvailable()) {
                job_arr =
                        new HealthandSafetyNewDAO().DeleteSubtaskTask(arrUserInfo[5], arrUserInfo[3],arrUserInfo[2],appSession.getLastID(),listParent.get(TaskAnalysisAdapter.whPos).getTaskMainId(), list.get(pos).getTaskListSubId());
            } else {

                registerAdapter.open();
                job_arr =  registerAdapter.deleteMultipleTaskSub(listParent.get(TaskAnalysisAdapter.whPos).getTaskMainId(), appSession.getLastID(),list.get(pos).getTaskListSubId());
                registerAdapter.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressDialog.dismiss();

                // Status "1" means the delete succeeded. Either way, the message at index 1 is
                // shown.
                if (job_arr[0].equals("1")) {
                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();

                    // Connectivity is checked again here to choose which worksheet activity to
                    // start. It can differ from the check made before the delete.
                    context.startActivity(new Intent(context, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class));

                } else
                    Toast.makeText(context, job_arr[1], Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any exception while handling the result, for example a null job_arr entry, is
                // reported as a network error.
                e.printStackTrace();
                Toast.makeText(context, MyPrefrences.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Saves the dialog's values for the sub-task at the given position, sending the main task id
     * of the parent selected by TaskAnalysisAdapter.whPos. The save goes through the server when
     * online and through the local database otherwise.
     */
    public class EditTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int pos = 0;

        public EditTask(int pos) {
            this.pos = pos;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Both branches send the same values. These include the comma-separated hazard ids,
            // the control code, the text for level of control, and the residual code.
            if (isNetworkAvailable()) {

                editResult = new HealthandSafetyNewDAO().EditTaskAnalysisSub
                        (arrUserInfo[5], arrUserInfo[3], arrUserInfo[2],
                        appSession.getLastID(),
                        strSteps,strPotentialHazard,strControlMethod,
                        list.get(pos).getTaskListSubId(),
                        listParent.get(TaskAnalysisAdapter.whPos).getTaskMainId()
                        ,levelofControl,  residualofrskAssessment
                        );
            } else {

                registerAdapter.open();
                editResult = registerAdapter.updateTaskAnalysisSub(listParent.get(TaskAnalysisAdapter.whPos).getTaskMainId(), list.get(pos).getTaskListSubId(), strSteps, strPotentialHazard, strControlMethod,levelofControl,residualofrskAssessment);
                registerAdapter.close();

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
                // A null result is reported as a server error. Otherwise, status "1" closes the
                // edit dialog and any other status leaves it open with the returned message.
                if (editResult != null) {
                    if (editResult[0].equals("1")) {
                        add_hazards_dialog.dismiss();
                        Toast.makeText(context, editResult[1], Toast.LENGTH_SHORT).show();
                        // The worksheet is started again so that it shows the saved values; the
                        // adapter's own list is not changed in place.
                        context.startActivity(new Intent(context, isNetworkAvailable() ? TaskAnalysisWorksheet.class : TaskAnalysisWorksheetOld.class));

                    } else
                        Toast.makeText(context, editResult[1], Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class DeleteTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
