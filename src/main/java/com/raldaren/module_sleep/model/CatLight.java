/*
 * Declares no fields or methods, so an instance carries no data except its type.
 */
package com.raldaren.module_sleep.model;

public class CatLight {
}
