/*
 * Extends BaseResponseEntity with a typed result, exposed read-only through getResult.
 */
package com.elvolor.bean;

public class ResponseEntity<T> extends BaseResponseEntity {

    private T result;

    public T getResult() {
        return result;
    }
}
