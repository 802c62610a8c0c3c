// Stands in for the media hosts of the app's backend (live streams, podcast audio files, videos,
// images):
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

    /**
     * An MP4 video of [seconds] seconds: one H.263 track (176x144), one blank frame a second, which
     * players read as any MP4 (moov with its sample tables, then mdat).
     */
    fun mp4(seconds: Int): ByteArray {
        val n = seconds.coerceIn(1, 600)
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { a, b -> a + b }
            return ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()
        }
        fun ints(vararg v: Int) = ByteBuffer.allocate(4 * v.size).apply { v.forEach { putInt(it) } }.array()
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        val entry = ByteBuffer.allocate(78).put(ByteArray(6)).putShort(1).put(ByteArray(16)).putShort(176).putShort(144)
            .putInt(0x480000).putInt(0x480000).putInt(0).putShort(1).put(ByteArray(32)).putShort(24).putShort(-1).array()
        fun moov(offset: Int) = box("moov",
            box("mvhd", ints(0, 0, 0, 1000, n * 1000, 0x10000), byteArrayOf(1, 0), ByteArray(10), matrix, ByteArray(24), ints(2)),
            box("trak",
                box("tkhd", ints(7, 0, 0, 1, 0, n * 1000), ByteArray(16), matrix, ints(176 shl 16, 144 shl 16)),
                box("mdia",
                    box("mdhd", ints(0, 0, 0, 1000, n * 1000), byteArrayOf(0x55, -0x3c, 0, 0)),
                    box("hdlr", ints(0, 0), "vide".toByteArray(), ByteArray(13)),
                    box("minf",
                        box("vmhd", ints(1), ByteArray(8)),
                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl",
                            box("stsd", ints(0, 1), box("H263", entry)),
                            box("stts", ints(0, 1, n, 1000)),
                            box("stsc", ints(0, 1, 1, n, 1)),
                            box("stsz", ints(0, 16, n)),
                            box("stco", ints(0, 1, offset)))))))
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2mp41".toByteArray())
        val offset = ftyp.size + moov(0).size + 8
        return ftyp + moov(offset) + box("mdat", ByteArray(16 * n))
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
