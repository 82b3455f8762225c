package com.jalrora.locknloadhubnz.DTO;

/**
 * One record of work from the server or the RECORDOFWORK table: ids, title, notes, email and PDF.
 */
public class JobRecordsOfWorksDTO {
    private String Id = "";
    private String Title = "";
    private String Notes = "";
    private String EmailMultipleReference = "";
    private String ImageName = "";
    private String PdfFileName = "";
    private String JobId = "";
    private String Pid = "";
    private String Uid = "";

    /**
     * Server form. Pid stays "".
     */
    public JobRecordsOfWorksDTO(String id, String title, String notes, String emailMultipleReference, String imageName, String pdfFileName, String jobId) {
        this.Id = id;
        this.Title = title;
        this.Notes = notes;
        this.EmailMultipleReference = emailMultipleReference;
        this.ImageName = imageName;
        this.PdfFileName = pdfFileName;
        this.JobId = jobId;
    }

    /**
     * Local form. The local row ID goes into Pid, the PARENTID key of the follow-on rows; Id
     * stays "".
     */
    public JobRecordsOfWorksDTO(String pid, String uid, String jobId, String notes, String emailMultipleReference) {
        this.Pid = pid;
        this.Uid = uid;
        this.JobId = jobId;
        this.Notes = notes;
        this.EmailMultipleReference = emailMultipleReference;
    }

    public String getId() {
        return Id;
    }

    public String getNotes() {
        return Notes;
    }

    public String getEmail() {
        return EmailMultipleReference;
    }

    public String getPdfname() {
        return PdfFileName;
    }

    public String getJobId() {
        return JobId;
    }

    public String getPid() {
        return Pid;
    }
}
