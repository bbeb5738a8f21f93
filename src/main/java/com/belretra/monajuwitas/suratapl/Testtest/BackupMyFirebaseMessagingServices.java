/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.belretra.monajuwitas.suratapl.Testtest;

public class BackupMyFirebaseMessagingServices {
}
