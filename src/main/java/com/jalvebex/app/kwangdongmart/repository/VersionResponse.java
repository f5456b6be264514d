package com.jalvebex.app.kwangdongmart.repository;

/** The back end's answer to api/forbizApp/appVersion: the latest version name of the app, as JSON {"version": "1.0.1"}. */
public final class VersionResponse {
    /**
     * Compared part by part as whole numbers by VersionCheckCallback, so each dotted part must be
     * digits.
     */
    public String version;
}
