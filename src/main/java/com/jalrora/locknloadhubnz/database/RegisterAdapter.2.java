package com.jalrora.locknloadhubnz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;
import com.jalrora.locknloadhubnz.DTO.SelfSafteyCheckListInfoDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes rows of the SELFSAFETYINSPECTIONCHECKLIST table. Every column name used below
 * must match that table's schema exactly, and insert, update and the reader must agree on them, or
 * values are lost or the read fails.
 */
public class RegisterAdapter {

    private final Context context;
    private DataBaseHelper dbHelper;
    /**
     * Insert uses this field as it stands and never opens it. Update assigns it from dbHelper and
     * closes it before returning.
     */
    public SQLiteDatabase db;

    /**
     * Writes one new checklist row from positional String arguments. Update takes them in the same
     * order, so a swap at a call site silently stores answers in the wrong columns. Parameter
     * names drop the separator: s_1310 is section 13 item 10, and s_1311 is section 13 item 11,
     * not section 131.
     */
    public void insertSelfSafetyInspectionChecklist(String MyManagerId,  String main_health_id,  String ItemInfoId,
    String side,
    String safety,
    String employer,
    String inspection_by,
    String date,
    String email,

    String s_11,
    String s_12,
    String s_13,
    String s_14,
    String s_15,


    String s_21,
    String s_22,
    String s_23,
    String s_24,

    String s_31,
    String s_32,
    String s_33,
    String s_34,

    String s_41,
    String s_42,
    String s_43,
    String s_44,

    String s_51,
    String s_52,
    String s_53,
    String s_54,
    String s_55,
    String s_56,
    String s_57,
    String s_58,

    String s_61,
    String s_62,
    String s_63,
    String s_64,
    String s_65,
    String s_66,
    String s_67,

    String s_71,
    String s_72,
    String s_73,

    String s_81,

    String s_91,
    String s_92,
    String s_93,

    String s_101,
    String s_102,
    String s_103,
    String s_104,
    String s_105,
    String s_106,
    String s_107,
    String s_108,

    String s_111,
    String s_112,
    String s_113,

    String s_121,
    String s_122,
    String s_123,

    String s_131,
    String s_132,
    String s_133,
    String s_134,
    String s_135,
    String s_136,
    String s_137,
    String s_138,
    String s_139,
    String s_1310,
    String s_1311,

    String s_141,
    String s_142,
    String s_143,
    String s_144,

    String s_151,
    String s_1511,
    String s_152,
    String s_1522,
    String s_153)
    {
        // A key put twice keeps only the last value. A null argument is stored as SQL NULL, not as
        // an empty string.
        ContentValues newValues = new ContentValues();

        // Assign values for each Column.

        newValues.put("ItemInfoId", ItemInfoId);
        // Section 15 does not follow the s_<section><item> pattern. s_153 goes to
        // fh_15_Excavations, s_151 and s_1511 go to fh_15_1_a and fh_15_1_b, and s_152 and s_1522
        // go to fh_15_2_a and fh_15_2_b.
        newValues.put("fh_15_Excavations", s_153);
        newValues.put("fh_15_2_b", s_1522);
        newValues.put("fh_15_2_a", s_152);
        newValues.put("fh_15_1_b", s_1511);
        newValues.put("fh_15_1_a", s_151);
        newValues.put("l_14_4", s_144);
        newValues.put("l_14_3", s_143);
        newValues.put("l_14_2", s_142);
        newValues.put("l_14_1", s_141);
        newValues.put("s_13_11", s_1311);
        newValues.put("s_13_10", s_1310);
        newValues.put("s_13_9", s_139);
        newValues.put("s_13_8", s_138);
        newValues.put("s_13_7", s_137);
        newValues.put("s_13_6", s_136);
        newValues.put("s_13_5", s_135);
        newValues.put("s_13_4", s_134);
        newValues.put("s_13_3", s_133);
        newValues.put("s_13_2", s_132);
        newValues.put("s_13_1", s_131);
        newValues.put("t_12_3", s_123);
        newValues.put("t_12_2", s_122);
        newValues.put("t_12_1", s_121);
        newValues.put("c_11_3", s_113);
        newValues.put("c_11_2", s_112);
        newValues.put("c_11_1", s_111);
        newValues.put("ee_10_8", s_108);
        newValues.put("ee_10_7", s_107);
        newValues.put("ee_10_6", s_106);
        newValues.put("ee_10_5", s_105);
        newValues.put("ee_10_4", s_104);
        newValues.put("ee_10_3", s_103);
        newValues.put("ee_10_2", s_102);
        newValues.put("ee_10_1", s_101);
        newValues.put("wgc_9_3", s_93);
        newValues.put("wgc_9_2", s_92);
        newValues.put("wgc_9_1", s_91);
        newValues.put("e_8_1", s_81);
        newValues.put("cae_7_3", s_73);
        newValues.put("cae_7_2", s_72);
        newValues.put("cae_7_1", s_71);
        newValues.put("chle_6_7", s_67);
        newValues.put("chle_6_6", s_66);
        newValues.put("chle_6_5", s_65);
        newValues.put("chle_6_4", s_64);
        newValues.put("chle_6_3", s_63);
        newValues.put("chle_6_2", s_62);
        newValues.put("chle_6_1", s_61);
        newValues.put("fafp_5_8", s_58);
        newValues.put("fafp_5_7", s_57);
        newValues.put("fafp_5_6", s_56);
        newValues.put("fafp_5_5", s_55);
        newValues.put("fafp_5_4", s_54);
        newValues.put("fafp_5_3", s_53);
        newValues.put("fafp_5_2", s_52);
        newValues.put("fafp_5_1", s_51);
        newValues.put("pse_4_4", s_44);
        newValues.put("pse_4_3", s_43);
        newValues.put("pse_4_2", s_42);
        newValues.put("pse_4_1", s_41);
        newValues.put("gsta_3_4", s_34);
        newValues.put("gsta_3_3", s_33);
        newValues.put("gsta_3_2", s_32);
        newValues.put("gsta_3_1", s_31);
        newValues.put("sf_2_4", s_24);
        newValues.put("sf_2_3", s_23);
        newValues.put("sf_2_2", s_22);
        newValues.put("sf_2_1", s_21);
        newValues.put("sc_1_5", s_15);
        newValues.put("sc_1_4", s_14);
        newValues.put("sc_1_3", s_13);
        newValues.put("sc_1_2", s_12);
        newValues.put("sc_1_1", s_11);
        // MyManagerId is read back into the result through setId, and ItemInfoId through
        // setidInfo.
        newValues.put("MyManagerId", MyManagerId);
        // main_health_id is stored under the column name HealthId, not under its parameter name.
        newValues.put("HealthId",main_health_id);
        newValues.put("side",side);
        newValues.put("safety",safety);

        newValues.put("employer",employer);
        newValues.put("inspection_by",inspection_by);
        newValues.put("date",date);
        newValues.put("email",email);


        // Insert the row.

        db.insert("SELFSAFETYINSPECTIONCHECKLIST", null, newValues);
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and this
        // toast is shown whatever it returned. Toast needs a thread with a Looper, so this method
        // is expected to run on the main thread.
        Toast.makeText(context, "Record insert successfully", Toast.LENGTH_SHORT).show();
    }

