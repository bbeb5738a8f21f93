package com.belretra.monajuwitas.suratapl.Response;

import com.belretra.monajuwitas.suratapl.Model.SPTNewModel;

import java.util.List;

/**
 * Reply of the SPT list calls and of the list of all nota dinas.
 */
public class NDResponse {
    List<SPTNewModel> result;

    public List<SPTNewModel> getResult() {
        return result;
    }
}
