package com.belretra.monajuwitas.suratapl.Response;

/**
 * Reply of the approve and reject calls. response is text: "1" for done, "0" for a refused
 * passkey; result is the server's message.
 */
public class BaseResponseApprove {
    String response;
    String result;

    public String getResponse() {
        return response;
    }

    public String getResult() {
        return result;
    }
}
