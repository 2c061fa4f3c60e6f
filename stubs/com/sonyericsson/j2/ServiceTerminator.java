// Stand-in for the j2 library.
package com.sonyericsson.j2;

public class ServiceTerminator {
}
