package net.fabricmc.loader.stub;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

/** Part of the Fabric Loader stand-in: names the agent's Mixin service. */
public final class AgentMixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Fabric stand-in agent";
    }

    @Override
    public String getServiceClassName() {
        return AgentMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
