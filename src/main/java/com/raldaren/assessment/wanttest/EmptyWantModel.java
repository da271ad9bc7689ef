/*
 * Marker item with no data; WantAdapter gives it the empty-state row.
 */
package com.raldaren.assessment.wanttest;

public class EmptyWantModel {
}
