/*
 * Immutable pair of a name and a phone number, passed between the contacts provider, the database
 * helper and the list adapters.
 */
package com.weldavel.archive.beans;

/**
 * 联系人: 姓名和电话号码
 */
public class ContactsInfoBean {
    private String name;
    private String number;

    public ContactsInfoBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
