/*
 * Holds eighteen profile strings for one user: id and names, licence number, address parts, phone
 * and fax numbers, website, image, email, mobile, company name and address. The single constructor
 * takes all eighteen in field order and is the only place they are set together. Afterwards each
 * one is read or replaced through its own getter and setter.
 */
package com.jalrora.locknloadhubnz.DTO;

public class ProfileInfoDTO {
    /**
     * Unlike the other value holders, these fields have no initializer, but the one constructor
     * assigns every field, so a field holds null only when null is passed in.
     */
    String User_id;
    String User_fullname;
    String LastName;
    String LBP_Number;
    String ClassLicensed;
    String Suburb;
    String City;
    String POBox;
    String PinCode;
    String PhoneNumber;
    String AfterHours;
    String Fax;
    String Website;
    String User_imageUpload;
    String User_email;
    String UserMobile;
    String user_company_name;
    String user_address;

    /**
     * Every parameter is a String taken by position, so swapping two arguments, say phone and fax,
     * compiles without error and stores each in the other's field. Callers must match the field
     * order declared above.
     */
    public ProfileInfoDTO(String user_id, String user_fullname, String lastName, String LBP_Number, String classLicensed, String suburb, String city, String POBox, String pinCode, String phoneNumber, String afterHours, String fax, String website, String user_imageUpload, String user_email, String userMobile, String user_company_name, String user_address) {

        User_id = user_id;
        User_fullname = user_fullname;
        LastName = lastName;
        // The parameter has the field's exact name here, so this. is what sends the value to the
        // field. The same holds for POBox, user_company_name and user_address below, while the
        // other parameters differ by case and need no prefix.
        this.LBP_Number = LBP_Number;
        ClassLicensed = classLicensed;
        Suburb = suburb;
        City = city;
        this.POBox = POBox;
        PinCode = pinCode;
        PhoneNumber = phoneNumber;
        AfterHours = afterHours;
        Fax = fax;
        Website = website;
        User_imageUpload = user_imageUpload;
        User_email = user_email;
        UserMobile = userMobile;
        this.user_company_name = user_company_name;
        this.user_address = user_address;
    }

    public String getUser_address() {
        return user_address;
    }

    /**
     * The parameter shadows the field here too, so this. is required. Without it the setter would
     * assign the parameter to itself and the field would keep its old value.
     */
    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_company_name() {
        return user_company_name;
    }

    public void setUser_company_name(String user_company_name) {
        this.user_company_name = user_company_name;
    }

    public String getUser_id() {
        return User_id;
    }

    public void setUser_id(String user_id) {
        User_id = user_id;
    }

    public String getUser_fullname() {
        return User_fullname;
    }

    public void setUser_fullname(String user_fullname) {
        User_fullname = user_fullname;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getLBP_Number() {
        return LBP_Number;
    }

    public void setLBP_Number(String LBP_Number) {
        this.LBP_Number = LBP_Number;
    }

    public String getClassLicensed() {
        return ClassLicensed;
    }

    public void setClassLicensed(String classLicensed) {
        ClassLicensed = classLicensed;
    }

    public String getSuburb() {
        return Suburb;
    }

    public void setSuburb(String suburb) {
        Suburb = suburb;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getPOBox() {
        return POBox;
    }

    public void setPOBox(String POBox) {
        this.POBox = POBox;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getAfterHours() {
        return AfterHours;
    }

    public void setAfterHours(String afterHours) {
        AfterHours = afterHours;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String fax) {
        Fax = fax;
    }

    public String getWebsite() {
        return Website;
    }

    public void setWebsite(String website) {
        Website = website;
    }

    public String getUser_imageUpload() {
        return User_imageUpload;
    }

    public void setUser_imageUpload(String user_imageUpload) {
        User_imageUpload = user_imageUpload;
    }

    public String getUser_email() {
        return User_email;
    }

    public void setUser_email(String user_email) {
        User_email = user_email;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }
}
