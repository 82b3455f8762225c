/*
 * Maps the self safety checklist reply into three layers: the outer object holds the status
 * strings, a single Result holds the checklist header and every answer, and a list of Iteminfo
 * holds the remedial items. Every field in all three classes is a String or a reference with no
 * initializer, so nothing is validated or converted here; values arrive as text and stay text.
 * Result and Iteminfo are non-static inner classes, so each instance is tied to an enclosing
 * SelfSafteyCheckListInfoDTO. Accessor names drop underscores and use camel case, while the field
 * names keep the key spelling.
 */
package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * The "self_saftey_info" reply, read by Gson: success flag, message, the checklist and its items.
 */
public class SelfSafteyCheckListInfoDTO {
    /**
     * success and msg have no "" default, unlike the constructor-built replies, so a reply without
     * these keys leaves them null and getSuccess or getMsg returns null.
     */
    private String success;
    private String msg;
    /**
     * result is one object, not a list, so a reply holds at most one checklist header, while its
     * items go in iteminfo.
     */
    private Result result;
    /**
     * iteminfo stays null, not empty, when the key is missing, so a loop over getIteminfo() needs
     * a null check first.
     */
    private List<Iteminfo> iteminfo;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * setResult and setIteminfo let an instance be filled in code rather than from JSON; the list
     * is kept by reference, so later changes to the caller's list show through getIteminfo.
     */
    public void setResult(Result result) {
        this.result = result;
    }

    public List<Iteminfo> getIteminfo() {
        return iteminfo;
    }

    public void setIteminfo(List<Iteminfo> iteminfo) {
        this.iteminfo = iteminfo;
    }

    /**
     * The checklist header and answers (fields named as the JSON keys); created by dto.new Result().
     */
    public class Result {
        /**
         * The header fields run from id to date; the fields from s_11 onward hold the answers, all
         * as text.
         */
        private String id;
        private String main_health_id;
        private String side;
        private String safety;
        private String employer;
        private String inspection_by;
        /**
         * date is stored exactly as sent, with no parsing or format check, so any date arithmetic
         * must parse it first.
         */
        private String date;
        /**
         * s_11 to s_15 are five fields; the digits after s_ are copied into the accessor names, so
         * s_15 is read through getS15.
         */
        private String s_11;
        private String s_12;
        private String s_13;
        private String s_14;
        private String s_15;
        /**
         * s_21 to s_24, and each run after it up to s_44, has four fields; one missing from the
         * JSON simply stays null.
         */
        private String s_21;
        private String s_22;
        private String s_23;
        private String s_24;
        private String s_31;
        private String s_32;
        private String s_33;
        private String s_34;
        private String s_41;
        private String s_42;
        private String s_43;
        private String s_44;
        /**
         * Eight fields, s_51 to s_58.
         */
        private String s_51;
        private String s_52;
        private String s_53;
        private String s_54;
        private String s_55;
        private String s_56;
        private String s_57;
        private String s_58;
        /**
         * Seven fields, s_61 to s_67.
         */
        private String s_61;
        private String s_62;
        private String s_63;
        private String s_64;
        private String s_65;
        private String s_66;
        private String s_67;
        /**
         * s_71 to s_73 are three fields, and s_81 below stands alone.
         */
        private String s_71;
        private String s_72;
        private String s_73;
        private String s_81;
        /**
         * Three fields, s_91 to s_93.
         */
        private String s_91;
        private String s_92;
        private String s_93;
        /**
         * From here the names carry three or four digits: s_101 to s_108 are eight fields, read
         * through getS101 to getS108.
         */
        private String s_101;
        private String s_102;
        private String s_103;
        private String s_104;
        private String s_105;
        private String s_106;
        private String s_107;
        private String s_108;
        /**
         * s_111 to s_113 and s_121 to s_123 are runs of three.
         */
        private String s_111;
        private String s_112;
        private String s_113;
        private String s_121;
        private String s_122;
        private String s_123;
        /**
         * s_131 to s_139 continue as s_1310 and s_1311, eleven fields. As strings, s_1310 sorts
         * between s_131 and s_132, so ordering these keys by name does not keep field order.
         */
        private String s_131;
        private String s_132;
        private String s_133;
        private String s_134;
        private String s_135;
        private String s_136;
        private String s_137;
        private String s_138;
        private String s_139;
        private String s_1310;
        private String s_1311;
        /**
         * Four fields, s_141 to s_144.
         */
        private String s_141;
        private String s_142;
        private String s_143;
        private String s_144;
        /**
         * s_1511 and s_1522 sit right after s_151 and s_152 and lead into s_153; their getters,
         * getS1511 and getS1522, follow the same digit-copy rule.
         */
        private String s_151;
        private String s_1511;
        private String s_152;
        private String s_1522;
        private String s_153;
        /**
         * idInfo has a setter but no getter, so a value set or parsed into it cannot be read back
         * through this class.
         */
        private String idInfo;

