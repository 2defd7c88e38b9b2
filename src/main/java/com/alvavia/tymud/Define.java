/*
 * Holds two fixed URL constants: a zip base address and a game page.
 */
package com.alvavia.tymud;

public class Define {
    public static final String zipUrl = "https://updates.example/hotupdate/chongzhi_zip_tap001_xtswz/";
    public static final String gameUrl = "http://mud/com/hero/index.html";
}
