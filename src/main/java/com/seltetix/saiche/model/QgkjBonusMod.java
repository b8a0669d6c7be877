package com.seltetix.saiche.model;

import java.io.Serializable;

/**
 * One prize level of a national draw, as the zhcw reply gives it: zname (the level), znum (the
 * number of winners) and money (paid to each winner).
 */
public class QgkjBonusMod implements Serializable {
    String zname;
    String znum;
    String money;

    public String getZname() {
        return zname;
    }

    public String getZnum() {
        return znum;
    }

    public String getMoney() {
        return money;
    }
}
