/*
 * Holds one web profile whose values are fixed once built. All thirteen values go to the single
 * constructor in a fixed order and are read back through getters, since there are no setters.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One builder web profile: id, name, description, contact details, location and experience.
 */
public class WebProfileDTO {
    private String Id = "";
    private String Name = "";
    private String Description = "";
    private String Email = "";
    private String Address = "";
    private String Image = "";
    private String PhoneNumber = "";
    private String Website = "";
    /**
     * The coordinates are kept as the text passed in and are never parsed into numbers here.
     */
    private String Latitude = "";
    private String Longitude = "";
    private String Established = "";
    private String Experienced = "";
    private String Year = "";

    /**
     * Argument order matters because all thirteen parameters are Strings. Swapping two of them,
     * such as latitude and longitude, still compiles but stores each value in the wrong field.
     */
    public WebProfileDTO(String id, String name, String description, String email, String address, String image, String phoneNumber, String website, String latitude, String longitude, String established, String experienced, String year) {
        this.Id = id;
        this.Name = name;
        this.Description = description;
        this.Email = email;
        this.Address = address;
        this.Image = image;
        this.PhoneNumber = phoneNumber;
        this.Website = website;
        this.Latitude = latitude;
        this.Longitude = longitude;
        this.Established = established;
        this.Experienced = experienced;
        this.Year = year;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getEmail() {
        return Email;
    }

    public String getAddress() {
        return Address;
    }

    public String getImage() {
        return Image;
    }

    /**
     * The getter is named getPhoneNo while the field is PhoneNumber. It returns the value passed
     * as the seventh constructor argument.
     */
    public String getPhoneNo() {
        return PhoneNumber;
    }

    public String getWebsite() {
        return Website;
    }

    public String getEstablished() {
        return Established;
    }

    public String getExperienced() {
        return Experienced;
    }

    public String getYear() {
        return Year;
    }
}
