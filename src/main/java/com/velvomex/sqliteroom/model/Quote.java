/*
 * Plain holder for one quote row: its database id, its text and a possibly null author, read
 * through getters by the adapter, the receiver and the share code.
 */
package com.velvomex.sqliteroom.model;

public class Quote {
    public int id;
    public String text;
    public String author;

    public Quote(int id, String text, String author) {
        this.id = id;
        this.text = text;
        this.author = author;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getAuthor() {
        return author;
    }
}
