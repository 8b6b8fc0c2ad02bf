package com.example.fsweep;

import com.example.fsweep.client.ClientHandler;
import com.example.fsweep.command.FSweepCommand;
import com.example.fsweep.network.ModPayloads;
import com.example.fsweep.network.ModeSyncEvents;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/**
 * The mod's entry point: payloads on the mod bus, commands and login sync on the game bus, and the
 * client handler only on the client.
 */
@Mod("fsweep")
public final class FSweepMod {
    public FSweepMod(IEventBus modBus, Dist dist) {
        modBus.addListener(ModPayloads::registerPayloads);
        NeoForge.EVENT_BUS.addListener(FSweepCommand::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(ModeSyncEvents::onPlayerLoggedIn);
        if (dist.isClient()) {
            ClientHandler.register(modBus);
        }
    }
}
