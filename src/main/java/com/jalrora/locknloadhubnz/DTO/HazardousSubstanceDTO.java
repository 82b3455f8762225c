/*
 * Carries one hazardous substance entry, from material through recommended action, as nine
 * strings. The constructor sets them together, and getter and setter pairs expose them. Nothing is
 * validated or converted, so the date fields hold whatever text the caller supplies.
 */
package com.jalrora.locknloadhubnz.DTO;

public class HazardousSubstanceDTO {
   /**
    * The only constructor always overwrites these empty-string starting values, so a null argument
    * ends up as null here rather than as an empty string.
    */
   String HSubsId="",Material="",Supplier="",HazardPotential="",ClothingRequired="",Date="",ReviewDate="",SaferAlternative="",
    ActionRecommended="";

    /**
     * Parameters follow the field order. Because all are Strings, date and reviewDate in
     * particular can be swapped without a compile error.
     */
    public HazardousSubstanceDTO(String HSubsId, String material, String supplier, String hazardPotential, String clothingRequired, String date, String reviewDate, String saferAlternative, String actionRecommended) {
        this.HSubsId = HSubsId;
        Material = material;
        Supplier = supplier;
        HazardPotential = hazardPotential;
        ClothingRequired = clothingRequired;
        Date = date;
        ReviewDate = reviewDate;
        SaferAlternative = saferAlternative;
        ActionRecommended = actionRecommended;
    }

    public String getHSubsId() {
        return HSubsId;
    }

    public void setHSubsId(String HSubsId) {
        this.HSubsId = HSubsId;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        this.Supplier = supplier;
    }

    public String getHazardPotential() {
        return HazardPotential;
    }

    public void setHazardPotential(String hazardPotential) {
        HazardPotential = hazardPotential;
    }

    public String getClothingRequired() {
        return ClothingRequired;
    }

    public void setClothingRequired(String clothingRequired) {
        ClothingRequired = clothingRequired;
    }

    public String getDate() {
        return Date;
    }

    /**
     * The this qualifier is optional here, since the parameter date differs in case from the field
     * Date; either form writes the field.
     */
    public void setDate(String date) {
        this.Date = date;
    }

    public String getReviewDate() {
        return ReviewDate;
    }

    public void setReviewDate(String reviewDate) {
        ReviewDate = reviewDate;
    }

    public String getSaferAlternative() {
        return SaferAlternative;
    }

    public void setSaferAlternative(String saferAlternative) {
        SaferAlternative = saferAlternative;
    }

    public String getActionRecommended() {
        return ActionRecommended;
    }

    public void setActionRecommended(String actionRecommended) {
        ActionRecommended = actionRecommended;
    }
}
