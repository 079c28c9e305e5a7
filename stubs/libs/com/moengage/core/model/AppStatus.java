// Stand-in for the MoEngage SDK's AppStatus (not the real SDK): install or update of the app.
package com.moengage.core.model;

public enum AppStatus { INSTALL, UPDATE }
