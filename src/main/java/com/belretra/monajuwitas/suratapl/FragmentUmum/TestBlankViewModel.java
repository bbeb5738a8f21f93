/*
 * An empty ViewModel subclass with no state; TestBlankFragment uses it as its fragment-scoped
 * model.
 */
package com.belretra.monajuwitas.suratapl.FragmentUmum;

import androidx.lifecycle.ViewModel;

public class TestBlankViewModel extends ViewModel {
}
