/*
 * Serializable record of one lottery draw. The issue number, numbers, refernumber, open date and
 * sales are read from the reply and only have getters; the lottery id, name, picture and prize
 * levels are filled in afterwards by setters.
 */
package com.seltetix.saiche.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One draw of the lottery API. cpid, cpname, imgUrl, imgId and the prize list are set by the app,
 * the rest comes from the reply.
 */
public class KjListMod implements Serializable {
    String issueno;
    String number;
    String refernumber;
    String opendate;
    String saleamount;
    String cpid;
    String cpname;
    String imgUrl;
    /**
     * A drawable resource id, 0 until setImgId.
     */
    int imgId;
    /**
     * Null until setPrizeModArrayList. Its elements are PrizeMod, which is Serializable too, so
     * the whole draw can be serialized.
     */
    ArrayList<PrizeMod> prizeModArrayList;

    public String getIssueno() {
        return issueno;
    }

    public String getNumber() {
        return number;
    }

    public String getRefernumber() {
        return refernumber;
    }

    public String getOpendate() {
        return opendate;
    }

    public String getSaleamount() {
        return saleamount;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getCpname() {
        return cpname;
    }

    public void setCpname(String cpname) {
        this.cpname = cpname;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public ArrayList<PrizeMod> getPrizeModArrayList() {
        return prizeModArrayList;
    }

    public void setPrizeModArrayList(ArrayList<PrizeMod> prizeModArrayList) {
        this.prizeModArrayList = prizeModArrayList;
    }
}
