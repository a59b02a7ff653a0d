package com.calldorado.manual_search;

/**
 * The host app's view of a manual search (Calldorado.search): the request went out, the server
 * answered with a result, or the search failed with one of the ERROR_... reasons
 * (ERROR_PHONENUMBER_NULL, ERROR_PHONENUMBER_INCORRECT_LENGTH,
 * ERROR_PHONENUMBER_CONTAINS_ILLEGAL_CHARS, ERROR_SERVER_NO_RESULT) or the server error.
 */
public interface CDOSearchProcessListener {

    /**
     * Called once the request has gone out, before any answer arrives.
     */
    void onSearchSent();

    void onSearchSuccess();

    void onSearchFailed(String reason);
}
