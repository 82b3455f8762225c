/*
 * Holds one record of form data as plain String fields plus a list of SubcontractorDTO entries,
 * with a getter and setter for each field and no other logic. A single long positional constructor
 * fills the core fields, and the fields it leaves out can only be filled afterwards through their
 * setters. Nothing is validated or converted: whatever a caller passes, including null, is stored
 * as is and handed back unchanged by the matching getter. The fields are package-private, so code
 * in the same package can also read and write them directly without going through the accessors.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no no-argument constructor, so every instance must be created through the long
 * constructor below; code that expects to build an empty object and fill it by setters alone
 * cannot do so.
 */
public class SiteSpecificDTO {

    /**
     * Every String field with an initializer starts as the empty string, so its getter returns ""
     * rather than null when it was never given a value; success and msg are free text like the
     * rest, not a boolean or a numeric code.
     */
    String success="";
    String msg="";
    /**
     * The constructor takes these numbered fields in exactly the order they are declared here,
     * from str_11 through str_416, so the declaration order doubles as a guide to the argument
     * order.
     */
    String str_11="";
    String str_12="";
    String str_13="";
    String str_14="";
    String str_15="";
    String str_16="";
    String str_17="";
    String str_21="";
    String str_22="";
    String str_23="";
    String str_31="";
    String str_32="";
    String str_33="";
    String str_41="";
    String str_42="";
    String str_43="";
    String str_44="";
    String str_45="";
    String str_51="";
    String str_52="";
    String str_53="";
    String str_54="";
    String str_55="";
    String str_56="";
    String str_61="";
    String str_62="";
    String str_71="";
    String str_72="";
    String str_81="";
    String str_82="";
    String str_83="";
    String str_91="";
    String str_92="";
    String str_93="";
    String str_94="";
    String str_95="";
    String str_96="";
    String str_97="";
    String str_98="";
    String str_411="";
    String str_412="";
    String str_413="";
    String str_414="";
    String str_415="";
    String str_416="";
    /**
     * CTitle through CWorks and currentemail come between the numbered fields and the image fields
     * in the constructor's parameter list, so their position, not their name, decides which
     * argument fills them.
     */
    String CTitle="";
    String CTo="";
    String CFrom="";
    String CJobId="";
    String CWorks="";
    String currentemail="";
    /**
     * Each file field and its _oldfile counterpart are separate values; setting one never changes
     * the other, so a caller that keeps both must update each itself.
     */
    String fileSubConPhoto="";
    String fileMainConPhoto="";
    String fileSAdvisorImage="";
    String SubConPhoto_oldfile="";
    String MainConPhoto_oldfile="";
    String SAdvisorImage_oldfile="";

    /**
     * These three have no initializer, so unlike the fields above they start as null, and the
     * constructor does not set them; their getters return null until the matching setter runs.
     */
    String declarationImage1,declarationImage2,approvalImage;
    /**
     * SectionUsed is the last constructor parameter, coming right after the three _oldfile values.
     */
    String SectionUsed="";

    /**
     * The str_1xx fields are not constructor parameters, so after construction they hold "" until
     * their setters are called or same-package code assigns them directly.
     */
    String str_101 = "";
    String str_102 = "";
    String str_111 = "";
    String str_103 = "";
    String str_104 = "";
    String str_112 = "";

