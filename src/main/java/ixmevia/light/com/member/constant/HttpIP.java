/*
 * Holds the two server address roots as mutable statics.
 */
package ixmevia.light.com.member.constant;

/**
 * 服务器地址
 * IP_BASE is the server root (pictures, videos and HTML paths are appended to it); IP is the API
 * root that every "*.rm" call is appended to. The root comes from the system property
 * "server.url" (default http://127.0.0.1:8080/); both fields may be reassigned, e.g. by tests.
 */
public class HttpIP {
    public static String IP_BASE = System.getProperty("server.url", "http://127.0.0.1:8080/");
    /**
     * IP is built once, when the class loads, from IP_BASE's value at that moment; reassigning
     * IP_BASE later leaves IP unchanged.
     */
    public static String IP = IP_BASE + "api/";
}
