package com.zalneren.box.jtwo.entity;

import java.util.List;

/**
 * "Today in history" API reply, filled by Gson.
 */
public class DListRsp {
    private int error_code;
    private String reason;
    private List<DSAHistoryModel> result;

    public List<DSAHistoryModel> getResult() {
        return result;
    }
}