    // Updating a checklist row in the database
    public void updateSelfSafetyInspectionChecklist(String MyManagerId,String main_health_id,  String ItemInfoId,String side,
                                                    String safety,
                                                    String employer,
                                                    String inspection_by,
                                                    String date,
                                                    String email,
                                                    String s_11,
                                                    String s_12,
                                                    String s_13,
                                                    String s_14,
                                                    String s_15,

                                                    String s_21,
                                                    String s_22,
                                                    String s_23,
                                                    String s_24,

                                                    String s_31,
                                                    String s_32,
                                                    String s_33,
                                                    String s_34,

                                                    String s_41,
                                                    String s_42,
                                                    String s_43,
                                                    String s_44,

                                                    String s_51,
                                                    String s_52,
                                                    String s_53,
                                                    String s_54,
                                                    String s_55,
                                                    String s_56,
                                                    String s_57,
                                                    String s_58,

                                                    String s_61,
                                                    String s_62,
                                                    String s_63,
                                                    String s_64,
                                                    String s_65,
                                                    String s_66,
                                                    String s_67,

                                                    String s_71,
                                                    String s_72,
                                                    String s_73,

                                                    String s_81,

                                                    String s_91,
                                                    String s_92,
                                                    String s_93,

                                                    String s_101,
                                                    String s_102,
                                                    String s_103,
                                                    String s_104,
                                                    String s_105,
                                                    String s_106,
                                                    String s_107,
                                                    String s_108,

                                                    String s_111,
                                                    String s_112,
                                                    String s_113,

                                                    String s_121,
                                                    String s_122,
                                                    String s_123,

                                                    String s_131,
                                                    String s_132,
                                                    String s_133,
                                                    String s_134,
                                                    String s_135,
                                                    String s_136,
                                                    String s_137,
                                                    String s_138,
                                                    String s_139,
                                                    String s_1310,
                                                    String s_1311,

                                                    String s_141,
                                                    String s_142,
                                                    String s_143,
                                                    String s_144,

                                                    String s_151,
                                                    String s_1511,
                                                    String s_152,
                                                    String s_1522,
                                                    String s_153)
    {
        db = dbHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();

        // Assign values for each Column.

        newValues.put("fh_15_Excavations", s_153);
        // This repeats the key from the line above with the same value, so only one value is
        // stored.
        newValues.put("fh_15_Excavations", s_153);
        newValues.put("fh_15_2_b", s_1522);
        newValues.put("fh_15_2_a", s_152);
        newValues.put("fh_15_1_b", s_1511);
        newValues.put("fh_15_1_a", s_151);
        newValues.put("l_14_4", s_144);
        newValues.put("l_14_3", s_143);
        newValues.put("l_14_2", s_142);
        newValues.put("l_14_1", s_141);
        newValues.put("s_13_11", s_1311);
        newValues.put("s_13_10", s_1310);
        newValues.put("s_13_9", s_139);
        newValues.put("s_13_8", s_138);
        newValues.put("s_13_7", s_137);
        newValues.put("s_13_6", s_136);
        newValues.put("s_13_5", s_135);
        newValues.put("s_13_4", s_134);
        newValues.put("s_13_3", s_133);
        newValues.put("s_13_2", s_132);
        newValues.put("s_13_1", s_131);
        newValues.put("t_12_3", s_123);
        newValues.put("t_12_2", s_122);
        newValues.put("t_12_1", s_121);
        newValues.put("c_11_3", s_113);
        newValues.put("c_11_2", s_112);
        newValues.put("c_11_1", s_111);
        newValues.put("ee_10_8", s_108);
        newValues.put("ee_10_7", s_107);
        newValues.put("ee_10_6", s_106);
        newValues.put("ee_10_5", s_105);
        newValues.put("ee_10_4", s_104);
        newValues.put("ee_10_3", s_103);
        newValues.put("ee_10_2", s_102);
        newValues.put("ee_10_1", s_101);
        newValues.put("wgc_9_3", s_93);
        newValues.put("wgc_9_2", s_92);
        newValues.put("wgc_9_1", s_91);
        newValues.put("e_8_1", s_81);
        newValues.put("cae_7_3", s_73);
        newValues.put("cae_7_2", s_72);
        newValues.put("cae_7_1", s_71);
        newValues.put("chle_6_7", s_67);
        newValues.put("chle_6_6", s_66);
        newValues.put("chle_6_5", s_65);
        newValues.put("chle_6_4", s_64);
        newValues.put("chle_6_3", s_63);
        newValues.put("chle_6_2", s_62);
        newValues.put("chle_6_1", s_61);
        newValues.put("fafp_5_8", s_58);
        newValues.put("fafp_5_7", s_57);
        newValues.put("fafp_5_6", s_56);
        newValues.put("fafp_5_5", s_55);
        newValues.put("fafp_5_4", s_54);
        newValues.put("fafp_5_3", s_53);
        newValues.put("fafp_5_2", s_52);
        newValues.put("fafp_5_1", s_51);
        newValues.put("pse_4_4", s_44);
        newValues.put("pse_4_3", s_43);
        newValues.put("pse_4_2", s_42);
        newValues.put("pse_4_1", s_41);
        newValues.put("gsta_3_4", s_34);
        newValues.put("gsta_3_3", s_33);
        newValues.put("gsta_3_2", s_32);
        newValues.put("gsta_3_1", s_31);
        newValues.put("sf_2_4", s_24);
        newValues.put("sf_2_3", s_23);
        newValues.put("sf_2_2", s_22);
        newValues.put("sf_2_1", s_21);
        newValues.put("sc_1_5", s_15);
        newValues.put("sc_1_4", s_14);
        newValues.put("sc_1_3", s_13);
        newValues.put("sc_1_2", s_12);
        newValues.put("sc_1_1", s_11);
        newValues.put("MyManagerId", MyManagerId);
        newValues.put("HealthId",main_health_id);
        newValues.put("side",side);
        newValues.put("safety",safety);

        newValues.put("employer",employer);
        newValues.put("inspection_by",inspection_by);
        newValues.put("date",date);
        newValues.put("email",email);
        // ItemInfoId is part of the written values, so an update can change which item the row
        // belongs to.
        newValues.put("ItemInfoId",ItemInfoId);

        // Update the row with the specified Index and data.
        db.update("SELFSAFETYINSPECTIONCHECKLIST", newValues, "ID =" + " ?", new String[]{main_health_id});
        // The toast appears whatever row count update returned, including zero.
        Toast.makeText(context, "Record updated successfully", Toast.LENGTH_SHORT).show();
        db.close();
    }

