/*
 * Contract for an object that handles a back press and returns a boolean.
 */
package com.belretra.monajuwitas.suratapl;

public interface IOnBackPressed {
    boolean onBackPressed();
}