    /**
     * Starts as a fresh empty list for each instance, so getSubcontractorList never returns null
     * unless null is passed to setSubcontractorList; the constructor leaves it untouched.
     */
    List<SubcontractorDTO> subcontractorList = new ArrayList<>();
    /**
     * Takes every argument by position and all are Strings, so the compiler cannot catch two
     * swapped arguments; a caller must follow this exact order, for example passing str_98 right
     * after str_97 and SectionUsed last. Each argument replaces the field's "" default even when
     * it is null, so passing null gives a null field rather than the empty string.
     */
    public SiteSpecificDTO(String success, String msg, String str_11, String str_12, String str_13, String str_14, String str_15, String str_16, String str_17, String str_21, String str_22, String str_23, String str_31, String str_32, String str_33, String str_41, String str_42, String str_43, String str_44, String str_45, String str_51, String str_52, String str_53, String str_54, String str_55, String str_56, String str_61, String str_62, String str_71, String str_72, String str_81, String str_82, String str_83, String str_91, String str_92, String str_93, String str_94, String str_95, String str_96, String str_97,String str_98, String str_411, String str_412, String str_413, String str_414, String str_415, String str_416, String CTitle, String CTo, String CFrom, String CJobId, String CWorks, String currentemail, String fileSubConPhoto, String fileMainConPhoto, String fileSAdvisorImage, String SubConPhoto_oldfile, String MainConPhoto_oldfile, String SAdvisorImage_oldfile,String SectionUsed) {
        this.success = success;
        this.msg = msg;
        this.str_11 = str_11;
        this.str_12 = str_12;
        this.str_13 = str_13;
        this.str_14 = str_14;
        this.str_15 = str_15;
        this.str_16 = str_16;
        this.str_17 = str_17;
        this.str_21 = str_21;
        this.str_22 = str_22;
        this.str_23 = str_23;
        this.str_31 = str_31;
        this.str_32 = str_32;
        this.str_33 = str_33;
        this.str_41 = str_41;
        this.str_42 = str_42;
        this.str_43 = str_43;
        this.str_44 = str_44;
        this.str_45 = str_45;
        this.str_51 = str_51;
        this.str_52 = str_52;
        this.str_53 = str_53;
        this.str_54 = str_54;
        this.str_55 = str_55;
        this.str_56 = str_56;
        this.str_61 = str_61;
        this.str_62 = str_62;
        this.str_71 = str_71;
        this.str_72 = str_72;
        this.str_81 = str_81;
        this.str_82 = str_82;
        this.str_83 = str_83;
        this.str_91 = str_91;
        this.str_92 = str_92;
        this.str_93 = str_93;
        this.str_94 = str_94;
        this.str_95 = str_95;
        this.str_96 = str_96;
        // str_98 is assigned before str_97 here, the reverse of the parameter order; each
        // parameter still goes to its own field, so the order of these two assignments does not
        // matter.
        this.str_98 = str_98;
        this.str_97 = str_97;
        this.str_411 = str_411;
        this.str_412 = str_412;
        this.str_413 = str_413;
        this.str_414 = str_414;
        this.str_415 = str_415;
        this.str_416 = str_416;
        this.CTitle = CTitle;
        this.CTo = CTo;
        this.CFrom = CFrom;
        this.CJobId = CJobId;
        this.CWorks = CWorks;
        this.currentemail = currentemail;
        this.fileSubConPhoto = fileSubConPhoto;
        this.fileMainConPhoto = fileMainConPhoto;
        this.fileSAdvisorImage = fileSAdvisorImage;
        this.SubConPhoto_oldfile = SubConPhoto_oldfile;
        this.MainConPhoto_oldfile = MainConPhoto_oldfile;
        this.SAdvisorImage_oldfile = SAdvisorImage_oldfile;
        this.SectionUsed = SectionUsed;
    }

    public String getSectionUsed() {
        return SectionUsed;
    }

    /**
     * The parameter is lower-case sectionUsed, so the bare name on the left resolves to the field;
     * renaming the parameter to SectionUsed would turn this into a self-assignment and the field
     * would never change.
     */
    public void setSectionUsed(String sectionUsed) {
        SectionUsed = sectionUsed;
    }

    /**
     * Returns the stored text exactly as set; nothing in this class interprets it.
     */
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Like every accessor pair in this class, these read and write the field directly, with no
     * trimming, defaulting or null check, so a null passed to the setter comes back as null.
     */
    public String getStr_11() {
        return str_11;
    }

    public void setStr_11(String str_11) {
        this.str_11 = str_11;
    }

    public String getStr_12() {
        return str_12;
    }

    public void setStr_12(String str_12) {
        this.str_12 = str_12;
    }

    public String getStr_13() {
        return str_13;
    }

    public void setStr_13(String str_13) {
        this.str_13 = str_13;
    }

    public String getStr_14() {
        return str_14;
    }

    public void setStr_14(String str_14) {
        this.str_14 = str_14;
    }

    public String getStr_15() {
        return str_15;
    }

    public void setStr_15(String str_15) {
        this.str_15 = str_15;
    }

    public String getStr_16() {
        return str_16;
    }

    public void setStr_16(String str_16) {
        this.str_16 = str_16;
    }

    public String getStr_17() {
        return str_17;
    }

    public void setStr_17(String str_17) {
        this.str_17 = str_17;
    }

    public String getStr_21() {
        return str_21;
    }

    public void setStr_21(String str_21) {
        this.str_21 = str_21;
    }

    public String getStr_22() {
        return str_22;
    }

    public void setStr_22(String str_22) {
        this.str_22 = str_22;
    }

    public String getStr_23() {
        return str_23;
    }

    public void setStr_23(String str_23) {
        this.str_23 = str_23;
    }

    public String getStr_31() {
        return str_31;
    }

    public void setStr_31(String str_31) {
        this.str_31 = str_31;
    }

    public String getStr_32() {
        return str_32;
    }

    public void setStr_32(String str_32) {
        this.str_32 = str_32;
    }

    public String getStr_33() {
        return str_33;
    }

