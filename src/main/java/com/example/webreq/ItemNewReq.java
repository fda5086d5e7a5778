/*
 * Holds one promoted app from the remote list: its image URL and package name.
 */
package com.example.webreq;

public class ItemNewReq {
    public String imgUrl;
    public String pckName;
}
