package com.jalrora.locknloadhubnz.DTO;

import java.util.List;

/**
 * The "itemlist" reply, read by Gson: success flag, message and the saved remedial action items.
 */
public class RemedialActionSceduleItemListDTO {
    private String success;
    private String msg;
    private List<Result> result;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One saved item (JSON key "item"); an inner class, as callers use dto.new Result().
     */
    public class Result {
        private String item;

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }
    }
}