    public void setStr_33(String str_33) {
        this.str_33 = str_33;
    }

    public String getStr_41() {
        return str_41;
    }

    public void setStr_41(String str_41) {
        this.str_41 = str_41;
    }

    public String getStr_42() {
        return str_42;
    }

    public void setStr_42(String str_42) {
        this.str_42 = str_42;
    }

    public String getStr_43() {
        return str_43;
    }

    public void setStr_43(String str_43) {
        this.str_43 = str_43;
    }

    public String getStr_44() {
        return str_44;
    }

    public void setStr_44(String str_44) {
        this.str_44 = str_44;
    }

    public String getStr_45() {
        return str_45;
    }

    public void setStr_45(String str_45) {
        this.str_45 = str_45;
    }

    public String getStr_51() {
        return str_51;
    }

    public void setStr_51(String str_51) {
        this.str_51 = str_51;
    }

    public String getStr_52() {
        return str_52;
    }

    public void setStr_52(String str_52) {
        this.str_52 = str_52;
    }

    public String getStr_53() {
        return str_53;
    }

    public void setStr_53(String str_53) {
        this.str_53 = str_53;
    }

    public String getStr_54() {
        return str_54;
    }

    public void setStr_54(String str_54) {
        this.str_54 = str_54;
    }

    public String getStr_55() {
        return str_55;
    }

    public void setStr_55(String str_55) {
        this.str_55 = str_55;
    }

    public String getStr_56() {
        return str_56;
    }

    public void setStr_56(String str_56) {
        this.str_56 = str_56;
    }

    public String getStr_61() {
        return str_61;
    }

    public void setStr_61(String str_61) {
        this.str_61 = str_61;
    }

    public String getStr_62() {
        return str_62;
    }

    public void setStr_62(String str_62) {
        this.str_62 = str_62;
    }

    public String getStr_71() {
        return str_71;
    }

    public void setStr_71(String str_71) {
        this.str_71 = str_71;
    }

    public String getStr_72() {
        return str_72;
    }

    public void setStr_72(String str_72) {
        this.str_72 = str_72;
    }

    public String getStr_81() {
        return str_81;
    }

    public void setStr_81(String str_81) {
        this.str_81 = str_81;
    }

    public String getStr_82() {
        return str_82;
    }

    public void setStr_82(String str_82) {
        this.str_82 = str_82;
    }

    public String getStr_83() {
        return str_83;
    }

    public void setStr_83(String str_83) {
        this.str_83 = str_83;
    }

    public String getStr_91() {
        return str_91;
    }

    public void setStr_91(String str_91) {
        this.str_91 = str_91;
    }

    public String getStr_92() {
        return str_92;
    }

    public void setStr_92(String str_92) {
        this.str_92 = str_92;
    }

    public String getStr_93() {
        return str_93;
    }

    public void setStr_93(String str_93) {
        this.str_93 = str_93;
    }

    public String getStr_94() {
        return str_94;
    }

    public void setStr_94(String str_94) {
        this.str_94 = str_94;
    }

    public String getStr_95() {
        return str_95;
    }

    public void setStr_95(String str_95) {
        this.str_95 = str_95;
    }

    public String getStr_96() {
        return str_96;
    }

    public void setStr_96(String str_96) {
        this.str_96 = str_96;
    }

    public String getStr_97() {
        return str_97;
    }

    public void setStr_97(String str_97) {
        this.str_97 = str_97;
    }

    public String getStr_411() {
        return str_411;
    }

    public void setStr_411(String str_411) {
        this.str_411 = str_411;
    }

    public String getStr_412() {
        return str_412;
    }

    public void setStr_412(String str_412) {
        this.str_412 = str_412;
    }

    public String getStr_413() {
        return str_413;
    }

    public void setStr_413(String str_413) {
        this.str_413 = str_413;
    }

    public String getStr_414() {
        return str_414;
    }

    public void setStr_414(String str_414) {
        this.str_414 = str_414;
    }

    public String getStr_415() {
        return str_415;
    }

    public void setStr_415(String str_415) {
        this.str_415 = str_415;
    }

    public String getStr_416() {
        return str_416;
    }

    public void setStr_416(String str_416) {
        this.str_416 = str_416;
    }

    public String getCTitle() {
        return CTitle;
    }

    public void setCTitle(String CTitle) {
        this.CTitle = CTitle;
    }

    public String getCTo() {
        return CTo;
    }

    public void setCTo(String CTo) {
        this.CTo = CTo;
    }

    public String getCFrom() {
        return CFrom;
    }

    public void setCFrom(String CFrom) {
        this.CFrom = CFrom;
    }

    public String getCJobId() {
        return CJobId;
    }

