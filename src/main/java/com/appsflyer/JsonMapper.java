/*
 * Hands every caller the same Gson instance, so all JSON goes through one configuration.
 */
package com.appsflyer;

import com.google.gson.Gson;

/**
 * The program's JSON mapper: one Gson for all.
 */
public class JsonMapper {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
