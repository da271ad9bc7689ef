/*
 * Marker interface with no methods, usable only as a type tag.
 */
package com.raldaren.module_basic.inter;

public interface IproviderMode {

}
