package com.lorsavik.jzzs.data.model;

/**
 * 市(地址选择器的一项)
 */
public class CityBean {

    /**
     * id
     */
    private int id;

    /**
     * name 名称
     */
    private String name;

    public CityBean() {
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
        return name;
    }

}
