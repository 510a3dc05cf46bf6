package com.appsflyer;

import com.google.gson.Gson;

/** The program's one JSON mapper (Gson), as the code asks for it. */
public class iBcipNe_saint_2 {
    private static final Gson GSON = new Gson();

    public static Gson mDvNW7K_saint() {
        return GSON;
    }
}
