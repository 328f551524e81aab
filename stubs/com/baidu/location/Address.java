/*
 * Plain stand-in for the Baidu location SDK's Address (com.baidu.location): a fix's address.
 */
package com.baidu.location;

public class Address {

    public final String address;

    Address(String address) {
        this.address = address;
    }
}
