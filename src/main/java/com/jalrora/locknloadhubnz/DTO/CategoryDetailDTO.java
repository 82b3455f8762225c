package com.jalrora.locknloadhubnz.DTO;

/**
 * One entry of a builder work category: its id, category name, description and image file name.
 */
public class CategoryDetailDTO {
    private String Id = "";
    private String CategoryName = "";
    private String Description = "";
    private String CatFileName = "";

    public CategoryDetailDTO(String id, String categoryName, String description, String catFileName) {
        this.Id = id;
        this.CategoryName = categoryName;
        this.Description = description;
        this.CatFileName = catFileName;
    }

    public String getId() {
        return Id;
    }

    public String getCategory_name() {
        return CategoryName;
    }

    public String getDescription() {
        return Description;
    }

    public String getFileName() {
        return CatFileName;
    }
}
