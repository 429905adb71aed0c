package com.telreno.jdoline.model.bean;

/**
 * One Skypay province or city: its id and name.
 */
public class SkypayBanksAddressBean {

    /**
     * id is the parentId for the next getSkypayRegions call; a province id lists its cities.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
