/*
 * Mod entry point. The constructor hooks a log line onto common setup on the mod event bus and
 * hooks command registration onto the global NeoForge bus, so /exportitems is added whenever the
 * game posts RegisterCommandsEvent.
 */
package fr.dorverel.exportmodid;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(ExportModID.MOD_ID)
public class ExportModID {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "exportmodid";
    private static final Logger LOGGER = LogUtils.getLogger();

    public ExportModID(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // RegisterCommandsEvent is posted on the game bus, not the mod bus, so listening on
        // modEventBus would never register the command.
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("ExportMod loaded - Use /exportitems to export all items and blocks");
    }

    private void registerCommands(RegisterCommandsEvent event) {
        ExportCommand.register(event.getDispatcher());
    }
}
