package com.belretra.monajuwitas.suratapl.Response;

import com.belretra.monajuwitas.suratapl.Model.CekVersionUpdateModel;

import java.util.List;

/**
 * Reply of cekversionupdate. The published version is the first result entry.
 */
public class CekVersionUpdateResponse {
    List<CekVersionUpdateModel> result;

    public List<CekVersionUpdateModel> getResult() {
        return result;
    }
}
