package com.jalrora.locknloadhubnz.DTO;

/**
 * A city id and name for a spinner; record images reuse it for id, file name, latitude, longitude.
 */
public class CityDTO {
    private String CId = "";
    private String CyName = "";
    private String Latitude = "";
    private String Longitude = "";

    public CityDTO(String cId, String cyName, String latitude, String longitude) {
        this.CId = cId;
        this.CyName = cyName;
        this.Latitude = latitude;
        this.Longitude = longitude;
    }

    public String getCId() {
        return CId;
    }

    public String getCyName() {
        return CyName;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }
}
