package com.jalrora.locknloadhubnz.DTO;

/**
 * One attending person to upload: name, photo path and signature path.
 */
public class ToolboxImageDTO {
    private String Name = "";
    private String Image = "";
    private String Sign = "";

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }

    public String getSign() {
        return Sign;
    }
}
