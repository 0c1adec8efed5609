/*
 * Serializable wrapper around a list of GridIcon entries; the list is stored and returned as given
 * and is null until set.
 */
package com.pritetia.base.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeGold implements Serializable {
    private ArrayList<GridIcon> list;

    public ArrayList<GridIcon> getList() {
        return list;
    }

    public void setList(ArrayList<GridIcon> list) {
        this.list = list;
    }
}
