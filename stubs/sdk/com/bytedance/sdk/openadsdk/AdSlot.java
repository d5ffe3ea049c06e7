// Stands in for the CSJ ad SDK's AdSlot: one ad request (slot id, count, accepted view size in dp).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount;
    float expressWidth;
    float expressHeight;

    /**
     * Deep links, image size, load type, user id and orientation only steer a real ad server;
     * the placeholder ads do not depend on them.
     */
    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        /**
         * Each build is a copy, so later setter calls on this builder do not change it.
         */
        public AdSlot build() {
            AdSlot slot = new AdSlot();
            slot.codeId = codeId;
            slot.adCount = adCount;
            slot.expressWidth = expressWidth;
            slot.expressHeight = expressHeight;
            return slot;
        }
    }
}
