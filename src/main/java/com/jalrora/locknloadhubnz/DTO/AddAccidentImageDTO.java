package com.jalrora.locknloadhubnz.DTO;

/**
 * One accident report image: id, path or URL, manager, user and health record ids, and email.
 */
public class AddAccidentImageDTO {
    private String Id = "";
    private String ImageName = "";
    private String MyManagerId = "";
    private String UserId = "";
    private String HealthId = "";
    private String Email = "";

    public AddAccidentImageDTO(String id, String imageName, String myManagerId, String userId, String healthId, String email) {
        this.Id = id;
        this.ImageName = imageName;
        this.MyManagerId = myManagerId;
        this.UserId = userId;
        this.HealthId = healthId;
        this.Email = email;
    }

    public String getId() {
        return Id;
    }

    public String getImageName() {
        return ImageName;
    }

    public String getEmail() {
        return Email;
    }
}
