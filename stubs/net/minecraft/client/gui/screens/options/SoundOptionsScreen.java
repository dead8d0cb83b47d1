// Stand-in for Minecraft 1.21.1's SoundOptionsScreen, with SoundOptionsScreenMixin merged in as Mixin would.
package net.minecraft.client.gui.screens.options;

import local.medievalmusic.mixin.SoundOptionsScreenMixin;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class SoundOptionsScreen extends SoundOptionsScreenMixin {
    public SoundOptionsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.translatable("options.sounds.title"));
    }

    @Override
    protected void addOptions() {
        // Adds no sound sliders of its own here, unlike Minecraft; only mixin handlers run.
        Main.applyMixins(this, "addOptions", Inject.class, new CallbackInfo("addOptions", false));
    }
}
