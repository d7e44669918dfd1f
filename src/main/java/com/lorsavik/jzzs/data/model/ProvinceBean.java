/*
 * Holds one province for the address picker, an int id and a name, filled through setters.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 省(地址选择器的一项)
 */
public class ProvinceBean {

    /**
     * id
     */
    private int id;

    /**
     * name 名称
     */
    private String name;

    public ProvinceBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker shows each item by toString().
     */
    @Override
    public String toString() {
        // Returns the name field directly, so it returns null for an item whose name was never
        // set.
        return name;
    }

}
