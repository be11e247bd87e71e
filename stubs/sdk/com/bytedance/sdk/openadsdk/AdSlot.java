// Stand-in for the ByteDance CSJ/GroMore ad SDK (not served by any registry): only the members this app calls.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final int adCount;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
