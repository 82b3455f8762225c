/*
 * Holds one job record built by either of two all-String constructors, told apart only by argument
 * count: eight for the server form, ten for the local form. Fields a form does not cover stay "".
 * Getters expose eight of the eleven fields; Uid, Latitude and Longitude are stored but cannot be
 * read back.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One job record from the server or the JOBRECORD table: ids, notes, email, image, PDF and audio.
 */
public class JobRecordsDTO {
    private String Id = "";
    private String Title = "";
    private String Notes = "";
    private String EmailMultipleReference = "";
    private String ImageName = "";
    private String PdfFileName = "";
    private String AudioFile = "";
    private String JobId = "";
    private String Uid = "";
    private String Latitude = "";
    private String Longitude = "";

    /**
     * Server form.
     */
    public JobRecordsDTO(String id, String title, String notes, String emailMultipleReference, String imageName, String pdfFileName, String audioFile, String jobId) {
        // Uid, Latitude and Longitude keep their "" defaults in this form.
        this.Id = id;
        this.Title = title;
        this.Notes = notes;
        this.EmailMultipleReference = emailMultipleReference;
        this.ImageName = imageName;
        this.PdfFileName = pdfFileName;
        this.AudioFile = audioFile;
        this.JobId = jobId;
    }

    /**
     * Local form: local row ID, user id, job id, email, notes, latitude, longitude, image, audio
     * and PDF file name.
     */
    public JobRecordsDTO(String id, String uid, String jobId, String emailMultipleReference, String notes, String latitude, String longitude, String imageName, String audioFile, String pdfFileName) {
        // Title stays "" here. The argument order differs from the server form, with email before
        // notes and the PDF name last, so swapping two strings still compiles.
        this.Id = id;
        this.Uid = uid;
        this.JobId = jobId;
        this.EmailMultipleReference = emailMultipleReference;
        this.Notes = notes;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.ImageName = imageName;
        this.AudioFile = audioFile;
        this.PdfFileName = pdfFileName;
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public String getNotes() {
        return Notes;
    }

    public String getEmailMultipleReference() {
        return EmailMultipleReference;
    }

    /**
     * getImagename returns ImageName despite its lower-case n.
     */
    public String getImagename() {
        return ImageName;
    }

    public String getPdfFileName() {
        return PdfFileName;
    }

    public String getAudioFile() {
        return AudioFile;
    }

    public String getJobId() {
        return JobId;
    }
}
