package com.seltetix.saiche.model;

import java.io.Serializable;

/**
 * One prize level of a draw: its name, the condition, the number of winners and the money each.
 */
public class PrizeMod implements Serializable {
    String prizename;
    String require;
    String num;
    String singlebonus;

    public String getPrizename() {
        return prizename;
    }

    public String getRequire() {
        return require;
    }

    public String getNum() {
        return num;
    }

    public String getSinglebonus() {
        return singlebonus;
    }
}
