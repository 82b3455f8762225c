/*
 * Holds one record as String fields that start as "", are set together through a single
 * constructor, and are then read or changed one at a time through plain getters and setters with
 * no checks.
 */
package com.jalrora.locknloadhubnz.DTO;

public class StaffInfoDTO {
    String success="";
    String msg="";
    String Id="";
    String HazardId="";
    String Trainer="";
    String Employer="";
    String SId="";
    String Description="";
    String PPEUsed="";
    String Date="";
    String TrainingComment="";

    /**
     * Fields whose parameter differs only in case, such as Id and id, are assigned without this;
     * SId and PPEUsed share their parameter's exact name and need this, and dropping it there
     * would leave those fields unchanged. Every argument overwrites the "" default, so null
     * arguments produce null fields.
     */
    public StaffInfoDTO(String success, String msg, String id, String hazardId, String trainer, String employer, String SId, String description, String PPEUsed, String date, String trainingComment) {
        this.success = success;
        this.msg = msg;
        Id = id;
        HazardId = hazardId;
        Trainer = trainer;
        Employer = employer;
        this.SId = SId;
        Description = description;
        this.PPEUsed = PPEUsed;
        Date = date;
        TrainingComment = trainingComment;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return Id;
    }

    /**
     * The bare Id refers to the field only because the parameter is spelled id; keep that case
     * difference if either is renamed.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getHazardId() {
        return HazardId;
    }

    public void setHazardId(String hazardId) {
        HazardId = hazardId;
    }

    public String getTrainer() {
        return Trainer;
    }

    public void setTrainer(String trainer) {
        Trainer = trainer;
    }

    public String getEmployer() {
        return Employer;
    }

    public void setEmployer(String employer) {
        Employer = employer;
    }

    public String getSId() {
        return SId;
    }

    public void setSId(String SId) {
        this.SId = SId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getPPEUsed() {
        return PPEUsed;
    }

    public void setPPEUsed(String PPEUsed) {
        this.PPEUsed = PPEUsed;
    }

    /**
     * Date is a String field, so this returns the text exactly as stored, with no parsing or
     * formatting.
     */
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTrainingComment() {
        return TrainingComment;
    }

    public void setTrainingComment(String trainingComment) {
        TrainingComment = trainingComment;
    }
}
