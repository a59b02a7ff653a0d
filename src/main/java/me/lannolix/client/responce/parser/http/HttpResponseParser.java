/*
 * Contract that turns a raw server response of type E into a ServerResponse<T>.
 */
package me.lannolix.client.responce.parser.http;

import me.lannolix.client.responce.ServerResponse;

public abstract class HttpResponseParser<T, E> {
    public abstract ServerResponse<T> parseResponse(E serverResponse);
}
