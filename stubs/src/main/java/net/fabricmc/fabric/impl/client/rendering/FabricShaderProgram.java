package net.fabricmc.fabric.impl.client.rendering;

import java.io.IOException;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5912;
import net.minecraft.class_5944;

/** Stand-in for Fabric API's FabricShaderProgram: a core program read from the id's namespace. */
public final class FabricShaderProgram extends class_5944 {
    public FabricShaderProgram(class_5912 factory, class_2960 name, class_293 format) throws IOException {
        super(factory, name.toString(), format);
    }
}
