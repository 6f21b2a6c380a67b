package net.wellarel.fork.util.common

/**
 * Packs four 16-bit values into one Long, the first in the highest bits.
 */
fun pack4Shorts(first: Int, second: Int, third: Int, fourth: Int): Long =
    (first.toLong() and 0xFFFF shl 48) or (second.toLong() and 0xFFFF shl 32) or
        (third.toLong() and 0xFFFF shl 16) or (fourth.toLong() and 0xFFFF)

/**
 * The fields come back unsigned, 0..65535, in the order they were packed.
 */
fun unpackShort1(packed: Long): Int = (packed ushr 48 and 0xFFFF).toInt()

/**
 * For example, pack4Shorts(1, 2, 3, 4) is 0x0001000200030004, and the unpack functions give back
 * 1, 2, 3 and 4.
 */
fun unpackShort2(packed: Long): Int = (packed ushr 32 and 0xFFFF).toInt()

fun unpackShort3(packed: Long): Int = (packed ushr 16 and 0xFFFF).toInt()

/**
 * A negative input is cut to its low 16 bits, so -1 packs and unpacks as 65535.
 */
fun unpackShort4(packed: Long): Int = (packed and 0xFFFF).toInt()
