// Stand-in for Minecraft 1.21.1's OptionsSubScreen: open() builds its list of options.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected OptionsList list;

    /**
     * Ignores its arguments here, unlike Minecraft, which keeps the previous screen and options.
     */
    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
    }

    protected abstract void addOptions();

    public List<OptionInstance<?>> open() {
        list = new OptionsList();
        addOptions();
        return list.options;
    }
}
