/*
 * Holds hazard text, signatory, signature and several ids as strings, set through one of two
 * constructors and then readable and replaceable one field at a time. The four-argument
 * constructor skips the job id, parent id and user id, so those keep their "" default.
 */
package com.jalrora.locknloadhubnz.DTO;

public class NextHealthandSafetyDTO {
    String str_hazards = "";
    String str_signatory = "";
    String str_signature = "";
    String Id = "";
    String str_jId = "";

    public NextHealthandSafetyDTO(String str_hazards, String str_signatory, String str_signature, String Id) {

        this.str_hazards = str_hazards;
        this.str_signatory = str_signatory;
        this.str_signature = str_signature;
        this.Id = Id;
    }

    /**
     * Argument positions differ from the four-argument form. There the fourth argument becomes Id,
     * but here it becomes u_Id and Id moves to seventh. So new
     * NextHealthandSafetyDTO("h","s","sig","7") gives getId() "7", while the seven-argument call
     * with "7" fourth gives getU_Id() "7".
     */
    public NextHealthandSafetyDTO(String str_hazards, String str_signatory, String str_signature, String uid,String str_jId,String parent_id, String Id) {

        this.str_hazards = str_hazards;
        this.str_signatory = str_signatory;
        this.str_signature = str_signature;
        this.u_Id = uid;
        this.Id = Id;
        this.str_jId = str_jId;
        this.parent_id = parent_id;
    }

    public String getStr_jId() {
        return str_jId;
    }

    public void setStr_jId(String str_jId) {
        this.str_jId = str_jId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    String parent_id = "";
    public String getId() {
        return Id;
    }

    public String getU_Id() {
        return u_Id;
    }

    public void setU_Id(String u_Id) {
        this.u_Id = u_Id;
    }

    String u_Id = "";

    public void setId(String id) {
        Id = id;
    }

    public String getStr_hazards() {
        return str_hazards;
    }

    public void setStr_hazards(String str_hazards) {
        this.str_hazards = str_hazards;
    }

    public String getStr_signatory() {
        return str_signatory;
    }

    public void setStr_signatory(String str_signatory) {
        this.str_signatory = str_signatory;
    }

    public String getStr_signature() {
        return str_signature;
    }

    public void setStr_signature(String str_signature) {
        this.str_signature = str_signature;
    }
}
