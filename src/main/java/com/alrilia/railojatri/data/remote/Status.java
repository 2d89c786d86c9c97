/*
 * The three states a Resource can carry, assigned by its factory methods.
 */
package com.alrilia.railojatri.data.remote;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
