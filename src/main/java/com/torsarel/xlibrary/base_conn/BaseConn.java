/*
 * Holds the server base address that the GET and POST request bases read through their HttpServer
 * annotation.
 */
package com.torsarel.xlibrary.base_conn;

public interface BaseConn
{
    public static final String SERVICE = "http://server.example/index.php/interfaces/";
}
