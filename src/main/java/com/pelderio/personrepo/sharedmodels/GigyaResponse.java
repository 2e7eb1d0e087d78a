package com.pelderio.personrepo.sharedmodels;

/**
 * The sign-in service's answer to a registration; regToken carries on the pending registration.
 */
public class GigyaResponse {
    public String regToken;
}
