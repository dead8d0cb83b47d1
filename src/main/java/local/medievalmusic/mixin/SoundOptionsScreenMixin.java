/*
 * Hooks the sound options screen so that, once its own options are listed, MusicOptions appends
 * the mod's sliders to that same list.
 */
package local.medievalmusic.mixin;

import local.medievalmusic.client.MusicOptions;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.SoundOptionsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundOptionsScreen.class)
public abstract class SoundOptionsScreenMixin extends OptionsSubScreen
{
    /**
     * Exists only because the superclass has no constructor without arguments.
     */
    protected SoundOptionsScreenMixin(Screen lastScreen, Options options, Component title)
    {
        super(lastScreen, options, title);
    }

    /**
     * TAIL places the handler after addOptions has built list, so list is already set and the new
     * sliders follow every existing entry.
     */
    @Inject(method = "addOptions", at = @At("TAIL"))
    private void medievalMusic$addSliders(CallbackInfo info)
    {
        // The track gap and vanilla mix sliders end the Music & Sounds list.
        MusicOptions.addTo(list);
    }
}
