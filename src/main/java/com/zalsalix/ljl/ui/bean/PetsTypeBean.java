/*
 * Three text fields, id, icon and star_name, each read only through its getter; the class sets
 * none of them itself.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * A pet type of the trade tab; its id selects the stars on sale.
 */
public class PetsTypeBean {

    private String id;
    private String icon;
    private String star_name;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getStar_name() {
        return star_name;
    }
}
