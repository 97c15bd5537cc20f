// Stand-in for Google Play services Vision's Frame: an image (NV21/YV12 bytes) handed to a detector;
// its first width x height bytes are the luminance.
package com.google.android.gms.vision;

import java.nio.ByteBuffer;

public class Frame {
    private ByteBuffer data;
    private final Metadata metadata = new Metadata();

    public static class Metadata {
        int width, height;
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            return this;
        }

        public Frame build() { return frame; }
    }

    public ByteBuffer getGrayscaleImageData() { return data; }

    public Metadata getMetadata() { return metadata; }
}
