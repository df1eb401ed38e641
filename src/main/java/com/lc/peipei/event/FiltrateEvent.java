/*
 * Holds three public strings, sex, price and grade, all set by the constructor.
 */
package com.lc.peipei.event;

public class FiltrateEvent {
    public String sex;
    public String price;
    public String grade;

    public FiltrateEvent(String sex, String price, String grade) {
        this.sex = sex;
        this.price = price;
        this.grade = grade;
    }
}
