// Stand-in for Qiniu's upload settings (Qiniu Android SDK, not used from Maven Central: see
// UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.common.Zone;

public class Configuration {
    public final Zone zone;

    private Configuration(Builder builder) {
        zone = builder.zone;
    }

    public static class Builder {
        private Zone zone;

        public Builder zone(Zone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
