/*
 * Holds one job's details as twenty-four strings: the job itself, its location, the customer's
 * contact and postal details, an audio file name, and a success flag with message. The single
 * constructor takes every value by position, and getters and setters expose each field unchanged.
 * No value, not even the coordinates, is parsed or validated here.
 */
package com.jalrora.locknloadhubnz.DTO;

public class JobInfoDTO {
    /**
     * All twenty-four fields start as empty strings, but the constructor overwrites each one.
     * After construction, a field is empty only if an empty string was passed, and is null if null
     * was passed.
     */
    String Jid="",JobName ="", JobcategoryId ="", CustomerName="", CustomerPhone="", JobAddress="", CName="",
            StreetName="",Latitude="",Longitude="",JobReferenceName="", ManagerId ="",AudioFileName="",
            CustomerEmailAddress="", CustomerPOBox="", CustomerPostCode="", CustomerCity="", CustomerSuburb="",
             CustomerMailAddress="",JobPostCode="",JobCity="",JSuburb="",success="",msg="";

    /**
     * Parameters appear in field declaration order, with success and msg last. Because every one
     * is a String, a misplaced argument compiles; passing longitude before latitude, for example,
     * would store the longitude in Latitude and make getLatitude return it.
     */
    public JobInfoDTO(String jid, String jobName, String jobcategoryId, String customerName, String customerPhone, String jobAddress, String cName, String streetName, String latitude, String longitude, String jobReferenceName, String managerId, String audioFileName, String customerEmailAddress, String customerPOBox, String customerPostCode, String customerCity, String customerSuburb, String customerMailAddress, String jobPostCode, String jobCity, String JSuburb, String success, String msg) {
        Jid = jid;
        JobName = jobName;
        JobcategoryId = jobcategoryId;
        CustomerName = customerName;
        CustomerPhone = customerPhone;
        JobAddress = jobAddress;
        CName = cName;
        StreetName = streetName;
        // Latitude and Longitude stay text, so a caller needing numbers must parse them itself and
        // handle empty or malformed values.
        Latitude = latitude;
        Longitude = longitude;
        JobReferenceName = jobReferenceName;
        ManagerId = managerId;
        // AudioFileName holds only a name string; nothing here opens or checks a file.
        AudioFileName = audioFileName;
        CustomerEmailAddress = customerEmailAddress;
        CustomerPOBox = customerPOBox;
        CustomerPostCode = customerPostCode;
        CustomerCity = customerCity;
        CustomerSuburb = customerSuburb;
        CustomerMailAddress = customerMailAddress;
        JobPostCode = jobPostCode;
        JobCity = jobCity;
        // The this qualifier is required here because the parameter is named JSuburb exactly like
        // the field. The other assignments rely on the case difference between parameter and field
        // names.
        this.JSuburb = JSuburb;
        // success and msg travel in the same object as the job data, so a caller receives the
        // outcome and the record together.
        this.success = success;
        this.msg = msg;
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

    public String getJobcategoryId() {
        return JobcategoryId;
    }

    public void setJobcategoryId(String jobcategoryId) {
        JobcategoryId = jobcategoryId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getJobAddress() {
        return JobAddress;
    }

    public void setJobAddress(String jobAddress) {
        JobAddress = jobAddress;
    }

    public String getCName() {
        return CName;
    }

    /**
     * The parameter matches the field name CName exactly, so the this qualifier is what writes the
     * field.
     */
    public void setCName(String CName) {
        this.CName = CName;
    }

    public String getStreetName() {
        return StreetName;
    }

    public void setStreetName(String streetName) {
        StreetName = streetName;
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

    public String getJobReferenceName() {
        return JobReferenceName;
    }

    public void setJobReferenceName(String jobReferenceName) {
        JobReferenceName = jobReferenceName;
    }

    public String getManagerId() {
        return ManagerId;
    }

    public void setManagerId(String managerId) {
        ManagerId = managerId;
    }

    public String getAudioFileName() {
        return AudioFileName;
    }

    public void setAudioFileName(String audioFileName) {
        AudioFileName = audioFileName;
    }

    public String getCustomerEmailAddress() {
        return CustomerEmailAddress;
    }

    public void setCustomerEmailAddress(String customerEmailAddress) {
        CustomerEmailAddress = customerEmailAddress;
    }

    public String getCustomerPOBox() {
        return CustomerPOBox;
    }

    public void setCustomerPOBox(String customerPOBox) {
        CustomerPOBox = customerPOBox;
    }

    public String getCustomerPostCode() {
        return CustomerPostCode;
    }

    public void setCustomerPostCode(String customerPostCode) {
        CustomerPostCode = customerPostCode;
    }

    public String getCustomerCity() {
        return CustomerCity;
    }

    public void setCustomerCity(String customerCity) {
        CustomerCity = customerCity;
    }

    public String getCustomerSuburb() {
        return CustomerSuburb;
    }

    public void setCustomerSuburb(String customerSuburb) {
        CustomerSuburb = customerSuburb;
    }

    public String getCustomerMailAddress() {
        return CustomerMailAddress;
    }

    public void setCustomerMailAddress(String customerMailAddress) {
        CustomerMailAddress = customerMailAddress;
    }

    public String getJobPostCode() {
        return JobPostCode;
    }

    public void setJobPostCode(String jobPostCode) {
        JobPostCode = jobPostCode;
    }

    public String getJobCity() {
        return JobCity;
    }

    public void setJobCity(String jobCity) {
        JobCity = jobCity;
    }

    public String getJSuburb() {
        return JSuburb;
    }

    /**
     * Same rule as setCName: without this qualifier the assignment would leave the field
     * unchanged.
     */
    public void setJSuburb(String JSuburb) {
        this.JSuburb = JSuburb;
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
}
