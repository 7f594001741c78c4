// Stand-in for Minecraft's NativeImage: a decoded PNG image.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class NativeImage {

    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    /**
     * Throws IOException for data that is not a PNG.
     */
    public static NativeImage m_85058_(InputStream inputStream) throws IOException {
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();

        try (ImageInputStream input = ImageIO.createImageInputStream(inputStream)) {
            reader.setInput(input);
            return new NativeImage(reader.read(0));
        } finally {
            reader.dispose();
        }
    }
}
