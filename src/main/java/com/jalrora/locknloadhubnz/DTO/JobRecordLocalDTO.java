package com.jalrora.locknloadhubnz.DTO;

/**
 * One local job record: local ID, user and job ids, notes, latitude, longitude, image and audio.
 */
public class JobRecordLocalDTO {
    private String Id = "";
    private String Uid = "";
    private String Jid = "";
    private String Nots = "";
    private String Latitude = "";
    private String Longitude = "";
    private String Image = "";
    private String Audio = "";

    public JobRecordLocalDTO(String id, String uid, String jid, String nots, String latitude, String longitude, String image, String audio) {
        this.Id = id;
        this.Uid = uid;
        this.Jid = jid;
        this.Nots = nots;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Image = image;
        this.Audio = audio;
    }
}
