/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.raldaren.module_order.mainorder.model;

public class UpdateOrederLabelModel {
}