    public void setCJobId(String CJobId) {
        this.CJobId = CJobId;
    }

    public String getCWorks() {
        return CWorks;
    }

    public void setCWorks(String CWorks) {
        this.CWorks = CWorks;
    }

    public String getCurrentemail() {
        return currentemail;
    }

    public void setCurrentemail(String currentemail) {
        this.currentemail = currentemail;
    }

    public String getFileSubConPhoto() {
        return fileSubConPhoto;
    }

    public void setFileSubConPhoto(String fileSubConPhoto) {
        this.fileSubConPhoto = fileSubConPhoto;
    }

    public String getFileMainConPhoto() {
        return fileMainConPhoto;
    }

    public void setFileMainConPhoto(String fileMainConPhoto) {
        this.fileMainConPhoto = fileMainConPhoto;
    }

    public String getFileSAdvisorImage() {
        return fileSAdvisorImage;
    }

    public void setFileSAdvisorImage(String fileSAdvisorImage) {
        this.fileSAdvisorImage = fileSAdvisorImage;
    }

    public String getSubConPhoto_oldfile() {
        return SubConPhoto_oldfile;
    }

    /**
     * Same case-only distinction as setSectionUsed: subConPhoto_oldfile is the parameter and
     * SubConPhoto_oldfile the field, so keep the two spellings different.
     */
    public void setSubConPhoto_oldfile(String subConPhoto_oldfile) {
        SubConPhoto_oldfile = subConPhoto_oldfile;
    }

    public String getMainConPhoto_oldfile() {
        return MainConPhoto_oldfile;
    }

    /**
     * The lower-case mainConPhoto_oldfile is the parameter; the bare MainConPhoto_oldfile on the
     * left is the field.
     */
    public void setMainConPhoto_oldfile(String mainConPhoto_oldfile) {
        MainConPhoto_oldfile = mainConPhoto_oldfile;
    }

    public String getSAdvisorImage_oldfile() {
        return SAdvisorImage_oldfile;
    }

    /**
     * The parameter has exactly the field's name here, so this is required; without it the
     * assignment would only reassign the parameter and the field would stay unchanged.
     */
    public void setSAdvisorImage_oldfile(String SAdvisorImage_oldfile) {
        this.SAdvisorImage_oldfile = SAdvisorImage_oldfile;
    }

    /**
     * getStr_98 sits apart from the other str_9x accessors but reads the same field the
     * constructor fills from its str_98 argument.
     */
    public String getStr_98() {
        return str_98;
    }

    public void setStr_98(String str_98) {
        this.str_98 = str_98;
    }

    /**
     * Returns null, not "", if setDeclarationImage1 has not been called, because the field has no
     * initializer and the constructor skips it.
     */
    public String getDeclarationImage1() {
        return declarationImage1;
    }

    public void setDeclarationImage1(String declarationImage1) {
        this.declarationImage1 = declarationImage1;
    }

    public String getDeclarationImage2() {
        return declarationImage2;
    }

    public void setDeclarationImage2(String declarationImage2) {
        this.declarationImage2 = declarationImage2;
    }

    /**
     * Like the two declaration images, this is null until setApprovalImage runs, so callers
     * comparing with "" must also handle null.
     */
    public String getApprovalImage() {
        return approvalImage;
    }

    public void setApprovalImage(String approvalImage) {
        this.approvalImage = approvalImage;
    }

    /**
     * Reads "" unless setStr_101 has run, since the constructor never sets this field.
     */
    public String getStr_101() {
        return str_101;
    }

    public void setStr_101(String str_101) {
        this.str_101 = str_101;
    }

    public String getStr_102() {
        return str_102;
    }

    public void setStr_102(String str_102) {
        this.str_102 = str_102;
    }

    public String getStr_111() {
        return str_111;
    }

    public void setStr_111(String str_111) {
        this.str_111 = str_111;
    }

    public String getStr_103() {
        return str_103;
    }

    public void setStr_103(String str_103) {
        this.str_103 = str_103;
    }

    public String getStr_104() {
        return str_104;
    }

    public void setStr_104(String str_104) {
        this.str_104 = str_104;
    }

    public String getStr_112() {
        return str_112;
    }

    public void setStr_112(String str_112) {
        this.str_112 = str_112;
    }

    /**
     * Returns the list object held by this instance, not a copy, so adding or removing entries
     * through the returned list changes this DTO directly.
     */
    public List<SubcontractorDTO> getSubcontractorList() {
        return subcontractorList;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here; passing null replaces the default empty list, and getSubcontractorList would then
     * return null.
     */
    public void setSubcontractorList(List<SubcontractorDTO> subcontractorList) {
        this.subcontractorList = subcontractorList;
    }
}
