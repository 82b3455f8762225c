/*
 * Holds one analysis entry as ten strings plus a list of TaskAnalysisInfoDTO rows. The constructor
 * sets every field at once, and the getters and setters expose each field directly, with no
 * validation or copying.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

public class AnalysisDTO {
    /**
     * The empty-string defaults are always replaced by the constructor, the only one, so a field
     * holds null whenever null is passed for it.
     */
    String TaskMainId="";
    String TaskTitle="";
    String TADate="";
    String TAAddress="";
    String TAEmployer="";
    String TAPPE="";
    String TATBE="";
    String TACompleteBy="";
    String TACompleteDate="";
    String TAPlant="";


    /**
     * The list has no default, so it holds exactly the reference the caller passed, null included,
     * and edits to that list appear here.
     */
    List<TaskAnalysisInfoDTO> list;

    /**
     * All ten string parameters share one type, so arguments are matched only by position: passing
     * tADate where tAAddress belongs compiles and silently swaps the two fields.
     */
    public AnalysisDTO(String taskMainId, String taskTitle, String tADate, String tAAddress, String tAEmployer, String tAPPE, String tATBE, String tACompleteBy, String tACompleteDate, String tAPlant, List<TaskAnalysisInfoDTO> list) {
        TaskMainId = taskMainId;
        TaskTitle = taskTitle;
        TADate = tADate;
        TAAddress = tAAddress;
        TAEmployer = tAEmployer;
        TAPPE = tAPPE;
        TATBE = tATBE;
        TACompleteBy = tACompleteBy;
        TACompleteDate = tACompleteDate;
        TAPlant = tAPlant;
        this.list = list;
    }

    public String getTaskMainId() {
        return TaskMainId;
    }

    public void setTaskMainId(String taskMainId) {
        TaskMainId = taskMainId;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getTADate() {
        return TADate;
    }

    public void setTADate(String tADate) {
        TADate = tADate;
    }

    public String getTAAddress() {
        return TAAddress;
    }

    public void setTAAddress(String tAAddress) {
        TAAddress = tAAddress;
    }

    public String getTAEmployer() {
        return TAEmployer;
    }

    public void setTAEmployer(String tAEmployer) {
        TAEmployer = tAEmployer;
    }

    public String getTAPPE() {
        return TAPPE;
    }

    public void setTAPPE(String tAPPE) {
        TAPPE = tAPPE;
    }

    public String getTATBE() {
        return TATBE;
    }

    public void setTATBE(String tATBE) {
        TATBE = tATBE;
    }

    public String getTACompleteBy() {
        return TACompleteBy;
    }

    public void setTACompleteBy(String tACompleteBy) {
        TACompleteBy = tACompleteBy;
    }

    public String getTACompleteDate() {
        return TACompleteDate;
    }

    public void setTACompleteDate(String tACompleteDate) {
        TACompleteDate = tACompleteDate;
    }

    public String getTAPlant() {
        return TAPlant;
    }

    public void setTAPlant(String tAPlant) {
        TAPlant = tAPlant;
    }

    /**
     * Returns the stored reference itself, so adding rows through it changes this object's
     * contents.
     */
    public List<TaskAnalysisInfoDTO> getList() {
        return list;
    }

    public void setList(List<TaskAnalysisInfoDTO> list) {
        this.list = list;
    }
}