    /**
     * Returns every checklist row as a new Result, and an empty list when the table has no rows.
     * With no ORDER BY, SQLite defines no row order.
     */
    public List<SelfSafteyCheckListInfoDTO.Result> getAllSelfSafetyInspectionChecklist() {
        SelfSafteyCheckListInfoDTO m = new SelfSafteyCheckListInfoDTO();
        // Result is an inner class, so each instance needs an enclosing
        // SelfSafteyCheckListInfoDTO. All results built here share m as that instance.
        SelfSafteyCheckListInfoDTO.Result br= m. new Result();
        List<SelfSafteyCheckListInfoDTO.Result> ListSelfSafteyCheckListInfoDTO = new ArrayList<SelfSafteyCheckListInfoDTO.Result>();
        // Paired with this.close() after the cursor is closed. The query itself goes through
        // dbHelper.getReadableDatabase() rather than the db field.
        this.open();
        String selectQuery = "select * from SELFSAFETYINSPECTIONCHECKLIST ";
        // A null selection-argument array is accepted because the query has no ? placeholders.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(selectQuery, null);
        // getCount() forces the whole result to be counted before iteration. With zero rows the
        // loop is skipped and the empty list is returned.
        if (cursor.getCount() > 0) {
            // isFirst() only reports the position and does not move the cursor.
            cursor.isFirst();
            // A new cursor sits before the first row, so the first moveToNext() lands on row 0 and
            // the loop ends once the last row has been read.
            while (cursor.moveToNext()) {
                // A new object per row keeps each list entry independent of the others.
                SelfSafteyCheckListInfoDTO.Result selfsatetychecklistinfodto = m. new Result();

                // getColumnIndex returns -1 when the name is absent, and getString(-1) then
                // throws, so these names must match the columns written above. A NULL column comes
                // back as null.
                selfsatetychecklistinfodto.setS153(cursor.getString(cursor
                        .getColumnIndex("fh_15_Excavations")));
                // The setter number and the column name differ in section 15: setS152 reads
                // fh_15_2_a and setS1522 reads fh_15_2_b.
                selfsatetychecklistinfodto.setS152(cursor.getString(cursor
                        .getColumnIndex("fh_15_2_a")));
                selfsatetychecklistinfodto.setS1522(cursor.getString(cursor
                        .getColumnIndex("fh_15_2_b")));
                selfsatetychecklistinfodto.setS151(cursor.getString(cursor
                        .getColumnIndex("fh_15_1_a")));
                // setS1511 pairs with fh_15_1_b, following the same naming as the insert
                // parameters.
                selfsatetychecklistinfodto.setS1511(cursor.getString(cursor
                        .getColumnIndex("fh_15_1_b")));
                selfsatetychecklistinfodto.setS144(cursor.getString(cursor
                        .getColumnIndex("l_14_4")));
                selfsatetychecklistinfodto.setS143(cursor.getString(cursor
                        .getColumnIndex("l_14_3")));
                selfsatetychecklistinfodto.setS142(cursor.getString(cursor
                        .getColumnIndex("l_14_2")));
                selfsatetychecklistinfodto.setS141(cursor.getString(cursor
                        .getColumnIndex("l_14_1")));
                // Two-digit item numbers map as setS1311 to s_13_11 and setS1310 to s_13_10.
                selfsatetychecklistinfodto.setS1311(cursor.getString(cursor
                        .getColumnIndex("s_13_11")));
                selfsatetychecklistinfodto.setS1310(cursor.getString(cursor
                        .getColumnIndex("s_13_10")));
                selfsatetychecklistinfodto.setS139(cursor.getString(cursor
                        .getColumnIndex("s_13_9")));
                selfsatetychecklistinfodto.setS138(cursor.getString(cursor
                        .getColumnIndex("s_13_8")));
                selfsatetychecklistinfodto.setS137(cursor.getString(cursor
                        .getColumnIndex("s_13_7")));
                selfsatetychecklistinfodto.setS136(cursor.getString(cursor
                        .getColumnIndex("s_13_6")));
                selfsatetychecklistinfodto.setS135(cursor.getString(cursor
                        .getColumnIndex("s_13_5")));
                selfsatetychecklistinfodto.setS134(cursor.getString(cursor
                        .getColumnIndex("s_13_4")));
                selfsatetychecklistinfodto.setS133(cursor.getString(cursor
                        .getColumnIndex("s_13_3")));
                selfsatetychecklistinfodto.setS132(cursor.getString(cursor
                        .getColumnIndex("s_13_2")));
                selfsatetychecklistinfodto.setS131(cursor.getString(cursor
                        .getColumnIndex("s_13_1")));
                selfsatetychecklistinfodto.setS123(cursor.getString(cursor
                        .getColumnIndex("t_12_3")));
                selfsatetychecklistinfodto.setS122(cursor.getString(cursor
                        .getColumnIndex("t_12_2")));
                selfsatetychecklistinfodto.setS121(cursor.getString(cursor
                        .getColumnIndex("t_12_1")));
                selfsatetychecklistinfodto.setS113(cursor.getString(cursor
                        .getColumnIndex("c_11_3")));
                selfsatetychecklistinfodto.setS112(cursor.getString(cursor
                        .getColumnIndex("c_11_2")));
                selfsatetychecklistinfodto.setS111(cursor.getString(cursor
                        .getColumnIndex("c_11_1")));
                selfsatetychecklistinfodto.setS108(cursor.getString(cursor
                        .getColumnIndex("ee_10_8")));
                selfsatetychecklistinfodto.setS107(cursor.getString(cursor
                        .getColumnIndex("ee_10_7")));
                selfsatetychecklistinfodto.setS106(cursor.getString(cursor
                        .getColumnIndex("ee_10_6")));
                selfsatetychecklistinfodto.setS105(cursor.getString(cursor
                        .getColumnIndex("ee_10_5")));
                selfsatetychecklistinfodto.setS104(cursor.getString(cursor
                        .getColumnIndex("ee_10_4")));
                selfsatetychecklistinfodto.setS103(cursor.getString(cursor
                        .getColumnIndex("ee_10_3")));
                selfsatetychecklistinfodto.setS102(cursor.getString(cursor
                        .getColumnIndex("ee_10_2")));
                selfsatetychecklistinfodto.setS101(cursor.getString(cursor
                        .getColumnIndex("ee_10_1")));
                selfsatetychecklistinfodto.setS93(cursor.getString(cursor
                        .getColumnIndex("wgc_9_3")));
                selfsatetychecklistinfodto.setS92(cursor.getString(cursor
                        .getColumnIndex("wgc_9_2")));
                selfsatetychecklistinfodto.setS91(cursor.getString(cursor
                        .getColumnIndex("wgc_9_1")));
                selfsatetychecklistinfodto.setS81(cursor.getString(cursor
                        .getColumnIndex("e_8_1")));
                selfsatetychecklistinfodto.setS73(cursor.getString(cursor
                        .getColumnIndex("cae_7_3")));
                selfsatetychecklistinfodto.setS72(cursor.getString(cursor
                        .getColumnIndex("cae_7_2")));
                selfsatetychecklistinfodto.setS71(cursor.getString(cursor
                        .getColumnIndex("cae_7_1")));
                selfsatetychecklistinfodto.setS67(cursor.getString(cursor
                        .getColumnIndex("chle_6_7")));
                selfsatetychecklistinfodto.setS66(cursor.getString(cursor
                        .getColumnIndex("chle_6_6")));
                selfsatetychecklistinfodto.setS65(cursor.getString(cursor
                        .getColumnIndex("chle_6_5")));
                selfsatetychecklistinfodto.setS64(cursor.getString(cursor
                        .getColumnIndex("chle_6_4")));
                selfsatetychecklistinfodto.setS63(cursor.getString(cursor
                        .getColumnIndex("chle_6_3")));
                selfsatetychecklistinfodto.setS62(cursor.getString(cursor
                        .getColumnIndex("chle_6_2")));
                selfsatetychecklistinfodto.setS61(cursor.getString(cursor
                        .getColumnIndex("chle_6_1")));
                selfsatetychecklistinfodto.setS58(cursor.getString(cursor
                        .getColumnIndex("fafp_5_8")));
                selfsatetychecklistinfodto.setS57(cursor.getString(cursor
                        .getColumnIndex("fafp_5_7")));
                selfsatetychecklistinfodto.setS56(cursor.getString(cursor
                        .getColumnIndex("fafp_5_6")));
                selfsatetychecklistinfodto.setS55(cursor.getString(cursor
                        .getColumnIndex("fafp_5_5")));
                selfsatetychecklistinfodto.setS54(cursor.getString(cursor
                        .getColumnIndex("fafp_5_4")));
                selfsatetychecklistinfodto.setS53(cursor.getString(cursor
                        .getColumnIndex("fafp_5_3")));
                selfsatetychecklistinfodto.setS52(cursor.getString(cursor
                        .getColumnIndex("fafp_5_2")));
                selfsatetychecklistinfodto.setS51(cursor.getString(cursor
                        .getColumnIndex("fafp_5_1")));
                selfsatetychecklistinfodto.setS44(cursor.getString(cursor
                        .getColumnIndex("pse_4_4")));
                selfsatetychecklistinfodto.setS43(cursor.getString(cursor
                        .getColumnIndex("pse_4_3")));
                selfsatetychecklistinfodto.setS42(cursor.getString(cursor
                        .getColumnIndex("pse_4_2")));
                selfsatetychecklistinfodto.setS41(cursor.getString(cursor
                        .getColumnIndex("pse_4_1")));
                selfsatetychecklistinfodto.setS34(cursor.getString(cursor
                        .getColumnIndex("gsta_3_4")));
                selfsatetychecklistinfodto.setS33(cursor.getString(cursor
                        .getColumnIndex("gsta_3_3")));
                selfsatetychecklistinfodto.setS32(cursor.getString(cursor
                        .getColumnIndex("gsta_3_2")));
                selfsatetychecklistinfodto.setS31(cursor.getString(cursor
                        .getColumnIndex("gsta_3_1")));
                selfsatetychecklistinfodto.setS24(cursor.getString(cursor
                        .getColumnIndex("sf_2_4")));
                selfsatetychecklistinfodto.setS23(cursor.getString(cursor
                        .getColumnIndex("sf_2_3")));
                selfsatetychecklistinfodto.setS22(cursor.getString(cursor
                        .getColumnIndex("sf_2_2")));
                selfsatetychecklistinfodto.setS21(cursor.getString(cursor
                        .getColumnIndex("sf_2_1")));
                selfsatetychecklistinfodto.setS15(cursor.getString(cursor
                        .getColumnIndex("sc_1_5")));
                selfsatetychecklistinfodto.setS14(cursor.getString(cursor
                        .getColumnIndex("sc_1_4")));
                selfsatetychecklistinfodto.setS13(cursor.getString(cursor
                        .getColumnIndex("sc_1_3")));
                selfsatetychecklistinfodto.setS12(cursor.getString(cursor
                        .getColumnIndex("sc_1_2")));
                selfsatetychecklistinfodto.setS11(cursor.getString(cursor
                        .getColumnIndex("sc_1_1")));
                // HealthId lands in mainHealthId, the value update uses to find the row by ID.
                selfsatetychecklistinfodto.setMainHealthId(cursor.getString(cursor
                        .getColumnIndex("HealthId")));
                selfsatetychecklistinfodto.setSafety(cursor.getString(cursor
                        .getColumnIndex("safety")));
                selfsatetychecklistinfodto.setSide(cursor.getString(cursor
                        .getColumnIndex("side")));
                // The date column is read back as the same String that was written, without
                // parsing or conversion.
                selfsatetychecklistinfodto.setDate(cursor.getString(cursor
                        .getColumnIndex("date")));
                selfsatetychecklistinfodto.setInspectionBy(cursor.getString(cursor
                        .getColumnIndex("inspection_by")));
                selfsatetychecklistinfodto.setEmployer(cursor.getString(cursor
                        .getColumnIndex("employer")));
                // MyManagerId is copied into the result's id property, not into a property named
                // after the column.
                selfsatetychecklistinfodto.setId(cursor.getString(cursor
                        .getColumnIndex("MyManagerId")));
                // ItemInfoId is copied through setidInfo. The email column written by insert and
                // update is not copied into the result.
                selfsatetychecklistinfodto.setidInfo(cursor.getString(cursor
                        .getColumnIndex("ItemInfoId")));


                // Rows are appended in cursor order, so the list order matches whatever order
                // SQLite returned.
                ListSelfSafteyCheckListInfoDTO.add(selfsatetychecklistinfodto);
                // isAfterLast() only reports the position. The loop is advanced solely by
                // moveToNext().
                cursor.isAfterLast();
            }
        }

        // The cursor is closed before the database it reads from.
        cursor.close();
        this.close();
        return ListSelfSafteyCheckListInfoDTO;
    }

}
