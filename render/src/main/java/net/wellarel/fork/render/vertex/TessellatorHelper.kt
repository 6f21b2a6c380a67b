/*
 * draw gets a class_287 from method_1349, starts it with method_1328 using the given mode and
 * format, and runs the block to emit vertices. It then hands the method_1326 result to
 * class_286.method_43433.
 */
package net.wellarel.fork.render.vertex

import net.minecraft.class_286
import net.minecraft.class_287
import net.minecraft.class_289
import net.minecraft.class_293

fun getTessellator(): class_289 {
    return class_289.method_1348()
}

inline fun class_289.draw(
    drawMode: class_293.class_5596,
    vertexFormat: class_293,
    block: class_287.() -> Unit,
) {
    val bufferBuilder = method_1349()
    bufferBuilder.method_1328(drawMode, vertexFormat)
    block(bufferBuilder)
    val builtBuffer = bufferBuilder.method_1326()
    class_286.method_43433(builtBuffer)
}
