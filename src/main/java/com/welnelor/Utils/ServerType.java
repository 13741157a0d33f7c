package com.welnelor.Utils;

/**
 * Names the HTTP method that ServerRequest sends.
 */
public class ServerType {

    public enum ServerRequestType {
        /**
         * Each constant names one HTTP method; there is no value for any other.
         */
        GET, POST, PUT, DELETE
    }
}
