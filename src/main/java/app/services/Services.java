package app.services;

import app.helpers.DeviceUtils;

/**
 * The process-wide services.
 */
public class Services {
    public static final Services INSTANCE = new Services();

    public final DeviceUtils utils = new DeviceUtils();
}
