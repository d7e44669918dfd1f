package com.lorsavik.jzzs.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Sample row for trying Room (TestModelDao); columns id, name, address.
 */
@Entity
public class TestModel {

    @PrimaryKey
    public int id;

    public String name;

    public String address;
}
