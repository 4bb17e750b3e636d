// Stand-in for in-app messaging's campaign proto (not served here): a campaign's id and payload.
package campaigns

class CampaignEntry(val campaignId: String)
