/*
 * Event object carrying one int in a public field.
 */
package com.mivinia.tim.event;

public class CustomEvent {
        public int i;
        public CustomEvent(int i){
                this.i = i;
        }
}
