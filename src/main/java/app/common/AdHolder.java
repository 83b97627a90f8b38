package app.common;

import app.ads.AdSlotController;

/**
 * Holds the controller of an ad slot, when one is set.
 */
public class AdHolder {
    public AdSlotController controller;
}
