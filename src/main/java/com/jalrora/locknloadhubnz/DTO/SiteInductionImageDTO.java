package com.jalrora.locknloadhubnz.DTO;

/**
 * One site induction image: id, path or URL, manager, user and health record ids, and email.
 */
public class SiteInductionImageDTO {
    private String Id = "";
    private String ImageName = "";
    private String MyManagerId = "";
    private String UserId = "";
    private String HealthId = "";
    private String Email = "";

    public SiteInductionImageDTO(String id, String imageName, String myManagerId, String userId, String healthId, String email) {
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