        /**
         * The accessors below do no checks: setters accept null, and getters return whatever was
         * parsed or set, null included.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * getMainHealthId and setMainHealthId map to main_health_id; renaming an accessor is
         * harmless, but renaming the field changes the JSON key it binds to under Gson's default
         * naming.
         */
        public String getMainHealthId() {
            return main_health_id;
        }

        public void setMainHealthId(String main_health_id) {
            this.main_health_id = main_health_id;
        }

        public String getSide() {
            return side;
        }

        public void setSide(String side) {
            this.side = side;
        }

        public String getSafety() {
            return safety;
        }

        public void setSafety(String safety) {
            this.safety = safety;
        }

        public String getEmployer() {
            return employer;
        }

        public void setEmployer(String employer) {
            this.employer = employer;
        }

        /**
         * getInspectionBy and setInspectionBy map to inspection_by in the same way.
         */
        public String getInspectionBy() {
            return inspection_by;
        }

        public void setInspectionBy(String inspection_by) {
            this.inspection_by = inspection_by;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * getS11 and setS11 begin the answer accessors; each pair reads or writes one field, s_11
         * here, with the underscore removed from the method name.
         */
        public String getS11() {
            return s_11;
        }

        public void setS11(String s_11) {
            this.s_11 = s_11;
        }

        public String getS12() {
            return s_12;
        }

        public void setS12(String s_12) {
            this.s_12 = s_12;
        }

        public String getS13() {
            return s_13;
        }

        public void setS13(String s_13) {
            this.s_13 = s_13;
        }

        public String getS14() {
            return s_14;
        }

        public void setS14(String s_14) {
            this.s_14 = s_14;
        }

        public String getS15() {
            return s_15;
        }

        public void setS15(String s_15) {
            this.s_15 = s_15;
        }

        public String getS21() {
            return s_21;
        }

        public void setS21(String s_21) {
            this.s_21 = s_21;
        }

        public String getS22() {
            return s_22;
        }

        public void setS22(String s_22) {
            this.s_22 = s_22;
        }

        public String getS23() {
            return s_23;
        }

        public void setS23(String s_23) {
            this.s_23 = s_23;
        }

        public String getS24() {
            return s_24;
        }

        public void setS24(String s_24) {
            this.s_24 = s_24;
        }

        public String getS31() {
            return s_31;
        }

        public void setS31(String s_31) {
            this.s_31 = s_31;
        }

        public String getS32() {
            return s_32;
        }

        public void setS32(String s_32) {
            this.s_32 = s_32;
        }

        public String getS33() {
            return s_33;
        }

        public void setS33(String s_33) {
            this.s_33 = s_33;
        }

        public String getS34() {
            return s_34;
        }

        public void setS34(String s_34) {
            this.s_34 = s_34;
        }

        public String getS41() {
            return s_41;
        }

        public void setS41(String s_41) {
            this.s_41 = s_41;
        }

        public String getS42() {
            return s_42;
        }

        public void setS42(String s_42) {
            this.s_42 = s_42;
        }

        public String getS43() {
            return s_43;
        }

        public void setS43(String s_43) {
            this.s_43 = s_43;
        }

        public String getS44() {
            return s_44;
        }

        public void setS44(String s_44) {
            this.s_44 = s_44;
        }

        public String getS51() {
            return s_51;
        }

        public void setS51(String s_51) {
            this.s_51 = s_51;
        }

        public String getS52() {
            return s_52;
        }

        public void setS52(String s_52) {
            this.s_52 = s_52;
        }

        public String getS53() {
            return s_53;
        }

        public void setS53(String s_53) {
            this.s_53 = s_53;
        }

        public String getS54() {
            return s_54;
        }

        public void setS54(String s_54) {
            this.s_54 = s_54;
        }

        public String getS55() {
            return s_55;
        }

        public void setS55(String s_55) {
            this.s_55 = s_55;
        }

        public String getS56() {
            return s_56;
        }

        public void setS56(String s_56) {
            this.s_56 = s_56;
        }

        public String getS57() {
            return s_57;
        }

        public void setS57(String s_57) {
            this.s_57 = s_57;
        }

        public String getS58() {
            return s_58;
        }

        public void setS58(String s_58) {
            this.s_58 = s_58;
        }

        public String getS61() {
            return s_61;
        }

        public void setS61(String s_61) {
            this.s_61 = s_61;
        }

        public String getS62() {
            return s_62;
        }

        public void setS62(String s_62) {
            this.s_62 = s_62;
        }

        public String getS63() {
            return s_63;
        }

        public void setS63(String s_63) {
            this.s_63 = s_63;
        }

        public String getS64() {
            return s_64;
        }

        public void setS64(String s_64) {
            this.s_64 = s_64;
        }

        public String getS65() {
            return s_65;
        }

        public void setS65(String s_65) {
            this.s_65 = s_65;
        }

        public String getS66() {
            return s_66;
        }

        public void setS66(String s_66) {
            this.s_66 = s_66;
        }

        public String getS67() {
            return s_67;
        }

        public void setS67(String s_67) {
            this.s_67 = s_67;
        }

        public String getS71() {
            return s_71;
        }

        public void setS71(String s_71) {
            this.s_71 = s_71;
        }

        public String getS72() {
            return s_72;
        }

        public void setS72(String s_72) {
            this.s_72 = s_72;
        }

        public String getS73() {
            return s_73;
        }

        public void setS73(String s_73) {
            this.s_73 = s_73;
        }

        public String getS81() {
            return s_81;
        }

        public void setS81(String s_81) {
            this.s_81 = s_81;
        }

        public String getS91() {
            return s_91;
        }

        public void setS91(String s_91) {
            this.s_91 = s_91;
        }

        public String getS92() {
            return s_92;
        }

        public void setS92(String s_92) {
            this.s_92 = s_92;
        }

        public String getS93() {
            return s_93;
        }

        public void setS93(String s_93) {
            this.s_93 = s_93;
        }

        public String getS101() {
            return s_101;
        }

        public void setS101(String s_101) {
            this.s_101 = s_101;
        }

        public String getS102() {
            return s_102;
        }

        public void setS102(String s_102) {
            this.s_102 = s_102;
        }

        public String getS103() {
            return s_103;
        }

        public void setS103(String s_103) {
            this.s_103 = s_103;
        }

        public String getS104() {
            return s_104;
        }

        public void setS104(String s_104) {
            this.s_104 = s_104;
        }

        public String getS105() {
            return s_105;
        }

        public void setS105(String s_105) {
            this.s_105 = s_105;
        }

        public String getS106() {
            return s_106;
        }

        public void setS106(String s_106) {
            this.s_106 = s_106;
        }

        public String getS107() {
            return s_107;
        }

        public void setS107(String s_107) {
            this.s_107 = s_107;
        }

        public String getS108() {
            return s_108;
        }

        public void setS108(String s_108) {
            this.s_108 = s_108;
        }

        public String getS111() {
            return s_111;
        }

        public void setS111(String s_111) {
            this.s_111 = s_111;
        }

        public String getS112() {
            return s_112;
        }

        public void setS112(String s_112) {
            this.s_112 = s_112;
        }

        public String getS113() {
            return s_113;
        }

        public void setS113(String s_113) {
            this.s_113 = s_113;
        }

        public String getS121() {
            return s_121;
        }

        public void setS121(String s_121) {
            this.s_121 = s_121;
        }

        public String getS122() {
            return s_122;
        }

        public void setS122(String s_122) {
            this.s_122 = s_122;
        }

        public String getS123() {
            return s_123;
        }

        public void setS123(String s_123) {
            this.s_123 = s_123;
        }

        public String getS131() {
            return s_131;
        }

        public void setS131(String s_131) {
            this.s_131 = s_131;
        }

        public String getS132() {
            return s_132;
        }

        public void setS132(String s_132) {
            this.s_132 = s_132;
        }

        public String getS133() {
            return s_133;
        }

        public void setS133(String s_133) {
            this.s_133 = s_133;
        }

        public String getS134() {
            return s_134;
        }

        public void setS134(String s_134) {
            this.s_134 = s_134;
        }

        public String getS135() {
            return s_135;
        }

        public void setS135(String s_135) {
            this.s_135 = s_135;
        }

        public String getS136() {
            return s_136;
        }

        public void setS136(String s_136) {
            this.s_136 = s_136;
        }

        public String getS137() {
            return s_137;
        }

        public void setS137(String s_137) {
            this.s_137 = s_137;
        }

        public String getS138() {
            return s_138;
        }

        public void setS138(String s_138) {
            this.s_138 = s_138;
        }

        public String getS139() {
            return s_139;
        }

        public void setS139(String s_139) {
            this.s_139 = s_139;
        }

        /**
         * getS1310 reads the single field s_1310; four-digit names match their fields only by the
         * full digit string.
         */
        public String getS1310() {
            return s_1310;
        }

        public void setS1310(String s_1310) {
            this.s_1310 = s_1310;
        }

        public String getS1311() {
            return s_1311;
        }

        public void setS1311(String s_1311) {
            this.s_1311 = s_1311;
        }

        public String getS141() {
            return s_141;
        }

        public void setS141(String s_141) {
            this.s_141 = s_141;
        }

        public String getS142() {
            return s_142;
        }

        public void setS142(String s_142) {
            this.s_142 = s_142;
        }

        public String getS143() {
            return s_143;
        }

        public void setS143(String s_143) {
            this.s_143 = s_143;
        }

        public String getS144() {
            return s_144;
        }

        public void setS144(String s_144) {
            this.s_144 = s_144;
        }

        public String getS151() {
            return s_151;
        }

        public void setS151(String s_151) {
            this.s_151 = s_151;
        }

        /**
         * getS1511 reads s_1511, a separate field from s_151, which getS151 above reads.
         */
        public String getS1511() {
            return s_1511;
        }

        public void setS1511(String s_1511) {
            this.s_1511 = s_1511;
        }

        public String getS152() {
            return s_152;
        }

        public void setS152(String s_152) {
            this.s_152 = s_152;
        }

        public String getS1522() {
            return s_1522;
        }

        public void setS1522(String s_1522) {
            this.s_1522 = s_1522;
        }

        public String getS153() {
            return s_153;
        }

        public void setS153(String s_153) {
            this.s_153 = s_153;
        }

        /**
         * setidInfo keeps a lower-case i after set, unlike the other setters, and is the only way
         * to change idInfo.
         */
        public void setidInfo(String idInfo) {
            this.idInfo = idInfo;
        }
    }

    /**
     * One remedial action item (fields named as the JSON keys); created by dto.new Iteminfo().
     */
    public class Iteminfo {
        /**
         * Iteminfo fields also have no initializer, so keys absent from an item stay null.
         */
        private String id;
        /**
         * self_safetyId mixes an underscore with camel case; getSelfSafetyId reads it, and
         * renaming the field changes the key it matches.
         */
        private String self_safetyId;
        private String item;
        private String comment;
        /**
         * complete is a String, so its value is whatever text the reply sends rather than a
         * boolean.
         */
        private String action_person;
        private String complete;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns self_safetyId as sent; nothing here checks that it equals the id of result.
         */
        public String getSelfSafetyId() {
            return self_safetyId;
        }

        public void setSelfSafetyId(String self_safetyId) {
            this.self_safetyId = self_safetyId;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        /**
         * getActionPerson and setActionPerson map to action_person.
         */
        public String getActionPerson() {
            return action_person;
        }

        public void setActionPerson(String action_person) {
            this.action_person = action_person;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }
    }
}
