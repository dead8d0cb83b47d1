// Stand-in for Minecraft 1.21.1's OptionsList: the options a screen shows, in order.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.OptionInstance;

public class OptionsList {
    public final List<OptionInstance<?>> options = new ArrayList<>();

    public void addBig(OptionInstance<?> option) {
        options.add(option);
    }
}
