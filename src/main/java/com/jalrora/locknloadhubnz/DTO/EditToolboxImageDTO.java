/*
 * Holds one attendee row. Image, name and signature are fixed once built, while id, the ticked
 * state and the flag can change through setters; DeleteId is stored but has no getter.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * One attending person: photo, name, signature, id, ticked state, delete id and a selection flag.
 */
public class EditToolboxImageDTO {
    private String Image = "";
    private String Name = "";
    private String Signature = "";
    private String Id = "";
    private String PersonChecked = "";
    /**
     * DeleteId can only be set through the seven-argument constructor.
     */
    private String DeleteId = "";
    private boolean Flag = false;

    /**
     * This constructor leaves every string "" and Flag false.
     */
    public EditToolboxImageDTO() {
    }

    public EditToolboxImageDTO(String image, String name, String signature, String id, String personChecked, String deleteId, boolean flag) {
        this.Image = image;
        this.Name = name;
        this.Signature = signature;
        this.Id = id;
        this.PersonChecked = personChecked;
        this.DeleteId = deleteId;
        this.Flag = flag;
    }

    public String getImage() {
        return Image;
    }

    public String getSignature() {
        return Signature;
    }

    public String getName() {
        return Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getPersonChecked() {
        return PersonChecked;
    }

    /**
     * PersonChecked is a String, not a boolean, so its value is whatever text the caller passes.
     */
    public void setPersonChecked(String personChecked) {
        this.PersonChecked = personChecked;
    }

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        this.Flag = flag;
    }
}
