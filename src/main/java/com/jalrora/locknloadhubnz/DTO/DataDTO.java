/*
 * Thirteen strings are fixed at construction, but getters exist only for the first five, so str6
 * to str13 are stored and cannot be read back through this class.
 */
package com.jalrora.locknloadhubnz.DTO;

/**
 * A snapshot of up to thirteen form values, kept while another screen is open.
 */
public class DataDTO {
    /**
     * The "" initializers are overwritten by the only constructor, so they never show.
     */
    private String str1 = "";
    private String str2 = "";
    private String str3 = "";
    private String str4 = "";
    private String str5 = "";
    private String str6 = "";
    private String str7 = "";
    private String str8 = "";
    private String str9 = "";
    private String str10 = "";
    private String str11 = "";
    private String str12 = "";
    private String str13 = "";

    /**
     * All thirteen arguments are positional Strings, so swapping two compiles silently; a null
     * argument replaces the "" default.
     */
    public DataDTO(String str1, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
        this.str5 = str5;
        this.str6 = str6;
        this.str7 = str7;
        this.str8 = str8;
        this.str9 = str9;
        this.str10 = str10;
        this.str11 = str11;
        this.str12 = str12;
        this.str13 = str13;
    }

    public String getStr1() {
        return str1;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public String getStr4() {
        return str4;
    }

    public String getStr5() {
        return str5;
    }
}
