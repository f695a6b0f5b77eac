package com.dorroren.retain2.utils;

import android.Manifest;

/**
 * This class is used to define variables that should be shared across all the application
 */

public class Config {

    /**
     * Application Constants
     */
    //Permissions
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Appended to every request as a query parameter by the header interceptor in NetModule.
     */
    public static String APP_KEY_LABEL = "appKey";
    public static String APP_KEY_VALUE = "YOUR_APP_KEY";
    public static String APP_SECRET_LABEL = "appSecret";
    public static String APP_SECRET_VALUE = "YOUR_APP_SECRET";
    /**
     * Prefixed to the username inside the Basic credentials, so user "bob" authenticates as
     * "user/bob:password".
     */
    public static String USER_PREFIX = "user/";
    //Server url for API
    public static String SERVER_ADDRESS_SUFFIX = "RestAPI/v1";
    public static String SERVER_ADDRESS_HTTPS = "https:";
    public static String SERVER_ADDRESS_HTTP = "http:";
    public static String SERVER_ADDRESS_RETAIN = "RetainServer";
    public static String SERVER_ADDRESS_REST = "RestAPI";
    public static String SERVER_ADDRESS_VERSION = "v1";
    public static String SERVER_ADDRESS_SEPARATOR = "/";
    //Permissions on Android 6+
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Verify the server address and build the full https API URL from it
     *
     * @param serverAddress Entered server address
     * @return Verified and set server address URL
     */
    public static String setServerAddress(String serverAddress) {
        // The original is kept so the containment checks below see the text before the scheme was
        // removed.
        String initialServerAddress = serverAddress;
        // Removing the scheme tokens leaves the "//" behind; it is stripped with every other slash
        // further down.
        serverAddress = serverAddress.replace(Config.SERVER_ADDRESS_HTTPS, "");
        serverAddress = serverAddress.replace(Config.SERVER_ADDRESS_HTTP, "");
        //Check if contains RetainServer
        if (initialServerAddress.contains(Config.SERVER_ADDRESS_RETAIN))
            serverAddress = removePathSegment(serverAddress, Config.SERVER_ADDRESS_RETAIN);
        //Check if contains RestAPI
        if (initialServerAddress.contains(Config.SERVER_ADDRESS_REST))
            serverAddress = removePathSegment(serverAddress, Config.SERVER_ADDRESS_REST);
        //Check if contains VersionAPI
        if (initialServerAddress.contains(Config.SERVER_ADDRESS_VERSION))
            serverAddress = removePathSegment(serverAddress, Config.SERVER_ADDRESS_VERSION);
        //removes all "/"
        serverAddress = serverAddress.replace(Config.SERVER_ADDRESS_SEPARATOR, "");
        //Create the Server address URL
        StringBuilder serverDNS = new StringBuilder(Config.SERVER_ADDRESS_HTTPS);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        // Whatever text remains after every token and slash is stripped is used as the host. A
        // port or path segment has its slashes removed too.
        serverDNS.append(serverAddress);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        serverDNS.append(Config.SERVER_ADDRESS_RETAIN);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        serverDNS.append(Config.SERVER_ADDRESS_REST);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        serverDNS.append(Config.SERVER_ADDRESS_VERSION);
        serverDNS.append(Config.SERVER_ADDRESS_SEPARATOR);
        return serverDNS.toString();
    }

    /**
     * Removes the token where it stands as a whole path segment after the host, never from the
     * host.
     */
    private static String removePathSegment(String address, String token) {
        return address.replaceAll("(?<=[^/])/" + token + "(?=/|$)", "");
    }
}
