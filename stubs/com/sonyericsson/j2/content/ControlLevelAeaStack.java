// Stand-in for the j2 library.
package com.sonyericsson.j2.content;

public class ControlLevelAeaStack {
}
