/*
 * Serializable holder for one row of values keyed by dqname: money fields, fjBl, the series onez
 * through eightz and twoluckyzjz, all kept as Strings with plain accessors. Nothing is parsed or
 * validated here, so empty or non-numeric text passes through unchanged and callers must handle it
 * when converting.
 */
package com.seltetix.saiche.model;

import java.io.Serializable;

public class SSQxlMod implements Serializable {
    /**
     * Fields are package-private, so classes in com.seltetix.saiche.model can read or write them
     * without the accessors; a field stays null until its setter is called.
     */
    String dqname;
    String tzmoney;
    String zjmoney;
    String fjBl;
    /**
     * The eight numbered fields run in order from onez to eightz, and their getters and setters
     * follow the same order.
     */
    String onez;
    String twoz;
    String threez;
    String fourz;
    String fivez;
    String sixz;
    String sevenz;
    String eightz;
    String twoluckyzjz;

    public String getZjmoney() {
        return zjmoney;
    }

    public void setZjmoney(String zjmoney) {
        this.zjmoney = zjmoney;
    }

    public String getFjBl() {
        return fjBl;
    }

    public void setFjBl(String fjBl) {
        this.fjBl = fjBl;
    }

    public String getDqname() {
        return dqname;
    }

    public void setDqname(String dqname) {
        this.dqname = dqname;
    }

    public String getTzmoney() {
        return tzmoney;
    }

    public void setTzmoney(String tzmoney) {
        this.tzmoney = tzmoney;
    }

    public String getOnez() {
        return onez;
    }

    public void setOnez(String onez) {
        this.onez = onez;
    }

    public String getTwoz() {
        return twoz;
    }

    public void setTwoz(String twoz) {
        this.twoz = twoz;
    }

    public String getThreez() {
        return threez;
    }

    public void setThreez(String threez) {
        this.threez = threez;
    }

    public String getFourz() {
        return fourz;
    }

    public void setFourz(String fourz) {
        this.fourz = fourz;
    }

    public String getFivez() {
        return fivez;
    }

    public void setFivez(String fivez) {
        this.fivez = fivez;
    }

    public String getSixz() {
        return sixz;
    }

    public void setSixz(String sixz) {
        this.sixz = sixz;
    }

    public String getSevenz() {
        return sevenz;
    }

    public void setSevenz(String sevenz) {
        this.sevenz = sevenz;
    }

    public String getEightz() {
        return eightz;
    }

    public void setEightz(String eightz) {
        this.eightz = eightz;
    }

    public String getTwoluckyzjz() {
        return twoluckyzjz;
    }

    public void setTwoluckyzjz(String twoluckyzjz) {
        this.twoluckyzjz = twoluckyzjz;
    }
}
