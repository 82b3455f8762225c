package com.jalrora.locknloadhubnz.DTO;

/**
 * One builder work category: its id and its name.
 */
public class CategoryListDTO {
    private String Id = "";
    private String CategoryName = "";

    public CategoryListDTO(String id, String categoryName) {
        this.Id = id;
        this.CategoryName = categoryName;
    }

    public String getId() {
        return Id;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
