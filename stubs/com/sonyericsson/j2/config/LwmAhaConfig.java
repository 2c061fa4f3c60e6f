// Stand-in for the j2 library.
package com.sonyericsson.j2.config;

public class LwmAhaConfig {

    private final String mValue;

    public LwmAhaConfig(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
