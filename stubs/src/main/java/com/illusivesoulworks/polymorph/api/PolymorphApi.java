/*
 * Hands every caller the same PolymorphClient, created once when the class loads.
 */
package com.illusivesoulworks.polymorph.api;

import com.illusivesoulworks.polymorph.api.client.PolymorphClient;

/** Stand-in for Polymorph's entry point. */
public class PolymorphApi {
    private static final PolymorphClient CLIENT = new PolymorphClient();

    public static PolymorphClient client() {
        return CLIENT;
    }
}
