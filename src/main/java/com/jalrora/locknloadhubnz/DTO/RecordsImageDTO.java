/*
 * Holds one record image. The three constructors take only Strings and differ in count and order.
 * ParentId is set only by the five-argument form and has no getter.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One job record image: its id, path or URL, latitude, longitude and the ID of its parent record.
 */
public class RecordsImageDTO {
    private String Id = "";
    private String Image_url = "";
    private String Lat = "";
    private String Lon = "";
    private String ParentId = "";

    /**
     * The three-argument form leaves Id and ParentId as "".
     */
    public RecordsImageDTO(String image_url, String lat, String lon) {
        this.Image_url = image_url;
        this.Lat = lat;
        this.Lon = lon;
    }

    public RecordsImageDTO(String id, String image_url, String lat, String lon) {
        this.Id = id;
        this.Image_url = image_url;
        this.Lat = lat;
        this.Lon = lon;
    }

    /**
     * Unlike the four-argument form, id comes fourth here, after the coordinates, with parentId
     * last.
     */
    public RecordsImageDTO(String image_url, String lat, String lon, String id, String parentId) {
        this.Image_url = image_url;
        this.Lat = lat;
        this.Lon = lon;
        this.Id = id;
        this.ParentId = parentId;
    }

    public String getId() {
        return Id;
    }

    public String getImage_url() {
        return Image_url;
    }

    public String getLat() {
        return Lat;
    }

    public String getLon() {
        return Lon;
    }
}
