/*
 * Bundles an int position with three strings, label, price and dis; price is kept as a string and
 * is not parsed.
 */
package com.lc.peipei.event;

public class JoinSettingEvent {

    public int position;
    public String label;
    public String price;
    public String dis;

    public JoinSettingEvent(int position, String label, String price, String dis) {
        this.position = position;
        this.label = label;
        this.price = price;
        this.dis = dis;
    }
}
