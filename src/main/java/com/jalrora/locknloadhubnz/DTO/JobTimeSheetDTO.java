/*
 * Holds one timesheet or diary entry as strings, built by one of two constructors that fill
 * different fields. The two-argument form sets only the diary id and diary name, while the
 * eleven-argument form sets the entry details and leaves those two empty. Every field starts as an
 * empty string, so whatever a constructor skips reads back as "" rather than null.
 */
package com.jalrora.locknloadhubnz.DTO;

public class JobTimeSheetDTO {
    String id = "";
    String jobName = "";
    String date = "";
    String userName = "";
    String startTime = "";
    String endTime = "";
    String diaryId = "";

    /**
     * Diary_name is declared below, but its "" initializer runs before this body, so the
     * assignment here is not overwritten.
     */
    public JobTimeSheetDTO(String diaryId, String diary_name) {
        this.diaryId = diaryId;
        Diary_name = diary_name;
    }

    String leaveFrom = "";
    String leaveTo = "";
    String Diary_name = "";

    public String getEndNote() {
        return EndNote;
    }

    public void setEndNote(String endNote) {
        EndNote = endNote;
    }

    public String getLunchNote() {
        return LunchNote;
    }

    public void setLunchNote(String lunchNote) {
        LunchNote = lunchNote;
    }

    String EndNote = "";
    String LunchNote = "";
    String nots = "";

    String selectDate = "";

    public String getLeave() {
        return leave;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    String leave = "";

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    String hour = "";


    /**
     * Arguments are positional and all strings, so order matters: notes lands in the nots field
     * read by getNots, and LunchNote and EndNote use this. because they shadow the fields.
     */
    public JobTimeSheetDTO(String id, String jobName, String date, String userName, String startTime, String endTime, String leave, String hour,String notes, String LunchNote,String EndNote) {

        this.id = id;
        this.jobName = jobName;
        this.date = date;
        this.userName = userName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.leave = leave;
        this.hour = hour;
        this.nots = notes;
        this.LunchNote = LunchNote;
        this.EndNote = EndNote;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    /**
     * Returns the value passed as notes to the eleven-argument constructor, or "" after the
     * two-argument one.
     */
    public String getNots() {
        return nots;
    }

    public void setNots(String nots) {
        this.nots = nots;
    }

    public String getDiary_name() {
        return Diary_name;
    }

    public void setDiary_name(String diary_name) {
        Diary_name = diary_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
