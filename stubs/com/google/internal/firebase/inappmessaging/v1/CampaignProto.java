// Stand-in for Firebase In-App Messaging's campaign proto (not served): a campaign's test flag and priority.
package com.google.internal.firebase.inappmessaging.v1;

public final class CampaignProto {
    public static class ThickContent {
        private final boolean testCampaign;
        private final Priority priority;

        /**
         * A public constructor here, unlike real protobuf messages, which are made through
         * builders or parsing.
         */
        public ThickContent(boolean testCampaign, int priority) {
            this.testCampaign = testCampaign;
            this.priority = new Priority(priority);
        }

        public boolean isTestCampaign() {
            return testCampaign;
        }

        public Priority getPriority() {
            return priority;
        }
    }

    public static class Priority {
        private final int value;

        public Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
