package com.evbevo;

/**
 * The empty body means errors are neither logged nor shown.
 */
class ErrorResponseListener implements com.a.a.x {

    @Override
    public void a(com.a.a.ad error) {
    }

}
