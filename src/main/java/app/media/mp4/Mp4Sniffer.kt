/*
 * Decides whether a MediaInput is an accepted stream by peeking box headers near its start. probe
 * walks boxes inside a search window, grows that window for one box type, stops at either of two
 * fragment types, and checks the brand lists of one box type through isSupportedBrand. Brands
 * match by a 24-bit prefix, by one brand allowed only with allowQuicktime, or by the
 * supportedBrands table. probe returns null when the input is accepted and the detected
 * fragmentation equals the fragmented argument, or a failure object otherwise.
 */
package app.media.mp4

import bytes.ByteReader
import collect.IntList
import extractor.MediaInput
import extractor.ProbeFailure
import failures.CodedFailure
import kotlin.jvm.internal.r_2
import java.util.Arrays

    object Mp4Sniffer {
        /**
         * Bytes inspected by default when the input is longer or its length is unknown.
         */
        private const val SEARCH_LENGTH = 4096
        val supportedBrands = intArrayOf(
            1769172845,
            1769172786,
            1769172787,
            1769172788,
            1769172789,
            1769172790,
            1769172793,
            1635148593,
            1752589105,
            1751479857,
            1635135537,
            1836069937,
            1836069938,
            862401121,
            862401122,
            862417462,
            862417718,
            862414134,
            862414646,
            1295275552,
            1295270176,
            1714714144,
            1801741417,
            1295275600,
            1903435808,
            1297305174,
            1684175153,
            1769172332,
            1885955686
        )

        /**
         * Shifting right by 8 drops the low byte, so every brand whose top three bytes equal
         * 3368816 matches, whatever its last byte.
         */
        fun isSupportedBrand(brand: Int, allowQuicktime: Boolean): Boolean {
            if (brand ushr 8 == 3368816) {
                return true
            }
            if (brand == 1751476579 && allowQuicktime) {
                return true
            }
            for (supportedBrand in supportedBrands) {
                if (supportedBrand == brand) {
                    return true
                }
            }
            return false
        }

        fun probe(
            input: MediaInput,
            fragmented: Boolean,
            allowQuicktime: Boolean
        ): ProbeFailure? {
            // A length of -1 means unknown, which leaves the window at SEARCH_LENGTH.
            val inputLength = input.length()
            var bytesSearched = 0
            var isFragmented = false
            var foundGoodFileType = false
            // One buffer is reused for every read, and reset sizes it for each one.
            val atomHeader = ByteReader(64)
            // A 1000-byte input gives a window of 1000, while a 10000-byte or unknown-length input
            // gives 4096.
            var bytesRemaining = if (inputLength != -1L && inputLength <= SEARCH_LENGTH) {
                inputLength
            } else {
                SEARCH_LENGTH.toLong()
            }.toInt()
            while (true) {
                if (bytesSearched >= bytesRemaining) {
                    break
                }
                atomHeader.reset(8)
                // When the next header can't be peeked, the scan ends and the brand and
                // fragmentation checks below decide the result.
                if (!input.peek(atomHeader.data, 0, 8, true)) {
                    break
                }
                var boxLength = atomHeader.readUnsignedInt()
                val type = atomHeader.readInt()
                var headerSize = 8
                // A size of 1 means a 64-bit size follows, so 8 more bytes are peeked into
                // positions 8 to 15 and the header grows to 16.
                if (boxLength == 1L) {
                    atomHeader.reset(16)
                    input.peekFully(8, atomHeader.data, 8)
                    atomHeader.setPosition(8)
                    boxLength = atomHeader.readLong()
                    headerSize = 16
                } else if (boxLength == 0L) {
                    // A zero size means the box runs to the end of the input
                    val endPosition = input.length()
                    if (endPosition != -1L) {
                        // The peek position is already past the 8-byte header, so 8 is added back
                        // to measure from the box start.
                        boxLength = endPosition - input.peekPosition() + 8
                    }
                }
                // This also rejects a zero size on an input of unknown length, since boxLength
                // stays 0, which is below 8.
                if (boxLength < headerSize) {
                    return CodedFailure(13)
                }
                bytesSearched += headerSize
                // The body of this type is not skipped, so the loop goes on to the boxes inside
                // it. For example, a window of 4096 and a box of 10000 give 14096, cut to 12000
                // for a 12000-byte input.
                if (type == 1836019574) {
                    bytesRemaining += boxLength.toInt()
                    if (inputLength != -1L && bytesRemaining > inputLength) {
                        bytesRemaining = inputLength.toInt()
                    }
                    continue
                }
                if (type == 1836019558 || type == 1836475768) {
                    isFragmented = true
                    break
                }
                // A box of this type counts as an accepted file even without a brand box.
                if (type == 1835295092) {
                    foundGoodFileType = true
                }
                // A box whose body would reach past the window ends the scan without its body
                // being read.
                if (bytesSearched + boxLength - headerSize >= bytesRemaining) {
                    break
                }
                val boxDataSize = (boxLength - headerSize).toInt()
                bytesSearched += boxDataSize
                // The body must hold at least the major brand and the 4-byte minor version.
                if (type == 1718909296) {
                    if (boxDataSize < 8) {
                        return CodedFailure(13)
                    }
                    atomHeader.reset(boxDataSize)
                    input.peekFully(0, atomHeader.data, boxDataSize)
                    // Major brand first, then the compatible brands after the minor version
                    if (isSupportedBrand(atomHeader.readInt(), allowQuicktime)) {
                        foundGoodFileType = true
                    }
                    atomHeader.skipBytes(4)
                    // A 20-byte body leaves 12 bytes after the major brand and minor version, so 3
                    // brands are read, and any trailing partial brand is ignored.
                    val brandCount = atomHeader.bytesLeft() / 4
                    var brands: IntArray? = null
                    // Compatible brands are read only when the major brand failed, and reading
                    // stops at the first match.
                    if (!foundGoodFileType && brandCount > 0) {
                        brands = IntArray(brandCount)
                        for (brandIndex in 0 until brandCount) {
                            brands[brandIndex] = atomHeader.readInt()
                            if (isSupportedBrand(brands[brandIndex], allowQuicktime)) {
                                foundGoodFileType = true
                                break
                            }
                        }
                    }
                    // With no matching brand, probe returns at once without scanning later boxes.
                    if (!foundGoodFileType) {
                        val failure = r_2()
                        if (brands != null) {
                            val empty = IntList.EMPTY
                            if (brands.size != 0) {
                                IntList(Arrays.copyOf(brands, brands.size))
                            }
                        } else {
                            val empty = IntList.EMPTY
                        }
                        return failure
                    }
                } else if (boxDataSize != 0) {
                    // Skipping the body puts the next peek on the following box header.
                    input.skipPeek(boxDataSize)
                }
            }
            if (!foundGoodFileType) {
                return UnsupportedFileFailure.INSTANCE
            }
            // A mismatch reports the fragmentation that was actually found.
            if (fragmented != isFragmented) {
                return if (isFragmented) GrillAlternativeFinishedViewHolder.FRAGMENTED else GrillAlternativeFinishedViewHolder.NOT_FRAGMENTED
            }
            return null
        }
    }
