/*
 * Describes one entry of a job list, with constructors for four shapes of data: a user name alone;
 * an id with a job name; a diary id with a user name; or a full row with customer, last update,
 * reference, status and coordinates. Fields a constructor does not set keep their starting values,
 * and toString reports only the job name.
 */
package com.jalrora.locknloadhubnz.DTO;

public class JobListDTO {
    String Jid="",JobName="",CustomerName="",LastUpdate="",JobReferenceName="",Status="",user_name="",Latitude="",Longitude="";
    /**
     * Unlike the other fields, diary_id has no starting value, so it is null unless the
     * three-argument constructor or setDiary_id sets it.
     */
    String diary_id;


    /**
     * Returns JobName alone, so an object built with only a user name prints as an empty string.
     */
    @Override
    public String toString() {
        return   JobName ;
    }

    public JobListDTO(String user_name) {
        this.user_name=user_name;
    }

    public JobListDTO(String jid, String jobName) {
        Jid = jid;
        JobName = jobName;
    }

    /**
     * The third argument is ignored. Its presence makes this overload distinct from the two-string
     * constructor, so a call with three strings selects it.
     */
    public JobListDTO(String diary_id, String user_name, String unused) {
        this.diary_id = diary_id;
        this.user_name = user_name;
    }

    /**
     * This form leaves user_name as an empty string and diary_id as null.
     */
    public JobListDTO(String jid, String jobName, String customerName, String lastUpdate, String jobReferenceName, String status,String latitude, String longitude) {
        Jid = jid;
        JobName = jobName;
        CustomerName = customerName;
        LastUpdate = lastUpdate;
        JobReferenceName = jobReferenceName;
        Status = status;
        Latitude = latitude;
        Longitude = longitude;
    }

    public String getDiary_id() {
        return diary_id;
    }

    public void setDiary_id(String diary_id) {
        this.diary_id = diary_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getJid() {
        return Jid;
    }

    public void setJid(String jid) {
        Jid = jid;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public String getJobReferenceName() {
        return JobReferenceName;
    }

    public void setJobReferenceName(String jobReferenceName) {
        JobReferenceName = jobReferenceName;
    }
}
