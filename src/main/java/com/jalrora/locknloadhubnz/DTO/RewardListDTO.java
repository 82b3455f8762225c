/*
 * Holds a single image name string, set by the constructor and exposed as getImageName and
 * setImageName.
 */
package com.jalrora.locknloadhubnz.DTO;

public class RewardListDTO {
    String image_name = "";

    public RewardListDTO(String image_name) {
        this.image_name = image_name;
    }

    public String getImageName() {
        return image_name;
    }

    public void setImageName(String image_name) {
        this.image_name = image_name;
    }
}
