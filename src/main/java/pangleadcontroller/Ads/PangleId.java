/*
 * Shared static fields, null until assigned, read by the ad classes each time they run.
 */
package pangleadcontroller.Ads;

/**
 * The ad ids that the game sends with Js2Java_loaded (and TTRewardVideoAd for the reward code id).
 */
public class PangleId {
    public static String appName;
    public static String appId;
    public static String rewardVideo_CodeId;
}
