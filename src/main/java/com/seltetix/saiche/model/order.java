/*
 * Comparator that sorts CodeMod items by getNumber, highest first.
 */
package com.seltetix.saiche.model;

import java.util.Comparator;

public class order implements Comparator<CodeMod> {

    @Override
    public int compare(CodeMod lhs, CodeMod rhs) {
        return rhs.getNumber() - lhs.getNumber();
    }
}
