// Stands in for the media hosts of the app's backend (live streams, podcast audio files, images):
// the files are built in code, nothing is downloaded.
package server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin

object StubMedia {
    /**
     * MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, stereo: frames of 417 bytes whose side info and main
     * data are all zero, which decode to silence (about 38 frames a second).
     */
    fun mp3(seconds: Int): ByteArray {
        val frames = (seconds.coerceIn(1, 600) * 44100 + 1151) / 1152
        val out = ByteArray(frames * 417)
        for (f in 0 until frames) {
            val o = f * 417
            out[o] = 0xFF.toByte(); out[o + 1] = 0xFB.toByte(); out[o + 2] = 0x90.toByte(); out[o + 3] = 0x00
        }
        return out
    }

    /** A PCM WAV (8 kHz, 16 bit, mono) of a sine tone, its pitch taken from the name. */
    fun wav(seconds: Int, name: String): ByteArray {
        val rate = 8000
        val samples = seconds.coerceIn(1, 600) * rate
        val hz = 220.0 + (name.hashCode().and(0xFF))
        val b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) b.putShort((sin(2 * PI * hz * i / rate) * 6000).toInt().toShort())
        return b.array()
    }

    /** A square PNG in a colour taken from the name, so each programme has its own picture. */
    fun png(name: String): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(Color.HSBtoRGB((name.hashCode() and 0xFFFF) / 65535f, 0.5f, 0.9f))
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
