package com.jalrora.locknloadhubnz.DTO;

/**
 * One job category for a spinner: its id and its name.
 */
public class CatDTO {
    private String CatId = "";
    private String CatName = "";

    public CatDTO(String catId, String catName) {
        this.CatId = catId;
        this.CatName = catName;
    }

    public String getCatId() {
        return CatId;
    }

    public String getCatName() {
        return CatName;
    }
}
