package com.seltetix.saiche.model;

import java.io.Serializable;

/**
 * One lottery type of the class list.
 */
public class CpTypeMod implements Serializable {
    String caipiaoid;
    String name;

    public String getCaipiaoid() {
        return caipiaoid;
    }

    public String getName() {
        return name;
    }
}
