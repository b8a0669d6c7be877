package com.seltetix.saiche.model;

/**
 * One drawn number: its text, its type ("1" main, "2" special) and, for the hot/cold counts, how
 * often it was drawn.
 */
public class CodeMod {
    String code;
    String codetype;
    int number;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodetype() {
        return codetype;
    }

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
