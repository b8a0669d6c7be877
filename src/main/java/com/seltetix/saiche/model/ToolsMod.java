/*
 * Mutable row of the tools menu: a drawable resource id, a name and the rqz text, set and read
 * through plain getters and setters.
 */
package com.seltetix.saiche.model;

/**
 * One row of the tools menu: icon, name and description.
 */
public class ToolsMod {
    int imgid;
    String name;
    String rqz;

    public int getImgid() {
        return imgid;
    }

    public void setImgid(int imgid) {
        this.imgid = imgid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRqz() {
        return rqz;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }
}
