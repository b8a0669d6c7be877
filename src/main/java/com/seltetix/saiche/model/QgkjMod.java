/*
 * Serializable holder for one result record: nine text values plus a list of QgkjBonusMod entries,
 * read and written only through plain getters and setters that do no checking or conversion. Every
 * value, amounts included, is kept as a String, so any arithmetic needs parsing by the caller.
 */
package com.seltetix.saiche.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QgkjMod implements Serializable {
    
    String czname;
    String czId;
    String kjIssue;
    String kjdate;
    String kjznum;
    String kjtnum;
    String tzmoney;
    String jcmoney;
    String nextpjmoney;
    /**
     * Serializing an instance with a non-null list also requires its QgkjBonusMod elements to be
     * serializable.
     */
    ArrayList<QgkjBonusMod> qgkjBonusModArrayList;

    public String getCzname() {
        return czname;
    }

    public void setCzname(String czname) {
        this.czname = czname;
    }

    public String getCzId() {
        return czId;
    }

    public void setCzId(String czId) {
        this.czId = czId;
    }

    public String getKjIssue() {
        return kjIssue;
    }

    public void setKjIssue(String kjIssue) {
        this.kjIssue = kjIssue;
    }

    public String getKjdate() {
        return kjdate;
    }

    public void setKjdate(String kjdate) {
        this.kjdate = kjdate;
    }

    public String getKjznum() {
        return kjznum;
    }

    public void setKjznum(String kjznum) {
        this.kjznum = kjznum;
    }

    public String getKjtnum() {
        return kjtnum;
    }

    public void setKjtnum(String kjtnum) {
        this.kjtnum = kjtnum;
    }

    public String getTzmoney() {
        return tzmoney;
    }

    public void setTzmoney(String tzmoney) {
        this.tzmoney = tzmoney;
    }

    public String getJcmoney() {
        return jcmoney;
    }

    public void setJcmoney(String jcmoney) {
        this.jcmoney = jcmoney;
    }

    public String getNextpjmoney() {
        return nextpjmoney;
    }

    public void setNextpjmoney(String nextpjmoney) {
        this.nextpjmoney = nextpjmoney;
    }

    public ArrayList<QgkjBonusMod> getQgkjBonusModArrayList() {
        return qgkjBonusModArrayList;
    }

    /**
     * Stores the caller's list itself, so later changes to it, or to the list the getter returns,
     * show up in this object.
     */
    public void setQgkjBonusModArrayList(ArrayList<QgkjBonusMod> qgkjBonusModArrayList) {
        this.qgkjBonusModArrayList = qgkjBonusModArrayList;
    }
    
}
