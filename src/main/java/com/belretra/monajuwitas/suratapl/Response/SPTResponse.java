package com.belretra.monajuwitas.suratapl.Response;

import com.belretra.monajuwitas.suratapl.Model.NotaDinasModel;

import java.util.List;

/**
 * Reply of the nota dinas list calls.
 */
public class SPTResponse {
    List<NotaDinasModel> result;

    public List<NotaDinasModel> getResult() {
        return result;
    }
}
