// Stand-in for myTracker's CampaignService (ad SDK, not served): no campaign data here, so the callback runs at once.
package com.my.tracker.campaign;

public class CampaignService {
    public static void a(CampaignService service, String referrer, Runnable callback) {
        if (callback != null) callback.run();
    }
}
